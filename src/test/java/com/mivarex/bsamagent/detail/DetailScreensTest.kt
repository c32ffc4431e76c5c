package com.mivarex.bsamagent.detail

import com.mivarex.bsamagent.butler.TestDevice
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivarex.bsamagent.detail.ui.CommentsFragment
import com.mivarex.bsamagent.detail.ui.DetailCommonFragment
import com.mivarex.bsamagent.detail.ui.GiftDetailFragment
import com.mivarex.bsamagent.detail.utils.WebJSHandler
import com.mivarex.marsweb.MarsLauncher
import com.mivarex.marsweb.bridge.JSCallHandler
import com.mivarex.marsweb.ui.MarsWeb
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.mivarex.bsamagent.detail.ui.DetailActivity
import com.mivarex.bsamagent.detail.ui.EquipmentBoxFloorPageActivity
import com.mivarex.bsamagent.detail.ui.bulletin.CampaignBulletinActivity
import com.mivarex.bsamagent.detail.ui.gallery.BSGalleryActivity
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The full-screen gallery, H5 pages' bsamagent bridge, the box's deep-link trampoline. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailScreensTest {

    /**
     * The app's start. Utilcode finds the application once per JVM and keeps it; each test here is
     * a fresh app process, so it gets this test's application, as a new process would.
     */
    private fun started(): Host {
        val host = Host()
        host.start()
        com.blankj.utilcode.util.Utils.init(host.app())
        return host
    }

    /** The screen as Host draws it, its PNG kept under this test's name. */
    private fun shot(host: Host, name: String): String = host.screen("detail-$name").also { println(it) }

    /** The screenshots open at the tapped one, with the page counter; a tap closes it. */
    @Test
    fun galleryShowsTheTappedScreenshotOfAll() {
        val host = started()
        val base = GameApiServer.get().baseUrl()
        val shots = arrayListOf("${base}icon/a.shot1.png", "${base}icon/a.shot2.png", "${base}icon/a.shot3.png")
        // what a tap on the intro tab's second screenshot calls
        ClickAdapter.sharedInstance.goGallery(View(host.app()), shots[1], shots)
        host.waitUntil({ host.top() is BSGalleryActivity }, 10000)
        assertTrue(host.top() is BSGalleryActivity)
        val screen = shot(host, "gallery")
        assertTrue(screen, screen.contains("#tv_page_index \"2 / 3\""))
    }

    private fun link(query: String): Intent {
        val host = started()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?$query"))
        // the system resolves the link through the manifest's intent filter
        val info = host.app().packageManager.resolveActivity(intent, 0)!!
        assertEquals(BoxIntentEntranceActivity::class.java.name, info.activityInfo.name)
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
        val trampoline = Robolectric.buildActivity(BoxIntentEntranceActivity::class.java, intent).setup()
        val next = shadowOf(host.app()).nextStartedActivity
        // it forwards, then leaves the back stack once covered
        trampoline.pause()
        assertTrue(trampoline.get().isFinishing)
        return next
    }

    /** A box link opens the game detail, a box floor page or a campaign bulletin. */
    @Test
    fun boxLinkOpensTheScreenItNames() {
        val detail = link("type=3&pkgName=com.example.stargame&modelType=2&modelName=Top")
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals("com.example.stargame", detail.getStringExtra("promotion_pkg_name"))
        assertEquals(2, detail.getIntExtra("modelType", 0))
        assertEquals("Top", detail.getStringExtra("modelName"))
        // a link without modelType gives -1
        assertEquals(-1, link("type=3&pkgName=com.example.racer").getIntExtra("modelType", 0))

        val box = link("type=4&floorPageType=8&feedId=5")
        assertEquals(EquipmentBoxFloorPageActivity::class.java.name, box.component!!.className)
        assertEquals(5, box.getIntExtra("rankId", 0))

        val bulletin = link("type=1&feedId=9")
        assertEquals(CampaignBulletinActivity::class.java.name, bulletin.component!!.className)
        assertEquals(9, bulletin.getIntExtra("actId", 0))
        assertTrue(bulletin.getBooleanExtra("isBox", false))
    }

    /** A box link without its type, or a floor page's without its feedId, opens nothing and closes. */
    @Test
    fun boxLinkWithoutItsNumbersCloses() {
        started()
        for (query in listOf("pkgName=com.example.stargame", "type=4&floorPageType=8")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?$query"))
            val trampoline = Robolectric.buildActivity(BoxIntentEntranceActivity::class.java, intent).setup()
            assertTrue(query, trampoline.get().isFinishing)
        }
    }

    /**
     * An H5 page opened with the bsamagent handler injected, as the game detail's H5 tab
     * and the lottery page open "viewroute=mars" pages: the page reads the account token,
     * subscribes a game (answered on its callback) and asks a game's status.
     */
    @Test
    fun h5PageSubscribesThroughTheBridge() {
        val host = started()
        val base = GameApiServer.get().baseUrl()
        signIn(host)
        MarsLauncher.launchWebPage(host.app(), "${base}page.html?viewroute=mars",
            injectHandlers = arrayListOf(WebJSHandler::class.java.name),
            handlerParams = Bundle().apply { putString("subFrom", "/game_detail") })
        host.idle()
        val web = host.top()!!.findViewById<MarsWeb>(com.mivarex.marsweb.R.id.webview)
        val bridge = shadowOf(web).getJavascriptInterface("marsweb") as JSCallHandler

        val token = JSONObject(bridge.processCall("""{"Method":"getAccountToken","Data":{}}"""))
        assertEquals("token-u1", JSONObject(token.getString("Data")).getString("accessToken"))

        // listeners run in order, so this one reads what the page was just told for the game
        // (a status of another game, from an earlier test's download, may follow at any time)
        var told = ""
        com.mivarex.bsamagent.core.injection.Injection.provideCoreDownloadManager(host.app())
            .addOnStatusChangedListener(object : com.mivarex.bsamagent.butler.OnStatusChangedListener {
                override fun onAppDownloadStatusChanged(pkg: String, status: com.mivarex.bsamagent.butler.data.APPStatus) {
                    if (pkg == "com.example.puzzle") told = shadowOf(web).lastLoadedUrl.orEmpty()
                }
                override fun onAppTaskStatusChanged(status: com.mivarex.bsamagent.butler.data.TaskStatus) {}
            })
        bridge.processCall("""{"CallbackId":"s1","Method":"subscribe","Data":{"Token":"token-u1",""" +
            """"Game":"{\"PkgName\":\"com.example.puzzle\",\"AppName\":\"Block Puzzle\"}"}}""")
        // after the callback (code 100) the page is told the game's new status: 10, subscribed
        host.waitUntil({ told.isNotEmpty() }, 10000)
        assertEquals("javascript:updateGameStatus('com.example.puzzle', '10', 'true', '0');", told)
        // the server now has the subscription
        val status = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url("${base}v3/game/com.example.puzzle").header("token", "token-u1")
            .post(ByteArray(0).toRequestBody()).build()).execute().body!!.string()
        assertTrue(status, status.contains("\"IsSubscribe\":true"))

        // a game without a package name is refused with 101
        bridge.processCall("""{"CallbackId":"s2","Method":"subscribe","Data":{"Token":"token-u1","Game":"{\"PkgName\":\" \"}"}}""")
        host.waitUntil({ shadowOf(web).lastLoadedUrl?.contains("s2") == true }, 10000)
        assertTrue(shadowOf(web).lastLoadedUrl.contains("101"))

        // no package: status -1 at once
        bridge.processCall("""{"CallbackId":"a1","Method":"getAppStatus","Data":{"packageName":""}}""")
        host.idle()
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("a1") && shadowOf(web).lastLoadedUrl.contains("-1"))
        shot(host, "h5")
    }

    /**
     * A box link opens the game detail page (DetailActivity, native tabs in
     * DetailCommonFragment) with the game from the game API: intro, welfare and review tabs;
     * its related games, coupon row and forum tab.
     */
    @Test
    fun gameDetailPageShowsTheGameAndItsTabs() {
        val host = started()
        // the user comes from the game center's main screen, which reads the server's coupon switch (on)
        host.open(Intent().setClassName(host.app(), com.mivarex.bsamagent.AppMainActivity::class.java.name)
            .putExtra("tab", "home").putExtra("subFrom", "home"))
        host.waitUntil({ com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("coupon_setting") }, 10000)
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=3&pkgName=com.example.stargame")))
        host.waitUntil({ host.top() is DetailActivity && host.find("Star Game") != null }, 10000)
        val screen = shot(host, "game")
        val app = host.app()
        for (tab in listOf(R.string.game_title_1, R.string.game_title_2, R.string.game_title_4, R.string.game_title_5)) {
            assertTrue(screen, screen.contains("\"" + app.getString(tab) + "\""))
        }
        assertTrue(screen, screen.contains("\"Steer your ship between the stars and collect gems.\""))
        // the related games under the intro: the game's RecommendId collection, its first game in view (loaded after the game)
        host.waitUntil({ tabTexts(host, com.mivarex.bsamagent.detail.ui.GameDetailFragment::class.java).contains("Road Racer") }, 10000)
        val intro = tabTexts(host, com.mivarex.bsamagent.detail.ui.GameDetailFragment::class.java)
        assertTrue(intro.toString(), intro.containsAll(listOf("Players also like", "Road Racer")))

        // the reviews tab lists the game's reviews, the gifts tab its gifts
        host.click(app.getString(R.string.game_title_4))
        host.waitUntil({ tabTexts(host, CommentsFragment::class.java).contains("Good ships, short levels") }, 10000)
        assertTrue(tabTexts(host, CommentsFragment::class.java).contains("Good ships, short levels"))
        shot(host, "reviews")
        host.waitUntil({ shown(host, app.getString(R.string.comment_score)) }, 10000)
        // a tap on the header's order opens its menu, whose choices read their words; one sets the header and reloads
        assertEquals("", host.click(app.getString(R.string.comment_score)))
        assertTrue(listOf(R.string.comment_up_to_date, R.string.comment_best).all { host.find(app.getString(it)) != null })
        assertEquals("", host.click(app.getString(R.string.comment_best)))
        host.waitUntil({ (host.find("tv_select") as TextView).text == app.getString(R.string.comment_best) }, 10000)
        assertTrue(tabTexts(host, CommentsFragment::class.java).containsAll(listOf(app.getString(R.string.comment_best), "Good ships, short levels")))
        host.click(app.getString(R.string.game_title_2))
        host.waitUntil({ tabTexts(host, GiftDetailFragment::class.java).contains("Starter pack") }, 10000)
        val gifts = tabTexts(host, GiftDetailFragment::class.java)
        assertTrue(gifts.toString(), gifts.contains("Starter pack"))
        // its coupon row: amount, title, expiry
        assertTrue(gifts.toString(), gifts.containsAll(listOf("10", "10 off", "2027-01-31")))
        shot(host, "gifts")
        // the forum tab (the game shows its forum) with the game's recommended post
        host.click(app.getString(R.string.game_title_5))
        host.waitUntil({ tabTexts(host, com.mivarex.bsamagent.detail.ui.ForumFragment::class.java).contains("Best ship?") }, 10000)
        assertTrue(tabTexts(host, com.mivarex.bsamagent.detail.ui.ForumFragment::class.java).contains("Best ship?"))
        // back on the intro tab, its screenshot shows whole in the page and a related game's icon opens that game's page
        host.click(app.getString(R.string.game_title_1))
        host.waitUntil({ shown(host, app.getString(R.string.game_title_1)) }, 10000)
        val shots = (host.top() as DetailActivity).supportFragmentManager.fragments.first { it is DetailCommonFragment }.childFragmentManager.fragments
            .first { it is com.mivarex.bsamagent.detail.ui.GameDetailFragment }.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        host.waitUntil({ (shots.getChildAt(0)?.height ?: 0) > 0 }, 10000)
        assertEquals(shots.getChildAt(0).height, shots.height)
        // the related row's heading reads over that row, below the game's own screenshots (their places on screen)
        val rows = listOf(shots, host.find("Players also like")!!, host.find("rv_1")!!).map { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1] to v.height }
        assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.first + a.second <= b.first })
        val page = host.top()
        assertEquals("", host.click("rv_1 5% 10%"))
        host.waitUntil({ host.top() !== page && host.find("Road Racer") != null }, 10000)
        assertTrue(host.screen(), host.top() is DetailActivity && host.top() !== page)
        // the row's games lie side by side, the second game's icon beside the first opens that game
        host.step("back")
        assertEquals("", host.click("rv_1 30% 10%"))
        host.waitUntil({ host.top() !== page && host.find("Block Puzzle") != null }, 10000)
        assertTrue(host.screen(), host.top() is DetailActivity && host.top() !== page)
    }

    /** Once the coupons show, the game's gift is laid out below them on screen, and its button takes it. */
    @Test
    fun giftBelowTheCouponsIsTaken() {
        val host = started()
        signIn(host)
        shadowOf(host.app().packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.example.stargame"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.stargame" }
        })
        host.open(Intent().setClassName(host.app(), com.mivarex.bsamagent.AppMainActivity::class.java.name)
            .putExtra("tab", "home").putExtra("subFrom", "home"))
        host.waitUntil({ com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("coupon_setting") }, 10000)
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=3&pkgName=com.example.stargame")))
        host.waitUntil({ host.top() is DetailActivity && host.find("Star Game") != null }, 10000)
        val app = host.app()
        assertEquals("", host.click(app.getString(R.string.game_title_2)))
        host.waitUntil({ host.find("10 off") != null && host.find("Starter pack") != null && shown(host, app.getString(R.string.gift_receive)) }, 10000)
        assertEquals("", host.click(app.getString(R.string.gift_receive)))
        // the taken gift shows its code
        host.waitUntil({ host.find("GIFT-21-u1") != null }, 10000)
        val screen = shot(host, "gift-taken")
        assertTrue(screen, screen.indexOf("\"10 off\"") < screen.indexOf("\"Starter pack\"") && screen.contains("GIFT-21-u1"))
    }

    /** Whether the view showing [text] is whole on the screen and its tab's page has come to rest (a turning pager catches a tap). */
    private fun shown(host: Host, text: String) =
        host.find(text)?.let { v -> android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height } } == true &&
            (host.find("view_pager_detail") as androidx.viewpager.widget.ViewPager).let { it.scrollX == it.currentItem * it.width }

    /**
     * The texts of one tab of the detail page. The tab pages sit in the pager below the page's
     * header, out of the drawn screen, so the tab is laid out at a phone's width, 2400 dp high, to get its rows.
     */
    private fun tabTexts(host: Host, tab: Class<*>): List<String> {
        val detail = (host.top() as DetailActivity).supportFragmentManager.fragments.first { it is DetailCommonFragment }
        val root = detail.childFragmentManager.fragments.first { tab.isInstance(it) }.requireView()
        val high = (2400 * root.resources.displayMetrics.density).toInt()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(high, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, high)
        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        // laid out again where the pager shows it, for the finger
        root.requestLayout()
        return texts
    }

    /** The detail page's install button starts the game's download (device on Wi-Fi, 8 GB free). */
    @Test
    fun installButtonStartsTheDownload() {
        val host = started()
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=3&pkgName=com.example.stargame")))
        host.waitUntil({ host.top() is DetailActivity && host.find("Star Game") != null }, 10000)
        val install = (host.top()!!.window.decorView as android.view.ViewGroup).let { root ->
            fun all(v: android.view.View): List<android.view.View> =
                listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
            all(root).first { it is com.mivarex.bsamagent.core.view.CommonProgressButton } as android.widget.TextView
        }
        val before = install.text.toString()
        assertTrue(before, before.startsWith("Install"))
        install.performClick()
        host.waitUntil({ install.text.toString() != before }, 15000)
        val after = shot(host, "install")
        assertTrue(after, install.text.toString() != before)
    }

    /** The intro tab's permission row opens the game's permissions, grouped (the phone turned between). */
    @Test
    fun permissionsListShowsTheGamesPermissions() {
        val host = started()
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=3&pkgName=com.example.stargame")))
        host.waitUntil({ host.top() is DetailActivity && host.find("relative_permission") != null }, 10000)
        // the phone turned, each page is made anew, shows and takes the finger's taps
        host.step("rotate landscape")
        host.waitUntil({ host.find("relative_permission") != null }, 10000)
        assertEquals("", host.click("relative_permission"))
        host.waitUntil({ host.top() is com.mivarex.bsamagent.detail.ui.DetailPermissionsActivity }, 10000)
        host.step("rotate portrait")
        val screen = shot(host, "permissions")
        assertTrue(screen, screen.contains(host.app().getString(R.string.permission_title, "Star Game")))
        val list = host.top()!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        assertTrue(list.adapter!!.itemCount >= 2)
        // its back arrow returns to the game
        assertEquals("", host.click("image_back"))
        host.waitUntil({ host.top() is DetailActivity }, 10000)
        assertTrue(host.top() is DetailActivity)
    }

    /** Dart's goGameDetail on the SDK channel (a post's game) opens the game's detail page. */
    @Test
    fun goGameDetailOnTheSdkChannelOpensTheDetailPage() {
        org.greenrobot.eventbus.EventBus.getDefault().let {
            if (it.isRegistered(com.mivarex.bsamagent.arsenal.ArsenalAgent)) it.unregister(com.mivarex.bsamagent.arsenal.ArsenalAgent)
        }
        val host = started()
        val post = """{"Id":3,"Title":"Level 5","UserInfo":{"UnionId":"u2","NickName":"Lin"},""" +
            """"GameInfo":[{"Id":101,"PkgName":"com.example.stargame","AppName":"Star Game"}]}"""
        val reply = host.callForReply("com.mivarex/bsamagentsdk", "goGameDetail",
            mapOf("data" to post, "subFrom" to "/post_list", "modelId" to 5, "params" to "{}"))
        assertTrue(reply[0] as String, (reply[0] as String).startsWith("reply"))
        host.waitUntil({ host.top() is DetailActivity && host.find("Star Game") != null }, 10000)
        val detail = host.top() as DetailActivity
        assertEquals("com.example.stargame", detail.pkgName)
        assertEquals("/post_list", detail.subFrom)
        assertEquals("5", detail.modelId)
    }

    /**
     * The H5 variant of the detail page: a game whose details name its own intro page (the unreleased Dragon
     * Quest Line) opens in DetailWithH5Fragment, the intro page in its first tab.
     */
    @Test
    fun gameWithAnIntroPageShowsItsH5Detail() {
        val host = started()
        val base = GameApiServer.get().baseUrl()
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=3&pkgName=com.example.dragon")))
        host.waitUntil({ host.top() is DetailActivity && host.find("Dragon Quest Line") != null }, 10000)
        val screen = shot(host, "h5-detail")
        val detail = (host.top() as DetailActivity).supportFragmentManager.fragments
            .first { it is com.mivarex.bsamagent.detail.ui.DetailWithH5Fragment }
        host.waitUntil({ detail.childFragmentManager.fragments.any { it is com.mivarex.bsamagent.detail.ui.BsWebViewFragment } }, 10000)
        val web = detail.childFragmentManager.fragments.first { it is com.mivarex.bsamagent.detail.ui.BsWebViewFragment }
            .requireView().findViewById<android.webkit.WebView>(R.id.webview)
        println("h5 detail url ${web.url} last ${shadowOf(web).lastLoadedUrl}")
        assertEquals("${base}intro/com.example.dragon.html", web.url)
        // its tabs: the intro page under the details title, then the reviews
        assertTrue(screen, screen.contains("\"" + host.app().getString(R.string.game_title_1) + "\""))
        assertTrue(screen, screen.contains("\"" + host.app().getString(R.string.game_title_4) + "\""))
        // an unreleased game: the button reserves it
        assertTrue(screen, screen.contains("\"" + host.app().getString(R.string.subscribe_false) + "\""))
        // the game's icon in the page's head is 64dp, as on the common detail page, not the screen's width
        val icon = host.find("iv_icon")!!
        val head = 64 * icon.resources.displayMetrics.density
        assertTrue("${icon.width}x${icon.height}", icon.width in 1..head.toInt() && icon.height in 1..head.toInt())
    }

    /** The write button's menu opens exactly as wide as its comment and post icons with their margins and divider. */
    @Test
    fun writeMenuOpensAsWideAsItsIcons() {
        val host = started()
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=3&pkgName=com.example.stargame")))
        host.waitUntil({ host.top() is DetailActivity && host.find("Star Game") != null }, 10000)
        assertEquals("", host.click("ll_comment"))
        host.waitFor(1000)
        val row = (host.find("lav_comment") as ViewGroup).getChildAt(0) as ViewGroup
        val content = (0 until row.childCount).map { row.getChildAt(it) }
            .sumOf { it.width + (it.layoutParams as ViewGroup.MarginLayoutParams).let { p -> p.leftMargin + p.rightMargin } }
        assertEquals(3, row.childCount)
        assertEquals(content, row.width)
    }

    /** The button of a list row: the progress button beside the row's game name. */
    private fun rowButton(host: Host, name: String): TextView {
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        val row = all(host.top()!!.window.decorView).filterIsInstance<ViewGroup>().first { g ->
            g.parent is androidx.recyclerview.widget.RecyclerView && all(g).any { it is TextView && it.text.toString() == name }
        }
        return all(row).first { it is com.mivarex.bsamagent.core.view.CommonProgressButton } as TextView
    }

    /**
     * The game buttons on a list (a box floor page's games): the button of an installed game reads Open and
     * starts the game's launcher activity; the button of an unreleased game reads Subscribe and
     * reserves it on the game API for the signed-in user.
     */
    @Test
    fun listButtonsOpenAnInstalledGameAndReserveAnUnreleasedOne() {
        val host = started()
        val base = GameApiServer.get().baseUrl()
        signIn(host)
        // Star Game, current version, is on the device with its launcher activity
        val pm = shadowOf(host.app().packageManager)
        pm.installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.example.stargame"
            longVersionCode = 3
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.stargame" }
        })
        val launcher = android.content.ComponentName("com.example.stargame", "com.example.stargame.MainActivity")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=4&floorPageType=8&feedId=7")))
        host.waitUntil({ host.top() is EquipmentBoxFloorPageActivity && host.find("Star Game") != null }, 15000)
        val app = host.app()
        val open = rowButton(host, "Star Game")
        assertEquals(app.getString(R.string.app_open), open.text.toString())
        shot(host, "list-buttons")
        // the row's game icon is drawn at a row's icon size (40dp), not the row's width
        val icon = host.find("iv_icon")!!
        val row = 40 * icon.resources.displayMetrics.density
        assertTrue("${icon.width}x${icon.height}", icon.width in 1..row.toInt() && icon.height in 1..row.toInt())
        open.performClick()
        // the game's launcher activity starts, outside the app
        var shown = ""
        host.waitUntil({ shown = host.screen("detail-list-open"); shown.contains(launcher.flattenToShortString()) }, 15000)
        assertTrue(shown, shown.contains(launcher.flattenToShortString()))

        // the unreleased game further down the list
        val list = host.top()!!.window.decorView.let { root ->
            fun first(v: View): androidx.recyclerview.widget.RecyclerView? = v as? androidx.recyclerview.widget.RecyclerView
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it)) } }
            first(root)!!
        }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.waitUntil({ host.find("Dragon Quest Line") != null }, 10000)
        val reserve = rowButton(host, "Dragon Quest Line")
        assertEquals(app.getString(R.string.subscribe_false), reserve.text.toString())
        reserve.performClick()
        val status = {
            okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
                .url("${base}v3/subscribe/status/com.example.dragon").header("token", "token-u1")
                .post(ByteArray(0).toRequestBody()).build()).execute().body!!.string()
        }
        host.waitUntil({ status().contains("\"Data\":true") }, 10000)
        assertTrue(status(), status().contains("\"Data\":true"))
    }

    private fun signIn(host: Host) = TestDevice.signIn(host.app())

    /**
     * The review entry of a game with a forum (the comment button's icons) opens the review page,
     * and the review sent there is listed on the game's page.
     */
    @Test
    fun reviewEntryOfAGameWithAForumOpensTheReviewPage() {
        val host = started()
        signIn(host)
        shadowOf(host.app().packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.example.stargame"
            longVersionCode = 3
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.stargame" }
        })
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=3&pkgName=com.example.stargame")))
        host.waitUntil({ host.top() is DetailActivity && host.find("Forum") != null }, 10000)
        // the comment button opens its menu over a mask; a tap on the mask closes it
        assertEquals("", host.step("click ll_comment"))
        host.waitFor(1000)
        assertEquals("", host.step("click fl_btn_container 50% 20%"))
        host.waitUntil({ host.find("fl_btn_container") == null }, 10000)
        assertTrue(host.find("ll_comment") != null && host.find("ic_comments") == null)
        assertEquals("", host.step("click ll_comment"))
        host.waitFor(1000)
        assertEquals("", host.step("click ic_comments"))
        host.waitUntil({ host.top() is com.mivarex.bsamagent.detail.ui.WritingCommentActivity }, 10000)
        assertTrue(host.top() is com.mivarex.bsamagent.detail.ui.WritingCommentActivity)
        // a review sent from the page turned sideways is listed on the game's page when it
        // comes back on top (the page asks for portrait: the screen turns back for it)
        host.step("rotate landscape")
        assertEquals("", host.step("click RatingBar 78% 50%"))
        assertEquals("", host.step("type writing Good ships, bright stars"))
        assertEquals("", host.step("click send"))
        host.waitUntil({ host.top() is DetailActivity }, 10000)
        assertEquals("", host.step("click Reviews"))
        host.waitUntil({ host.find("Good ships, bright stars") != null }, 10000)
        assertEquals("", host.step("click Good ships, bright stars"))
    }

    /**
     * A game's Reviews tab with more reviews than a page (20): drags reach the list's
     * end and the next page loads (the oldest of Block Puzzle's 21 reviews shows).
     */
    @Test
    fun reviewsTabLoadsItsNextPageAtTheListsEnd() {
        val host = started()
        for (i in 0..20) TestDevice.api("v3/comment/add", "token-u1", """{"PkgName":"com.example.puzzle","CommentType":1,"TypeID":0,"Score":5,"Content":"${if (i == 0) "Oldest puzzle review" else "Puzzle review $i"}","ImgUrls":[]}""")
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("bsamagent://box?type=3&pkgName=com.example.puzzle")))
        host.waitUntil({ host.top() is DetailActivity && host.find("Reviews") != null }, 10000)
        assertEquals("", host.step("click Reviews"))
        host.waitUntil({ host.find("Puzzle review 20") != null }, 10000)
        for (i in 0 until 30) if (host.find("Oldest puzzle review") == null) host.step("drag tv_comment_content tab_layout").also { host.waitFor(300) }
        assertTrue(shot(host, "reviews-more"), host.find("Oldest puzzle review") != null)
    }

    /**
     * A video post's player set to full screen asks for landscape: the screen turns,
     * the player fills it; back leaves full screen and the screen turns back.
     */
    @Test
    fun fullScreenVideoTurnsTheScreenAndBackTurnsItBack() {
        val host = started()
        host.open(Intent(host.app(), com.mivarex.bsamagent.detail.ui.PostDetailActivity::class.java)
            .putExtra("post_id", 4).putExtra("subFrom", "/home"))
        host.waitUntil({ host.find("iv_player") != null }, 10000)
        assertEquals("", host.step("click iv_player"))
        host.waitUntil({ host.find("player_view") != null }, 10000)
        assertEquals("", host.step("click player_view"))
        assertEquals("", host.step("click exo_fullscreen"))
        val page = host.top()!!.window.decorView
        val player = host.find("player_view")!!
        assertEquals("the player fills the screen, turned", "${page.width}x${page.height} true",
            "${player.width}x${player.height} ${page.width > page.height}")
        host.step("back")
        assertEquals(android.content.res.Configuration.ORIENTATION_PORTRAIT, host.app().resources.configuration.orientation)
        assertTrue("${page.width}x${page.height}", host.top() is com.mivarex.bsamagent.detail.ui.PostDetailActivity && page.width < page.height)
    }

    /**
     * A video post's play button, in a game's Forum tab and on the forum page (Latest: the video
     * post first), plays the video in its card over the cover, and it keeps playing (autoplay set to never first:
     * on Wi-Fi it would play there by itself).
     */
    @Test
    fun forumVideoPostPlaysOverItsCover() {
        val host = started()
        host.step("""call com.mivarex/bsamagentsdk jumpSetting {"subFrom":"/my"}""")
        host.waitFor(2000)
        for (step in listOf("click item_video_play", "click Never autoplay", "back")) assertEquals("", host.step(step))
        for (page in listOf(listOf("open bsamagent://box?type=3&pkgName=com.example.stargame", "click Forum", "click Hottest"),
                listOf("""call com.mivarex/bsamagentsdk startForumMain {"pkgName":"com.example.stargame","appName":"Star Game","subFrom":"/home","params":"{}","subInfoId":0}""", "click Hottest"))) {
            for (step in page) { host.step(step); host.waitFor(3000) }
            assertEquals("", host.step("click Latest"))
            host.waitFor(2000)
            assertEquals("", host.step("click iv_player"))
            host.waitFor(2000)
            val card = host.find("iv_player")!!.parent as ViewGroup
            val box = card.findViewById<View>(R.id.player_container)?.takeIf { it.findViewById<View>(R.id.player_view) != null }
            fun rect(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { "${it[0]},${it[1]} ${v.width}x${v.height}" }
            val screen = host.screen("detail-forum-video")
            assertEquals(screen, rect(card), box?.let(::rect))
            assertTrue(screen, (box!!.findViewById<TextView>(R.id.exo_position)).text != "00:00")
        }
    }

    /** A comment typed into the post's editor is sent and listed; a long press on it deletes it. */
    @Test
    fun postCommentIsTypedSentAndDeletedByALongPress() {
        val host = started()
        signIn(host)
        host.open(Intent(host.app(), com.mivarex.bsamagent.detail.ui.PostDetailActivity::class.java)
            .putExtra("post_id", 1).putExtra("subFrom", "/home"))
        // the page's first comment list answered too: answered after the comment is sent, its older list
        // would replace the sent comment's row (under the finger that holds it)
        host.waitUntil({ host.find("Best ship?") != null && host.find("tv_comment") != null
            && (host.top() as com.mivarex.bsamagent.detail.ui.PostDetailActivity).postDetailViewModel.commentData.value != null }, 10000)
        host.step("click tv_comment")
        host.waitUntil({ host.find("hyper_content") != null }, 10000)
        assertEquals("", host.step("type hyper_content Nice ship"))
        host.step("click send_comment")
        host.waitUntil({ host.find("Comments 1") != null && host.find("Nice ship") != null }, 10000)
        // the page settles a moment after its reload before the finger holds the sent comment
        host.step("wait 1000")
        assertEquals("", host.step("hold \"Nice ship\""))
        host.waitUntil({ host.find("tv_delete_comment") != null }, 10000)
        assertEquals("", host.step("click tv_delete_comment"))
        host.waitUntil({ host.find("Nice ship") == null }, 10000)
        assertEquals(null, host.find("Nice ship"))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * On a game's video posts, a post's comment button opens its comment dialog
     * (CommentDialogFragment, empty at first); a comment written there is sent and listed.
     */
    @Test
    fun videoPostCommentDialogListsTheWrittenComment() {
        val host = started()
        signIn(host)
        host.open(Intent(host.app(), com.mivarex.bsamagent.detail.ui.VideoPlayerActivity::class.java)
            .putExtra("listResourceId", 101).putExtra("isLoadNetworkData", true)
            .putExtra("subFrom", "/post_list_video"))
        host.waitUntil({ host.find("Best ship?") != null }, 10000)
        val player = host.top() as com.mivarex.bsamagent.detail.ui.VideoPlayerActivity
        assertEquals("", host.click("iv_comment"))
        fun dialog() = player.supportFragmentManager.fragments
            .firstOrNull { it is com.mivarex.bsamagent.detail.ui.CommentDialogFragment }?.view
        host.waitUntil({ dialog() != null }, 10000)
        val view = dialog()!!
        host.waitUntil({ host.find(host.app().getString(R.string.first_comment)) != null }, 10000)
        // the dialog's comment bar and send button read their words
        assertTrue(shot(host, "video-comments").contains("#tv_comment \"" + host.app().getString(R.string.comment) + "\""))

        view.findViewById<View>(R.id.tv_comment).performClick()
        host.waitUntil({ view.findViewById<View>(R.id.fl_comment_menu).visibility == View.VISIBLE }, 10000)
        assertTrue(host.screen().contains("#send_reply \"" + host.app().getString(R.string.editor_send) + "\""))
        view.findViewById<com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor>(R.id.hyper_content)
            .lastFocusEdit!!.setText("Fast ships win")
        view.findViewById<View>(R.id.send_reply).performClick()
        val list = view.findViewById<ViewGroup>(R.id.recycler)
        host.waitUntil({ texts(list).contains("Fast ships win") }, 10000)
        assertTrue(texts(list).toString(), texts(list).contains("Fast ships win"))
    }

    /**
     * A post comment with a picture on the post's screen (PostDetailActivity's comment
     * panel): the picture picked through the picker (Matisse's stand-in, the system's content
     * picker) is uploaded, the comment is sent with its URL and listed with the picture.
     */
    @Test
    fun postCommentWithAPictureIsListedWithIt() {
        val host = started()
        signIn(host)
        host.open(Intent(host.app(), com.mivarex.bsamagent.detail.ui.PostDetailActivity::class.java)
            .putExtra("post_id", 3).putExtra("subFrom", "/home"))
        host.waitUntil({ host.find("Level 5") != null }, 10000)
        val post = host.top() as com.mivarex.bsamagent.detail.ui.PostDetailActivity
        post.findViewById<View>(R.id.tv_comment).performClick()
        host.waitUntil({ post.findViewById<View>(R.id.rlt_comment_menu).visibility == View.VISIBLE }, 10000)

        // the app asks for storage first (the user allows it), then the picker opens; the user picks a picture
        assertEquals("", host.click("insert_image"))
        host.step("grant android.permission.READ_EXTERNAL_STORAGE")
        host.step("grant android.permission.WRITE_EXTERNAL_STORAGE")
        // the permission page took the keyboard down, and the editor's row with it: the user opens it again
        post.findViewById<View>(R.id.tv_comment).performClick()
        host.waitUntil({ post.findViewById<View>(R.id.rlt_comment_menu).visibility == View.VISIBLE }, 10000)
        assertEquals("", host.click("insert_image"))
        val picture = java.io.File(host.app().cacheDir, "ship.png")
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        host.step("pick " + picture.path)
        // shown under the editor and uploaded; the comment takes the uploaded picture's URL
        val uploaded = com.mivarex.bsamagent.detail.ui.PostDetailActivity::class.java
            .getDeclaredField("uploadImagePath").apply { isAccessible = true }
        host.waitUntil({ uploaded.get(post) != null }, 10000)
        assertEquals(View.VISIBLE, post.findViewById<View>(R.id.fl_image_content).visibility)

        post.findViewById<com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor>(R.id.hyper_content)
            .lastFocusEdit!!.setText("Try the red ship")
        shot(host, "post-comment-picture")
        post.findViewById<View>(R.id.send_comment).performClick()
        val list = post.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_post_detail)
        fun comment() = (list.adapter as com.drakeet.multitype.MultiTypeAdapter).items
            .filterIsInstance<com.mivarex.bsamagent.core.data.PostComment>()
            .firstOrNull { c -> c.mediaList.any { it.inputStr?.any { t -> t.textStr == "Try the red ship" } == true } }
        host.waitUntil({ comment() != null }, 10000)
        val images = comment()!!.mediaList.filter { it.type == 2 }
        assertEquals(1, images.size)
        assertTrue(images[0].imagePath!!, images[0].imagePath!!.startsWith("http://127.0.0.1:"))
        assertTrue(images[0].imagePath!!, images[0].imagePath!!.endsWith(".png"))
    }
}
