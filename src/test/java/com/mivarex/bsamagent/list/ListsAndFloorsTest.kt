package com.mivarex.bsamagent.list

import com.blankj.utilcode.util.GsonUtils
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.detail.model.FloorPageViewModel
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel
import com.mivarex.bsamagent.detail.model.RecorderViewModel
import com.mivarex.bsamagent.detail.ui.DetailActivity
import com.mivarex.bsamagent.detail.ui.FloorPageActivity
import com.mivarex.bsamagent.detail.ui.MultipleSpFloorPageActivity
import com.mivarex.bsamagent.list.model.GameListViewModel
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Paged lists through the view models the screens observe,
 * against the game API replacement: each next page starts where the loaded one ends.
 */
@RunWith(RobolectricTestRunner::class)
class ListsAndFloorsTest {

    private fun start(signedIn: Boolean): Host {
        val host = Host()
        host.start()
        signIn(host, signedIn)
        return host
    }

    private fun signIn(host: Host, signedIn: Boolean) = TestDevice.signIn(host.app(), signedIn)

    /** The home floors, a refresh and the next page (GameListFragment's calls). */
    @Test
    fun homeFloorsPage() {
        val host = start(false)
        val model = GameListViewModel()
        model.onDownloadData(true, 0, 3, 0)
        host.waitUntil({ model.liveGameList.value != null }, 10000)
        val first = model.liveGameList.value!!
        assertTrue(first.isSuccess && first.isRefresh)
        assertEquals(listOf(1, 11, 11), first.listData.map { it.modelType })
        assertEquals("Star Game is out", first.listData[0].banners!![0].name)
        assertEquals("com.example.stargame", first.listData[1].banners!![0].appInfo!!.pkgname)

        model.liveGameList.value = null
        model.onDownloadData(false, first.listData.size, 3, 0)
        host.waitUntil({ model.liveGameList.value != null }, 10000)
        val next = model.liveGameList.value!!
        assertFalse(next.isRefresh)
        assertEquals(listOf(1103, 1104), next.listData.map { it.id })
    }

    /** A game floor page (FloorPageActivity) keeps its own page index. */
    @Test
    fun gameFloorPages() {
        val host = start(false)
        val model = FloorPageViewModel()
        model.onLoadData(7, 3, true)
        host.waitUntil({ model.floorData.value != null }, 10000)
        assertEquals(3, model.floorData.value!!.listData.size)
        model.floorData.value = null
        model.onLoadData(7, 3)
        host.waitUntil({ model.floorData.value != null }, 10000)
        assertEquals(listOf("com.example.dragon"), model.floorData.value!!.listData.map { it.pkgName })
        // a refresh starts over
        model.floorData.value = null
        model.onLoadData(7, 3, true)
        host.waitUntil({ model.floorData.value != null }, 10000)
        assertEquals(3, model.floorData.value!!.listData.size)
    }

    /** A game's post floor, the user's own post marked, a like on another's post. */
    @Test
    fun postFloorPage() {
        val host = start(true)
        val model = PostFloorPageViewModel()
        model.onLoadData(true, 101, 0, 10, 0)
        host.waitUntil({ model.floorData.value != null && model.postGameData.value != null }, 10000)
        val posts = model.floorData.value!!.listData
        assertTrue(posts.map { it.postId }.containsAll(listOf(1, 3)))
        assertTrue(posts.first { it.postId == 3 }.isSelf)
        assertEquals("com.example.stargame", model.postGameData.value!!.simpleData!!.gameInfo!!.pkgName)
        val other = posts.first { it.postId == 1 }
        val likes = other.getLikeCount()
        model.postLike(other, other.isLikeStatus(), AnalyticsExposureClickEntity("/post_list"))
        host.waitUntil({ other.getLikeCount() != likes }, 10000)
        assertEquals(if (other.isLikeStatus()) likes + 1 else likes - 1, other.getLikeCount())
        model.floorData.value = null
        model.onLoadData(false, 101, posts.size, 10, 0)
        host.waitUntil({ model.floorData.value != null }, 10000)
        assertTrue(model.floorData.value!!.listData.isEmpty())
        assertFalse(model.floorData.value!!.hasMore)
    }

    /** Winning records, ten to a page; signed out the page asks for sign-in. */
    @Test
    fun winningRecordsPage() {
        val host = start(false)
        val signedOut = RecorderViewModel()
        host.waitUntil({ signedOut.winningRecorder.value != null }, 10000)
        assertTrue(signedOut.winningRecorder.value!!.isTokenExpired)

        signIn(host, true)
        val model = RecorderViewModel()
        host.waitUntil({ model.winningRecorder.value != null }, 10000)
        val first = model.winningRecorder.value!!
        assertEquals(10, first.listData.size)
        assertTrue(first.hasMore)
        assertEquals("100 gems", first.listData[0].AwardName)
        model.winningRecorder.value = null
        model.onRefreshWinningData(first.listData.size, 10, false)
        host.waitUntil({ model.winningRecorder.value != null }, 10000)
        assertEquals(listOf("1100 gems", "1200 gems"), model.winningRecorder.value!!.listData.map { it.AwardName })
        assertFalse(model.winningRecorder.value!!.hasMore)
    }

    /**
     * A feed Dart opens (a home floor's "more") lists its floors' banners and games; a
     * tapped game banner opens the game's detail with its description.
     */
    @Test
    fun feedGameOpensItsDetail() {
        val host = start(false)
        host.call("com.mivarex/bsamagentsdk", "openMore", mapOf("home" to
            """{"ID":7,"ModelType":19,"Name":"Featured","ResourceImageJumpType":1,"ResourceImageJumpId":13}""",
            "valuePage" to "/home", "collectionId" to 1))
        host.waitUntil({ host.find("Racing week") != null && host.find("Race on city roads") != null }, 10000)
        // the banner turns every 3 s: the user taps Racing week once it shows
        host.waitUntil({ host.find("Racing week")?.let { v -> android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width } } == true }, 10000)
        assertEquals("", host.click("Racing week"))
        host.waitUntil({ host.top() is DetailActivity && host.find("Race through the city and unlock new cars.") != null }, 10000)
        val screen = host.screen("feed-detail")
        assertTrue(screen, screen.contains("\"Road Racer\"") && screen.contains("Race through the city and unlock new cars."))

        // the feed given a module of the home-modules seed, its banners naming games as the replacement's do
        // (each banner carries its module's name and type, as the feed's view model sets them)
        host.step("back")
        val feed = (host.top() as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<GameListFragment>().first()
        fun module(type: Int, name: String, vararg pkgs: String) {
            val banners = pkgs.joinToString(",") { """{"ID":1,"Name":"$name","SuperName":"$name","SuperType":$type,"Url":"${GameApiServer.get().baseUrl()}icon/$name.png","JumpType":3,"ReportId":"","AppInfo":${TestDevice.gameDetail(it)}}""" }
            feed.items.clear()
            feed.items.add(GsonUtils.fromJson("""{"ID":$type,"ModelType":$type,"Name":"$name","MoreTitle":"","ResourceDesc":"","ResourceImage":"","IsShowModelTitle":true,"Banners":[$banners]}""", Home::class.java))
            feed.adapter.notifyDataSetChanged()
            host.idle()
        }
        // the middle (type 21) and small (type 24) picture banners show their pictures; a tap opens the game
        for (type in listOf(21, 24)) {
            module(type, "M$type", "com.example.racer")
            assertEquals("", host.click("RoundedImageView"))
            host.waitUntil({ host.top() is DetailActivity && host.find("Road Racer") != null }, 10000)
            assertTrue(host.screen("m$type-detail").contains("\"Road Racer\""))
            host.step("back")
        }
        // the four-game row (type 14) with three games: each a quarter wide, the third on the screen opens its game
        module(14, "M14", "com.example.racer", "com.example.puzzle", "com.example.stargame")
        assertEquals("", host.click("Star Game"))
        host.waitUntil({ host.top() is DetailActivity && host.find("Star Game") != null }, 10000)
        assertTrue(host.screen("m14-detail").contains("\"Star Game\""))
        // the horizontal rows (types 9, 10, 19) lay their games side by side, the second's name on the screen opens it
        for (type in listOf(9, 10, 19)) {
            host.step("back")
            module(type, "M$type", "com.example.racer", "com.example.puzzle", "com.example.stargame")
            assertEquals("", host.click("Block Puzzle"))
            host.waitUntil({ host.top() is DetailActivity && host.find("Block Puzzle") != null }, 10000)
            assertTrue(host.screen("m$type-detail").contains("\"Block Puzzle\""))
        }
    }

    /** A big-picture floor page Dart's bannerJump opens lists the floor's games. */
    @Test
    fun bigPictureFloorPageListsItsGames() {
        val host = start(false)
        host.call("com.mivarex/bsamagentsdk", "bannerJump", mapOf("banner" to """{"ID":"8","Name":"Featured",
            "Url":"","VerticalUrl":"","Description":"Featured games","JumpType":4,"FeedId":11,"AwardUrl":"",
            "DeepLink":"","FloorPageType":2,"VideoUrl":"","DeepLinkPkgName":"","IsBindApp":false,"ReportId":"r8",
            "IconUrl":"","MainTitle":"","Subtitle":"","UserProfile":0}""", "params" to """{"pageUrl":"/tool_box"}"""))
        host.waitUntil({ host.top() is FloorPageActivity && host.find("Race on city roads") != null }, 10000)
        assertTrue(host.screen("floor-page").contains("\"Star Game\""))
    }

    /** The "more" of the seeded multi-picture floor (ModelType 28) Dart's openMore opens lists that floor's items. */
    @Test
    fun multiplePictureFloorPageListsItsItems() {
        val host = start(false)
        host.call("com.mivarex/bsamagentsdk", "openMore", mapOf("home" to
            """{"ID":113,"ModelType":28,"Name":"Quick picks","TitleType":2}""", "valuePage" to "/home", "collectionId" to 11))
        host.waitUntil({ host.top() is MultipleSpFloorPageActivity && host.find("Puzzle of the day") != null }, 10000)
        val screen = host.screen("multiple-sp")
        assertTrue(screen, screen.contains("\"Gem rush\"") && screen.contains("\"Puzzle of the day\""))
        // the back arrow closes the page
        assertEquals("", host.click("btnUp"))
        host.waitUntil({ host.top() !is MultipleSpFloorPageActivity }, 10000)
        assertTrue(host.top() !is MultipleSpFloorPageActivity)
    }

    /** The "more" of the feed's own multi-picture floor (ModelType 28) opens that floor's list. */
    @Test
    fun feedMultiplePictureFloorMoreOpensItsList() {
        val host = start(false)
        host.call("com.mivarex/bsamagentsdk", "bannerJump", mapOf("params" to "{}", "banner" to
            """{"ID":"11","Name":"Featured","Description":"Featured","SuperName":"Home","JumpType":6,"FeedId":11}"""))
        host.waitUntil({ host.find("All quick picks") != null }, 15000)
        host.step("click All quick picks")
        host.waitUntil({ host.top() is MultipleSpFloorPageActivity && host.find("Puzzle of the day") != null }, 15000)
        val screen = host.screen("feed-multiple-sp-more")
        assertTrue(screen, host.top() is MultipleSpFloorPageActivity && screen.contains("\"Puzzle of the day\""))
    }

    /** Box links to a generic floor page show each feed's own games under the link's title. */
    @Test
    fun boxLinksOpenTheirFeedsFloorPages() {
        val host = start(false)
        host.step("open bsamagent://box?type=4&floorPageType=2&feedId=6&title=Racing%20week")
        host.waitUntil({ host.top() is FloorPageActivity && host.find("Road Racer") != null }, 10000)
        val racing = host.screen("box-feed6")
        assertTrue(racing, racing.contains("\"Racing week\"") && !racing.contains("\"Star Game\""))
        host.step("back")
        host.step("open bsamagent://box?type=4&floorPageType=2&feedId=7&title=Players%20pick")
        host.waitUntil({ host.find("Players pick") != null && host.find("Star Game") != null }, 10000)
        val picks = host.screen("box-feed7")
        assertTrue(picks, picks.contains("\"Players pick\"") && picks.contains("\"Star Game\""))
    }
}
