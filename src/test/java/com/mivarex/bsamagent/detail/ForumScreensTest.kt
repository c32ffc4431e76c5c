package com.mivarex.bsamagent.detail

import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.butler.TestDevice.Companion.api
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor
import java.io.File
import android.net.Uri
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.mivarex.bsamagent.AppMainActivity
import com.mivarex.bsamagent.ParentModuleFloorPageActivity
import com.mivarex.bsamagent.list.ParentFloorPageFragment
import com.mivarex.bsamagent.list.RankListFragment
import com.mivarex.bsamagent.ranking.AppRankFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.NavigationWithComment
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.detail.databinding.ActivityWritingEvaluationBinding
import com.mivarex.bsamagent.detail.ui.WritingCommentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.mivarex.bsamagent.detail.ui.EquipmentBoxFloorPageActivity
import com.mivarex.bsamagent.detail.ui.MultipleSpFloorPageActivity
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.detail.ui.ForumMainActivity
import com.mivarex.bsamagent.detail.ui.PostDetailActivity
import com.mivarex.bsamagent.detail.ui.VideoPlayerActivity
import com.mivarex.bsamagent.detail.ui.WinningRecorderActivity
import com.mivarex.bsamagent.detail.ui.bulletin.CampaignBulletinActivity
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The forum screens as they open: each is started with the extras its route puts
 * (the app's route table is not registered yet, so the intent ARouter would build is sent as it
 * is) and shows what the game API replacement holds.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForumScreensTest {

    private fun start(): Host {
        val host = Host()
        host.start()
        TestDevice.signIn(host.app())
        return host
    }

    private fun show(host: Host, name: String, intent: Intent, vararg texts: String): String {
        host.open(intent)
        host.waitUntil({ texts.all { host.find(it) != null } }, 10000)
        val screen = host.screen("forum-$name")
        println(screen)
        for (t in texts) assertTrue(screen, screen.contains(t))
        return screen
    }

    /** startForumMain's screen, the game's forum home. */
    @Test
    fun forumHome() {
        val host = start()
        show(host, "forum-main", Intent(host.app(), ForumMainActivity::class.java)
            .putExtra("PkgName", "com.example.stargame").putExtra("AppName", "Star Game")
            .putExtra("subFrom", "/home"), "Star Game")
    }

    /** A count of 13000 in the forum's header and a post's game card reads 1.3w, floored to one decimal. */
    @Test
    fun tenThousandsCountsReadTheirTenth() {
        val host = start()
        val header = android.widget.TextView(host.app())
        ViewBindAdapter.setFollowCount(header, 13000)
        assertTrue(header.text.toString(), header.text.contains("1.3w"))
        val card = android.widget.TextView(host.app())
        com.mivarex.bsamagent.detail.adapter.setFollowVideoCount(card, 13000)
        assertTrue(card.text.toString(), card.text.contains("1.3w"))
    }

    /**
     * The forum home lists its posts under its header, and a category shows only its own.
     * A finger on the order header opens its menu (Hottest, Earliest, Latest); a choice
     * relabels the header and lists the posts in its order; a post is liked from its like row.
     */
    @Test
    fun forumHomeCategorySwitchesItsPosts() {
        val host = start()
        val id = api("v3/post/add", "token-u1", """{"PkgName":"com.example.stargame","Title":"Fresh ship","Content":"[]"}""")
            .getJSONObject("Data").getInt("ID")
        val forum = Intent(host.app(), ForumMainActivity::class.java)
            .putExtra("PkgName", "com.example.stargame").putExtra("AppName", "Star Game").putExtra("subFrom", "/home")
        fun above(a: String, b: String) = listOf(a, b).map { host.find(it)?.let { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] } ?: Int.MAX_VALUE }
            .let { (x, y) -> x < y }
        fun order(label: String, choice: String, first: String, second: String) {
            assertEquals("", host.click(label))
            val menu = host.screen()
            assertTrue(menu, listOf("Hottest", "Earliest", "Latest").all { menu.contains("\"$it\"") })
            assertEquals("", host.click(choice))
            fun header() = (host.find("tv_select") as android.widget.TextView?)?.text.toString()
            host.waitUntil({ header() == choice && above(first, second) }, 10000)
            assertEquals(choice, header())
            assertTrue(host.screen(), above(first, second))
        }
        try {
            show(host, "home-posts", forum, "Best ship?", "Level 5", "Guides")
            // Latest: the newest post first, liked from its like row; commented on, it is the hottest
            order("Hottest", "Latest", "Fresh ship", "New ship in flight")
            assertEquals("", host.click("ic_no_like_portrait"))
            host.waitUntil({ host.find("ic_like_portrait") != null }, 10000)
            api("v3/post/comment/add", "token-u2", """{"PostId":$id,"Content":"[]"}""")
            host.open(forum)
            host.waitUntil({ above("Fresh ship", "Best ship?") }, 10000)
            assertTrue(host.screen(), above("Fresh ship", "Best ship?"))
            order("Hottest", "Earliest", "Level 5", "Fresh ship")
        } finally {
            api("v3/post/del", "token-u1", """{"PostIDs":[$id]}""")
        }
        assertEquals("", host.click("Guides"))
        host.waitUntil({ host.find("Best ship?") == null }, 10000)
        val screen = host.screen("forum-home-guides")
        assertTrue(screen, screen.contains("Level 5") && !screen.contains("Best ship?"))
    }

    /** A finger's drag up on the forum's list (in its LoadingLayout) scrolls it, a drag down scrolls it back. */
    @Test
    fun forumListScrollsUnderTheFinger() {
        val host = start()
        host.call("com.mivarex/bsamagentsdk", "startForumMain", mapOf("pkgName" to "com.example.stargame",
            "appName" to "Star Game", "subFrom" to "/home", "params" to "{}", "subInfoId" to 0))
        host.waitUntil({ host.find("Hottest") != null }, 10000)
        assertEquals("", host.click("Hottest"))
        assertEquals("", host.click("Latest"))
        host.waitUntil({ host.find("Latest") != null && host.find("New ship in flight") != null }, 10000)
        assertEquals("", host.step("drag Lin iv_icon"))
        assertFalse(host.screen(), host.screen().contains("#tv_select"))
        assertEquals("", host.step("drag Ada refreshLayout 50% 95%"))
        assertTrue(host.screen(), host.screen().contains("#tv_select \"Latest\""))
    }

    /**
     * One's own post (one Ada writes first) is deleted from the menu of its title bar.
     * Written in the editor from the game's forum, it reads its text in the forum's list and on its page.
     * A tap on its text raises the keyboard and with it the editor's row, whose picture button adds a
     * picture from the gallery; the picture shows in the list and on the page.
     */
    @Test
    fun ownPostIsDeletedFromItsMenu() {
        val host = start()
        val forum = Intent(host.app(), ForumMainActivity::class.java)
            .putExtra("PkgName", "com.example.puzzle").putExtra("AppName", "Block Puzzle").putExtra("subFrom", "/home")
        val green = 0xFF12AB34.toInt()
        val picture = File(host.app().cacheDir, "notes.png")
        picture.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(green) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // the picture on screen: an image view that draws its colour (within a few steps: the copies the app loads are compressed)
        fun shown(v: View): Boolean = (v is ImageView && v.width > 0 && v.height > 0
            && Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }.getPixel(v.width / 2, v.height / 2)
                .let { c -> listOf(24, 16, 8, 0).all { Math.abs((c shr it and 0xFF) - (green shr it and 0xFF)) < 8 } })
            || (v is ViewGroup && (0 until v.childCount).any { shown(v.getChildAt(it)) })
        fun seen() = host.find("To delete.") != null && shown(host.top()!!.window.decorView)
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the uploads keep one listener: the editor's, not that of a comment editor an earlier test left open
        CosXmlManager.removeUploadListener()
        show(host, "puzzle-forum", forum, "iv_write_post")
        assertEquals("", host.click("iv_write_post"))
        host.waitUntil({ host.find("post_title") != null }, 10000)
        host.step("type post_title Old notes")
        host.step("type hyper_content To delete.")
        assertEquals("", host.click("hyper_content"))
        assertEquals("", host.click("insert_image"))
        assertTrue(host.step("pick " + picture.path).startsWith("answered"))
        // the picture is uploaded before the post goes
        host.waitUntil({ (host.find("hyper_content") as HyperTextEditor).buildEditData()
            .any { it.type == 2 && it.imagePath.orEmpty().startsWith("http") } }, 10000)
        assertEquals("", host.click("send"))
        host.waitUntil({ host.find("iv_write_post") != null }, 10000)
        host.open(forum)
        host.waitUntil({ seen() }, 10000)
        assertTrue(host.screen("forum-own-post-listed"), seen())
        assertEquals("", host.click("Old notes"))
        host.waitUntil({ host.top() is PostDetailActivity && seen() }, 10000)
        assertTrue(host.screen("forum-own-post"), seen())
        val post = host.top()!!
        assertEquals("", host.click("iv_more"))
        assertEquals("", host.click(host.app().getString(R.string.delete)))
        assertEquals("", host.click("btn_delete"))
        host.waitUntil({ post.isFinishing }, 10000)
        assertTrue(post.isFinishing)
    }

    /** goPostDetail's screen, a post with its title and author; its comment bar and send controls read. */
    @Test
    fun postDetail() {
        val host = start()
        val send = host.app().getString(R.string.editor_send)
        show(host, "post-detail", Intent(host.app(), PostDetailActivity::class.java)
            .putExtra("post_id", 1).putExtra("subFrom", "/home"), "Best ship?", "Lin",
            "#tv_comment \"${host.app().getString(R.string.comment)}\"")
        // the send controls show with the comment editor the comment bar opens
        assertEquals("", host.click("tv_comment"))
        host.waitUntil({ host.find("send_comment") != null }, 10000)
        assertTrue(host.screen().contains("#send_comment \"$send\""))
        // the editor's @ opens the followed users to pick from
        assertEquals("", host.click("at_friend"))
        host.waitUntil({ host.top() is com.mivarex.bsamagent.discover.FollowedPickActivity }, 10000)
        assertTrue(host.top() is com.mivarex.bsamagent.discover.FollowedPickActivity)
    }

    /** A post's text styled as a link without an address stays on its page when tapped. */
    @Test
    fun postTextLinkWithoutAddressIsTapped() {
        val host = start()
        val id = api("v3/post/add", "token-u1", """{"PkgName":"com.example.stargame","Title":"Harbour","Content":"[{\"type\":1,\"inputStr\":[{\"styleType\":[9],\"textStr\":\"Harbour guide\"}]}]"}""")
            .getJSONObject("Data").getInt("ID")
        show(host, "post-link", Intent(host.app(), PostDetailActivity::class.java)
            .putExtra("post_id", id).putExtra("subFrom", "/home"), "Harbour guide")
        assertEquals("", host.click("Harbour guide 2% 50%"))
        assertTrue(host.top() is PostDetailActivity)
    }

    /** A video post's play button in its page plays the video there. */
    @Test
    fun videoPostPlaysInItsPage() {
        val host = start()
        show(host, "video-post", Intent(host.app(), PostDetailActivity::class.java)
            .putExtra("post_id", 4).putExtra("subFrom", "/home"), "New ship in flight")
        assertEquals("", host.click("iv_player"))
        host.waitUntil({ host.find("exo_controller") != null }, 10000)
        assertNotNull(host.find("exo_controller"))
    }

    /** A post's comment sent empty is refused with the code's toast (a toast with its own view). */
    @Test
    fun emptyPostCommentIsRefused() {
        val host = start()
        show(host, "post-empty-comment", Intent(host.app(), PostDetailActivity::class.java)
            .putExtra("post_id", 1).putExtra("subFrom", "/home"), "Best ship?")
        host.waitUntil({ host.find("tv_comment") != null }, 10000)
        host.click("tv_comment")
        host.waitUntil({ host.find("send_comment") != null }, 10000)
        assertEquals("", host.click("send_comment"))
        val screen = host.screen()
        assertTrue(screen, screen.contains("toast \"${host.app().getString(R.string.comment_can_not_be_empty)}\""))
    }

    /** A campaign bulletin, its header and content cells, and the comments on it under them. */
    @Test
    fun bulletin() {
        val host = start()
        show(host, "bulletin", Intent(host.app(), CampaignBulletinActivity::class.java)
            .putExtra("actId", 31).putExtra("subFrom", "/home"),
            "Star Game launch week", "Double gems for every pilot all week.")
        // the comments follow the content: scroll the list down to them
        val list = host.find("rv_bulletin_detail") as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.waitUntil({ host.find("Double gems, count me in") != null }, 10000)
        val screen = host.screen()
        assertTrue(screen, screen.contains("Double gems, count me in"))
        // its back arrow leaves it
        val page = host.top()!!
        assertEquals("", host.click("btnUp"))
        assertTrue(page.isFinishing)
    }

    /**
     * A comment written from a campaign bulletin's comment button is sent and listed
     * under that bulletin when it is opened again.
     */
    @Test
    fun bulletinCommentIsListedUnderIt() {
        val host = start()
        val bulletin = Intent(host.app(), CampaignBulletinActivity::class.java).putExtra("actId", 31).putExtra("subFrom", "/home")
        show(host, "bulletin-comment", bulletin, "Star Game launch week")
        assertEquals("", host.click("iv_comment"))
        host.waitUntil({ host.top() is WritingCommentActivity }, 10000)
        // the "+" picture takes no touch; the tap goes through to its slot, which opens the picker
        assertEquals("", host.step("click ic_write_detail"))
        assertTrue(host.screen().contains(Intent.ACTION_PICK))
        // a picture picked in the gallery that picker names goes with the comment
        val picture = java.io.File(host.app().cacheDir, "gems.png")
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .apply { eraseColor(android.graphics.Color.RED) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        host.step("pick " + picture.path)
        host.waitUntil({ (host.find("photo1") as android.widget.ImageView).drawable != null }, 10000)
        assertEquals("", host.step("type writing_article Gems for everyone this week"))
        host.click("send")
        host.waitUntil({ host.top() is CampaignBulletinActivity }, 10000)
        host.step("back")
        val list = { host.find("rv_bulletin_detail") as RecyclerView? }
        host.open(bulletin)
        host.waitUntil({ list()?.adapter?.itemCount ?: 0 > 3 }, 10000)
        list()!!.scrollToPosition(list()!!.adapter!!.itemCount - 1)
        host.waitUntil({ host.find("Gems for everyone this week") != null }, 10000)
        // listed with its picture under its text
        fun shown() = (((host.find("Gems for everyone this week")?.parent as? android.view.ViewGroup)?.getChildAt(1) as? android.view.ViewGroup)
            ?.getChildAt(0) as? android.widget.ImageView)?.drawable as? android.graphics.drawable.BitmapDrawable
        host.waitUntil({ shown() != null }, 10000)
        val centre = shown()?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } ?: 0
        // red, as picked (the app recompresses it)
        assertTrue(Integer.toHexString(centre), android.graphics.Color.red(centre) > 240
            && android.graphics.Color.green(centre) < 16 && android.graphics.Color.blue(centre) < 16)
        val screen = host.screen("forum-bulletin-comment")
        assertTrue(screen, screen.contains("Gems for everyone this week"))
        // numbered by their place under the bulletin, from 1
        assertTrue(screen, screen.contains("Featured #1") && screen.contains("Featured #2"))
        // listed earliest first as it opens (SortType 4), newest first on "newest", earliest first again on "earliest"
        fun top(text: String) = IntArray(2).also { host.find(text)?.getLocationInWindow(it) }[1]
        assertTrue(screen, screen.indexOf("Featured #1") < screen.indexOf("Featured #2"))
        for ((button, first, second) in listOf(Triple("Latest", "Featured #2", "Featured #1"), Triple("Earliest", "Featured #1", "Featured #2"))) {
            host.click(button)
            host.waitUntil({ top(first) < top(second) }, 10000)
            val sorted = host.screen()
            assertTrue(sorted, sorted.indexOf(first) in 0 until sorted.indexOf(second))
            // the buttons read their words, the one tapped checked alone
            assertEquals(listOf(button), listOf("rb_earliest", "rb_up_to_date").map { host.find(it) as android.widget.RadioButton }
                .filter { it.isChecked }.map { it.text.toString() })
        }
    }

    /** A comment posted from a turned writer is counted in the header of the bulletin made anew. */
    @Test
    fun bulletinCountsCommentFromTurnedWriter() {
        val host = start()
        show(host, "bulletin-turned", Intent(host.app(), CampaignBulletinActivity::class.java).putExtra("actId", 31).putExtra("subFrom", "/home"), "Featured #1")
        val before = commentCount(host)!!
        assertEquals("", host.click("iv_comment"))
        host.waitUntil({ host.top() is WritingCommentActivity }, 10000)
        host.step("rotate landscape")
        assertEquals("", host.step("type writing_article Counted from the side"))
        host.click("send")
        host.waitUntil({ host.top() is CampaignBulletinActivity && host.find("Counted from the side") != null }, 10000)
        assertEquals(host.screen(), before + 1, commentCount(host))
    }

    /** A comment posted, then a turn: the bulletin's refresh counts it and lists it, once, each time. */
    @Test
    fun bulletinListsCommentPostedBeforeATurn() {
        val host = start()
        show(host, "bulletin-turn", Intent(host.app(), CampaignBulletinActivity::class.java).putExtra("actId", 31).putExtra("subFrom", "/home"), "Featured #1")
        val before = commentCount(host)!!
        val texts = listOf("Posted before the turn", "Posted before the next turn")
        for ((i, text) in texts.withIndex()) {
            assertEquals("", host.click("iv_comment"))
            host.waitUntil({ host.top() is WritingCommentActivity }, 10000)
            assertEquals("", host.step("type writing_article $text"))
            host.click("send")
            host.waitUntil({ host.top() is CampaignBulletinActivity && host.find(text) != null }, 10000)
            host.step(if (i == 0) "rotate landscape" else "rotate portrait")
            host.waitFor(3000)
            val screen = host.screen("forum-bulletin-turn-$i")
            assertTrue(screen, screen.contains("\"${before + i + 1} comments\"") && !screen.contains("tv_error"))
            for (t in texts.take(i + 1)) assertEquals(screen, 1, Regex(t).findAll(screen).count())
        }
    }

    /**
     * On a bulletin that began with no comments (the seed's bulletin copied as 32,
     * with none yet), a comment posted from a turned writer is listed once and counted once on the
     * bulletin made anew.
     */
    @Test
    fun emptyBulletinListsCommentFromTurnedWriterOnce() {
        val host = start()
        TestDevice.seed { seed ->
            seed.getAsJsonArray("campaigns").add(seed.getAsJsonArray("campaigns")[0].deepCopy().apply { asJsonObject.addProperty("ID", 32) })
        }
        host.step("open tbbscc://bulletin?cid=32&type=1")
        host.waitUntil({ host.find("tv_error") != null }, 10000)
        assertEquals("", host.click("iv_comment"))
        host.waitUntil({ host.top() is WritingCommentActivity }, 10000)
        host.step("rotate landscape")
        assertEquals("", host.step("type writing_article Listed once from the side"))
        host.click("send")
        host.waitUntil({ host.top() is CampaignBulletinActivity && host.find("Listed once from the side") != null }, 10000)
        host.waitFor(5000)
        val screen = host.screen("forum-bulletin-empty-turned")
        assertTrue(screen, screen.contains("\"1 comments\""))
        assertEquals(screen, 1, Regex("Listed once from the side").findAll(screen).count())
    }

    /**
     * A game's video floor (type 13) opened by Dart's bannerJump: the video post player
     * loads the floor's video posts from the network and puts the first in its player.
     */
    @Test
    fun videoPosts() {
        val host = start()
        host.call("com.mivarex/bsamagentsdk", "bannerJump", mapOf("params" to "{}", "banner" to
            """{"ID":"9","Name":"Star Game videos","Description":"","SuperName":"Videos","JumpType":17,"FeedId":101,"FloorPageType":13}"""))
        host.waitUntil({ host.top() is VideoPlayerActivity && host.find("New ship in flight") != null }, 10000)
        val player = (host.top() as com.mivarex.bsamagent.core.view.video.IVideoActivity).playManager
        host.waitUntil({ player.getItemVideoContainer() != null }, 10000)
        val screen = host.screen("forum-video")
        assertTrue(screen, screen.contains("New ship in flight") && !screen.contains("Best ship?"))
        assertNotNull(player.getItemVideoContainer())
    }

    /** The user's winning records. */
    @Test
    fun winningRecords() {
        val host = start()
        show(host, "winning", Intent(host.app(), WinningRecorderActivity::class.java), "100 gems", "#tv_title \"Winning records\"")
    }

    /**
     * A multi-picture floor opened through its route (a home floor's "more", as
     * OnClickAdapter calls it) shows the floor's banners; a box link's box floor page shows its
     * floor's games.
     */
    @Test
    fun gameFloorPages() {
        val host = start()
        CommonStartActivity.startMultipleSpFloorPage(0, "Big pictures", 5, "/home", 5, 2, titleType = 2)
        host.waitUntil({ host.top() is MultipleSpFloorPageActivity && host.find("Racing week") != null }, 15000)
        var screen = host.screen("forum-multiple-sp")
        println(screen)
        assertTrue(screen, screen.contains("Star Game is out") && screen.contains("Big pictures"))

        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=4&floorPageType=8&feedId=7")))
        host.waitUntil({ host.top() is EquipmentBoxFloorPageActivity && host.find("Star Game") != null }, 15000)
        screen = host.screen("forum-box-floor")
        println(screen)
        assertTrue(screen, screen.contains("Star Game"))
    }

    /**
     * A game review written on its own screen, opened for a result through its route from
     * the game's forum home: an empty text is refused with the code's toast and the screen stays;
     * a rated text is posted and comes back as the result.
     */
    @Test
    fun writeAReview() {
        val host = start()
        host.open(Intent(host.app(), ForumMainActivity::class.java)
            .putExtra("PkgName", "com.example.stargame").putExtra("AppName", "Star Game"))
        host.waitUntil({ host.top() is ForumMainActivity }, 15000)
        NavigationWithComment(type = 1, pkgName = "com.example.stargame", context = host.top()!!, requestCode = 7)
        host.waitUntil({ host.top() is WritingCommentActivity }, 15000)
        val writing = host.top() as WritingCommentActivity
        val binding = WritingCommentActivity::class.java.getDeclaredField("binding")
            .apply { isAccessible = true }.get(writing) as ActivityWritingEvaluationBinding

        // the code's toast (ToastUtils shows it as a system toast with its own view, or on the
        // activity's window): the text somewhere among the shown toasts or on the screen
        val five = host.app().getString(R.string.content_five)
        fun texts(v: android.view.View?): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun toasted() = host.find(five) != null || ShadowToast.showedToast(five) ||
            shadowOf(host.app()).shownToasts.any { texts(it.view).contains(five) }
        binding.send.performClick()
        host.waitUntil({ toasted() }, 15000)
        assertTrue(toasted())
        assertFalse(writing.isFinishing)
        assertEquals(android.view.View.VISIBLE, binding.send.visibility)

        // the finger taps the rating bar (no id: bound by tag) at 78% of its width: 4 stars
        assertEquals("", host.step("click RatingBar 78% 50%"))
        assertEquals("", host.step("type writing Good ships, bright stars"))
        val screen = host.screen("forum-write-review")
        println(screen)
        // 4 stars read their word, and the sent review's toast says it was sent
        assertTrue(screen, screen.contains("#rtBar_tv \"Very good\""))
        binding.send.performClick()
        host.waitUntil({ writing.isFinishing }, 15000)
        val result = shadowOf(writing).resultIntent.getParcelableExtra<CommentList>("commentData")!!
        assertEquals("Good ships, bright stars", result.content)
        assertEquals(8L, result.score)
        val sent = "Review sent"
        assertTrue(ShadowToast.showedToast(sent) || shadowOf(host.app()).shownToasts.any { texts(it.view).contains(sent) })
    }

    /**
     * A feed's game list (GameListFragment in GameListActivity) opened through its route,
     * as a home floor's "more" opens it: the first page's floors are drawn with their games.
     */
    @Test
    fun homeGameList() {
        val host = start()
        CommonStartActivity.startGameListActivity(99, "All games", "/home")
        host.waitUntil({ host.top() is com.mivarex.bsamagent.GameListActivity && host.find("Road Racer") != null }, 15000)
        val screen = host.screen("forum-game-list")
        println(screen)
        assertTrue(screen, screen.contains("Star Game") && screen.contains("Road Racer"))
        val list = host.top()!!.window.decorView.let { root ->
            fun first(v: android.view.View): RecyclerView? = v as? RecyclerView
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it)) } }
            first(root)!!
        }
        // the first page (up to 10 floors) holds them all: the banner floor, and per game its
        // list floor's title and game row
        assertEquals(9, list.adapter!!.itemCount)
        // the last game's row is below the fold once the banner's picture is in (scrolled again
        // while pictures that come later grow the rows above it)
        host.waitUntil({ list.scrollToPosition(8); host.find("Dragon Quest Line") != null }, 10000)
        assertNotNull(host.find("Dragon Quest Line"))
    }
    /**
     * A game's post floor opened through its route (a home post floor's "more", as
     * OnClickAdapter calls it): PostFloorPageFragment shows the floor's posts, and a video floor's
     * VideoPostFloorPageFragment the floor's video posts.
     */
    @Test
    fun postFloorPage() {
        val host = start()
        CommonStartActivity.startPostFloorPage(9, "Star Game posts", 101, "/home")
        host.waitUntil({ host.top() is com.mivarex.bsamagent.detail.ui.PostFloorPageActivity && host.find("Best ship?") != null }, 15000)
        val screen = host.screen("forum-post-floor")
        println(screen)
        assertTrue(screen, screen.contains("Star Game posts") && screen.contains("Best ship?"))
        // the first post is liked from its like row
        try {
            assertEquals("", host.click("ic_no_like_portrait"))
            host.waitUntil({ host.find("ic_like_portrait") != null }, 10000)
            assertNotNull(host.screen(), host.find("ic_like_portrait"))
        } finally {
            api("v3/post/like/1/false", "token-u1", "{}")
        }

        // a video post floor (type 13) gets the activity's other fragment, VideoPostFloorPageFragment,
        // with the floor's video posts only
        CommonStartActivity.startPostFloorPage(13, "Star Game videos", 101, "/home")
        host.waitUntil({ host.find("Star Game videos") != null && host.find("New ship in flight") != null }, 15000)
        val videos = host.screen("forum-video-post-floor")
        println(videos)
        assertTrue(videos, videos.contains("Star Game videos") && videos.contains("New ship in flight") && !videos.contains("Best ship?"))
        // the fragment's view made anew while the page stays leaves the player as many listeners as before
        val page = host.top() as com.mivarex.bsamagent.detail.ui.PostFloorPageActivity
        val listeners = com.mivarex.bsamagent.core.view.video.VideoPlayerManager::class.java.getDeclaredField("playerCmpListenerList")
            .apply { isAccessible = true }.get(page.getPlayManager()) as List<*>
        val count = listeners.size
        val fragment = page.supportFragmentManager.fragments.first { it is com.mivarex.bsamagent.detail.ui.VideoPostFloorPageFragment }
        page.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        page.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(count, listeners.size)
    }

    /**
     * A game floor page opened through its route (a home floor's "more") loads its
     * floor's games from the network on its first open.
     */
    @Test
    fun gameFloorPage() {
        val host = start()
        CommonStartActivity.startFloorPage(1, "Popular games", 7, "/home")
        host.waitUntil({ host.top() is com.mivarex.bsamagent.detail.ui.FloorPageActivity && host.find("Road Racer") != null }, 15000)
        val screen = host.screen("forum-floor")
        println(screen)
        assertTrue(screen, screen.contains("Popular games") && screen.contains("Star Game") && screen.contains("Road Racer"))
    }
    /** A drag up on a refresh layout whose list is at its end: SmartRefreshLayout's load-more gesture. */
    /** The bulletin header's comment count as the screen shows it. */
    private fun commentCount(host: Host) = Regex("\"(\\d+) comments\"").find(host.screen())?.groupValues?.get(1)?.toInt()

    private fun dragUp(host: Host, list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.idle()
        val v = list.parent as android.view.View
        val t = android.os.SystemClock.uptimeMillis()
        val x = v.width / 2f
        for ((dt, action, y) in listOf(Triple(0L, MotionEvent.ACTION_DOWN, v.height - 5f),
                Triple(10L, MotionEvent.ACTION_MOVE, v.height - 25f), Triple(20L, MotionEvent.ACTION_MOVE, 5f),
                Triple(30L, MotionEvent.ACTION_UP, 5f))) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, y, 0))
        }
    }

    private fun noMoreData(list: RecyclerView): Boolean =
        SmartRefreshLayout::class.java.getDeclaredField("noMoreData").apply { isAccessible = true }
            .getBoolean(list.parent)

    /**
     * The rank tab's list (RankListFragment in AppRankFragment, on the main screen's rank
     * tab as NavigationWithMain opens it): the first page of ranked games is drawn; a load-more
     * asks for the page after it (30 on), which is empty, so the list keeps its rows and closes.
     */
    @Test
    fun rankListPages() {
        val host = start()
        host.open(Intent().setClassName(host.app(), AppMainActivity::class.java.name)
            .putExtra("tab", "rank").putExtra("subFrom", "home"))
        host.waitUntil({ host.find("Hot list") != null && host.find("Road Racer") != null }, 15000)
        val screen = host.screen("forum-rank-list")
        println(screen)
        val rank = (host.top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AppRankFragment>().first()
        val fragment = rank.childFragmentManager.fragments.filterIsInstance<RankListFragment>().first { it.isResumed }
        val list = fragment.requireView().findViewById<RecyclerView>(com.mivarex.bsamagent.R.id.recycler)
        val rows = list.adapter!!.itemCount
        assertTrue(screen, rows > 0 && screen.contains("Star Game"))
        dragUp(host, list)
        host.waitUntil({ noMoreData(list) }, 15000)
        assertTrue(noMoreData(list))
        assertEquals(rows, list.adapter!!.itemCount)
    }

    /**
     * A parent-module floor's "more" on the home collection's first tab, opened by Dart's
     * bannerJump (ParentModuleDelegate publishes its tabs, then OnClickAdapter opens the route):
     * ParentModuleFloorPageActivity shows the floor's tabs, its tab page (ParentFloorPageFragment)
     * the tab's banners (seed: two); a load-more asks for the next page (10 on), which is empty, so
     * the rows stay and the list closes.
     */
    @Test
    fun parentModuleTabPages() {
        val host = start()
        host.call("com.mivarex/bsamagentsdk", "bannerJump", mapOf("params" to "{}", "banner" to
            """{"ID":"11","Name":"Featured","Description":"Featured","SuperName":"Home","JumpType":6,"FeedId":11}"""))
        host.waitUntil({ host.find("All picks") != null }, 15000)
        host.click("All picks")
        fun page() = (host.top() as? ParentModuleFloorPageActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<ParentFloorPageFragment>()?.firstOrNull()?.view
        host.waitUntil({ page() != null }, 15000)
        val list = page()!!.findViewById<RecyclerView>(com.mivarex.bsamagent.R.id.recycler)
        // a big-picture tab's rows are the floor's banners, drawn as pictures only, loaded from the game API
        fun pictures() = (0 until list.childCount).map { ((list.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as android.widget.ImageView).drawable }
        host.waitUntil({ list.childCount == 2 && pictures().all { it is android.graphics.drawable.BitmapDrawable } }, 15000)
        assertTrue(pictures().toString(), pictures().all { it is android.graphics.drawable.BitmapDrawable })
        val screen = host.screen("forum-parent-module")
        println(screen)
        assertTrue(screen, screen.contains("Star picks") && screen.contains("\"Big pictures\"") && screen.contains("\"Racing\""))
        assertEquals(2, list.childCount)
        val rows = list.adapter!!.itemCount
        dragUp(host, list)
        host.waitUntil({ noMoreData(list) }, 15000)
        assertTrue(noMoreData(list))
        assertEquals(rows, list.adapter!!.itemCount)
    }

    /** A tab page made anew with its screen (the system re-creates it) loads its tab's rows again. */
    @Test
    fun parentModuleTabPageIsMadeAnew() {
        val host = start()
        host.call("com.mivarex/bsamagentsdk", "bannerJump", mapOf("params" to "{}", "banner" to
            """{"ID":"11","Name":"Featured","Description":"Featured","SuperName":"Home","JumpType":6,"FeedId":11}"""))
        host.waitUntil({ host.find("All picks") != null }, 15000)
        host.click("All picks")
        fun page() = (host.top() as? ParentModuleFloorPageActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<ParentFloorPageFragment>()?.firstOrNull()
        fun rows() = page()?.view?.findViewById<RecyclerView>(com.mivarex.bsamagent.R.id.recycler)?.adapter?.itemCount
        host.waitUntil({ rows() == 2 }, 15000)
        val before = page()
        host.top()!!.recreate()
        host.waitUntil({ page() !== before && rows() == 2 }, 15000)
        assertTrue(page() !== before)
        assertEquals(2, rows())
    }

    /**
     * A reply written under a post's comment is sent; the reply field empties and the
     * reply shows under the comment, whose floor label reads its place among the comments.
     */
    @Test
    fun replyShowsUnderItsComment() {
        val host = start()
        val id = api("v3/post/add", "token-u1", """{"PkgName":"com.example.stargame","Title":"Replies","Content":"[]","CategoryId":2}""")
            .getJSONObject("Data").getInt("ID")
        try {
            api("v3/post/comment/add", "token-u1", """{"PostId":$id,"Content":"[{\"type\":1,\"inputStr\":[{\"styleType\":[],\"textStr\":\"Nice ship\"}]}]"}""")
            host.open(Intent(host.app(), PostDetailActivity::class.java).putExtra("post_id", id).putExtra("subFrom", "/home"))
            // the comments follow the post: scroll the list down to them
            val list = { host.find("rv_post_detail") as RecyclerView? }
            host.waitUntil({ list()?.adapter?.run { list()!!.scrollToPosition(itemCount - 1) }; host.find("Nice ship") != null }, 10000)
            assertTrue(host.screen().contains("\"Floor 1\""))
            host.click("ll_write")
            host.waitUntil({ host.find("editor_reply") != null }, 10000)
            val field = host.find("editor_reply") as android.widget.EditText
            host.waitUntil({ field.hint == "Reply to Ada" }, 10000)
            assertEquals("", host.step("type editor_reply Thanks"))
            host.click("send_reply")
            host.waitUntil({ host.find("Ada replied to Ada: Thanks") != null }, 10000)
            assertNotNull(host.screen("forum-post-reply"), host.find("Ada replied to Ada: Thanks"))
            assertEquals("", field.text.toString())

            // a tap on the header's order opens its menu: Latest lists a second comment first;
            // a finger's like on it, then Earliest lists them as written, Hottest the liked one first
            api("v3/post/comment/add", "token-u1", """{"PostId":$id,"Content":"[{\"type\":1,\"inputStr\":[{\"styleType\":[],\"textStr\":\"Fast ship\"}]}]"}""")
            host.open(Intent(host.app(), PostDetailActivity::class.java).putExtra("post_id", id).putExtra("subFrom", "/home"))
            fun above(a: String, b: String) = listOf(a, b).map { host.find(it)?.let { v -> IntArray(2).also { v.getLocationInWindow(it) }[1] } }
                .let { (x, y) -> x != null && y != null && x < y }
            host.waitUntil({ list()?.adapter?.run { list()!!.scrollToPosition(itemCount - 1) }; above("Nice ship", "Fast ship") }, 10000)
            for ((label, choice, first, second) in listOf(listOf("Hottest", "Latest", "Fast ship", "Nice ship"),
                    listOf("Latest", "Earliest", "Nice ship", "Fast ship"), listOf("Earliest", "Hottest", "Fast ship", "Nice ship"))) {
                assertEquals("", host.click(label))
                assertEquals("", host.click(choice))
                host.waitUntil({ above(first, second) }, 10000)
                assertTrue(host.screen(), above(first, second))
                if (choice == "Latest") {
                    assertEquals("", host.click("ic_no_like_portrait"))
                    host.waitUntil({ host.find("1") != null }, 10000)
                }
            }
        } finally {
            api("v3/post/del", "token-u1", """{"PostIDs":[$id]}""")
        }
    }
}
