package com.mivarex.bsamagent

import com.mivarex.bsamagent.butler.TestDevice
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import java.io.File
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.chosen.DailyChosenActivity
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.view.hypertext.view.HyperTextEditor
import com.mivarex.bsamagent.detail.ui.DetailActivity
import com.mivarex.bsamagent.discover.AppEditorActivity
import com.mivarex.bsamagent.discover.FollowedPickActivity
import com.mivarex.bsamagent.discover.GamePickActivity
import com.mivarex.bsamagent.home.ClassifyListFragment
import com.mivarex.bsamagent.home.ClassifyPageActivity
import com.mivarex.bsamagent.welfare.campaign.LotteryActivity
import com.mivarex.marsweb.ui.MarsWebFragment
import com.mivarex.bsamagent.core.login.PrimePromptDialog
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.home.ThematicListActivity
import com.mivarex.bsamagent.mine.AppSettingActivity
import com.mivarex.bsamagent.mine.MineContactActivity
import com.mivarex.bsamagent.search.SearchGameActivity
import com.mivarex.bsamagent.statement.StatementActivity
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The game center screens, each through the app's start. The
 * ARouter route tables of these screens are not in the build yet (they name every routed screen),
 * so a screen the program opens through ARouter is started with the intent ARouter would send:
 * its class and the extras its injector reads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensATest {

    /**
     * Topic pages: a thematic collection shows the collection's name and one picture per
     * theme, from the game API.
     */
    @Test
    fun thematicListShowsTheCollectionsThemes() {
        val host = Host()
        host.start()
        host.open(
            Intent().setClassName(host.app(), ThematicListActivity::class.java.name)
                .putExtra("rankId", 31).putExtra("subFrom", "/home")
        )
        host.waitUntil({ host.find("Editors' themes") != null }, 10000)
        // each theme is its vertical picture, loaded from the game API, not the grey placeholder
        val rows = host.top().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        fun pictures() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<android.widget.ImageView>(R.id.iv_img).drawable }
        host.waitUntil({ pictures().size == 2 && pictures().all { it is android.graphics.drawable.BitmapDrawable } }, 10000)
        val screen = shot(host, "job4-thematic")
        assertEquals(screen, 2, screen.split("#iv_img").size - 1)
        assertTrue(pictures().toString(), pictures().all { it is android.graphics.drawable.BitmapDrawable })
        // the back arrow shows and closes the page
        assertEquals("", host.click("btnUp"))
        host.waitUntil({ host.top() !is ThematicListActivity }, 10000)
        assertTrue(host.top() !is ThematicListActivity)
    }

    /** A refresh that fails keeps the loaded page, so a load-more then asks the page after it. */
    @Test
    fun thematicListLoadsTheNextPageAfterAFailedRefresh() {
        val host = Host()
        host.start()
        host.open(
            Intent().setClassName(host.app(), ThematicListActivity::class.java.name)
                .putExtra("rankId", 31).putExtra("subFrom", "/home")
        )
        host.waitUntil({ host.find("iv_img") != null }, 10000)
        val page = host.top() as ThematicListActivity
        val rows = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        assertEquals(2, rows.adapter!!.itemCount)
        // a collection the game API does not know, so the pull to refresh fails
        page.rankId = 99
        assertEquals("", host.step("drag iv_img recycler 50% 95%"))
        host.waitFor(3000)
        assertTrue(host.screen().contains(host.app().getString(R.string.network_error_tips)))
        page.rankId = 31
        assertEquals("", host.step("drag recycler tv_title"))
        host.waitFor(3000)
        assertEquals(2, rows.adapter!!.itemCount)
    }

    /** Dart's bannerJump to a parent module, then the module's "more": All picks with its tabs. */
    private fun allPicks(): Host {
        val host = started()
        host.call("com.mivarex/bsamagentsdk", "bannerJump", mapOf("params" to "{}", "banner" to
            """{"ID":"11","Name":"Featured","Description":"Featured","SuperName":"Home","JumpType":6,"FeedId":11}"""))
        host.waitUntil({ host.find("All picks") != null }, 15000)
        host.click("All picks")
        host.waitUntil({ host.top() is ParentModuleFloorPageActivity && host.find("Racing") != null }, 15000)
        return host
    }

    /**
     * A parent module's floor page (Dart's bannerJump, then the module's "more") shows its
     * Racing tab's own floor (the tab's FeedId): the racing game, as a picture from the game API.
     */
    @Test
    fun parentModuleRacingTabShowsItsFloor() {
        val host = allPicks()
        host.click("Racing")
        fun rows() = (host.top() as ParentModuleFloorPageActivity).supportFragmentManager.fragments
            .filterIsInstance<com.mivarex.bsamagent.list.ParentFloorPageFragment>().firstOrNull { it.isResumed && it.arguments?.getInt("feed_id") == 6 }
            ?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        fun pictures() = rows()?.let { r -> (0 until r.childCount).map { ((r.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as android.widget.ImageView).drawable } }.orEmpty()
        host.waitUntil({ pictures().size == 1 && pictures()[0] is android.graphics.drawable.BitmapDrawable }, 15000)
        shot(host, "racing-tab")
        assertTrue(pictures().toString(), pictures().size == 1 && pictures()[0] is android.graphics.drawable.BitmapDrawable)
        // the pictures start right under the tabs
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertEquals(top(host.find("tab_layout")!!) + host.find("tab_layout")!!.height, top(host.find("view_pager_home")!!))
        // the back arrow closes the page
        assertEquals("", host.click("btn_up"))
        host.waitUntil({ host.top() !is ParentModuleFloorPageActivity }, 10000)
        assertTrue(host.top() !is ParentModuleFloorPageActivity)
    }

    /**
     * All picks takes the turn itself (its tabs' fragments, made with their banner,
     * are not made anew): turned landscape and back, a tap on its Racing row opens the game's page.
     */
    @Test
    fun allPicksTurnedAndBackOpensARowsGame() {
        val host = allPicks()
        for (step in listOf("rotate landscape", "click Racing", "wait 3000", "rotate portrait", "click recycler 50% 10%")) {
            assertEquals(step, "", host.step(step))
        }
        host.waitUntil({ host.top() is DetailActivity && host.find("Road Racer") != null }, 10000)
        assertTrue(host.screen(), host.top() is DetailActivity && host.find("Road Racer") != null)
    }

    /** The daily picks page lists the activity's games from the game API. */
    @Test
    fun dailyPicksListTheActivityGames() {
        val host = Host()
        host.start()
        val opened = host.open(
            Intent().setClassName(host.app(), DailyChosenActivity::class.java.name)
                .putExtra("title", "Weekend picks").putExtra("actId", 7).putExtra("subFrom", "/home")
        )
        assertEquals("opened " + DailyChosenActivity::class.java.name, opened)
        host.waitUntil({ host.find("Star Game") != null }, 10000)
        val screen = shot(host, "job9-daily-picks")
        assertTrue(screen, screen.contains("\"Weekend picks\""))
        // the seed games, in the server's order (the first row of the two-column grid)
        for (name in listOf("Star Game", "Road Racer")) {
            assertTrue(screen, screen.contains(name))
        }
        assertEquals("", host.click("iv_back"))
        host.waitUntil({ host.top() !is DailyChosenActivity }, 10000)
        assertTrue(host.top() !is DailyChosenActivity)
    }

    /**
     * An entry from the game space once the statement was accepted routes at once (no
     * consent dialog), as the game space (route source "sharkspace"). The consent dialog of a first
     * entry inflates space/GameSpaceRootLayout, which is not in the build yet.
     */
    @Test
    fun transferRoutesAtOnceAfterConsent() {
        val host = Host()
        host.start()
        SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
        AgentEnv.routeSource = "other"
        host.open(
            Intent().setClassName(host.app(), TransferActivity::class.java.name)
                .putExtra("feedType", TransferActivity.TO_DAILYCHOSEN).putExtra("actId", 7)
                .putExtra("title", "Weekend picks")
        )
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog == null || !dialog.isShowing)
        assertEquals("sharkspace", AgentEnv.routeSource)
    }

    /**
     * First run: with nothing accepted yet the game center opens on the consent page;
     * continuing stores the consent and shows the must-install guide with the server's games;
     * its "go" button marks the guide done and leaves for the main screen.
     */
    @Test
    fun firstRunConsentThenMustInstallGuide() {
        val host = Host()
        host.start()
        host.open(Intent().setClassName(host.app(), StatementActivity::class.java.name))
        host.waitUntil({ host.find("tv_continue") != null }, 10000)
        // its buttons read their words
        val consent = shot(host, "job1-consent")
        assertTrue(consent, consent.contains("#tv_quit \"Disagree and exit\"") && consent.contains("#tv_continue \"Agree\""))
        host.click("tv_continue")
        assertTrue(SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT))
        host.waitUntil({ host.find("Star Game") != null }, 10000)
        val guide = shot(host, "job1-guide")
        assertTrue(guide, guide.contains("#tv_neccessary_install_go"))
        host.click("tv_neccessary_install_go")
        assertTrue(SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_GUIDE))
    }

    /**
     * Search with an empty query takes the rotating hint word the page was opened with
     * (the main screen's search banner passes it as hotData) and lists its results.
     */
    @Test
    fun emptySearchTakesTheHintWord() {
        val host = Host()
        host.start()
        host.open(
            Intent().setClassName(host.app(), SearchGameActivity::class.java.name)
                .putExtra("hotData", "Star").putExtra("subFrom", "/home")
        )
        host.waitFor(500)
        host.click("search")
        host.waitUntil({ host.find("Star Game") != null }, 10000)
        val screen = shot(host, "job8-search")
        assertTrue(screen, screen.contains("#et_search \"Star\""))
        assertTrue(screen, screen.contains("Star Game"))
    }

    /** Search from the main screen's search bar: a hot word fills the field, clear empties it. */
    @Test
    fun searchClearEmptiesTheField() {
        val host = started()
        host.call("com.mivarex/bsamagentsdk", "adJumpDeepLink", mapOf("body" to """{"type":1000,"tabLocation":"home"}"""))
        host.waitUntil({ host.find("search_tip") != null }, 10000)
        host.click("search_tip")
        host.waitUntil({ host.find("racing") != null }, 10000)
        host.click("racing")
        host.waitUntil({ host.find("Race on city roads") != null }, 10000)
        assertTrue(host.screen().contains("#et_search \"racing\""))
        host.click("clearText")
        val screen = shot(host, "search-cleared")
        assertTrue(screen, screen.contains("#hotWordRecycleView") && !screen.contains("#et_search \"racing\""))
        // the back arrow returns to the main screen
        assertEquals("", host.click("iv_back"))
        host.waitUntil({ host.top() is AppMainActivity }, 10000)
        assertTrue(host.top() is AppMainActivity)
    }

    /** The search page opened from the main screen's search bar takes a word typed into the field its hint names, and finds the game. */
    @Test
    fun wordTypedByTheHintFindsAGame() {
        val host = started()
        host.call("com.mivarex/bsamagentsdk", "adJumpDeepLink", mapOf("body" to """{"type":1000,"tabLocation":"home"}"""))
        host.waitUntil({ host.find("search_tip") != null }, 10000)
        host.click("search_tip")
        host.waitUntil({ host.top() is SearchGameActivity }, 10000)
        assertEquals("", host.step("type \"Search games\" Racer"))
        // the typed word's suggestions name the game too: the search is tapped once they show, and
        // the game once the search's own results (their "You may also like" row) have replaced
        // them, or the tap falls on a row the list is rebuilding and is lost
        host.waitUntil({ host.find("Road Racer") != null }, 10000)
        host.click("search")
        host.waitUntil({ host.find("You may also like") != null }, 10000)
        assertTrue(shot(host, "search-by-hint").contains("Road Racer"))
        // the game's page opened from the results comes up with no text field focused, so
        // the keyboard the search field raised goes down and back returns to the results
        host.click("Road Racer")
        host.waitUntil({ host.top() is DetailActivity }, 10000)
        assertTrue(host.top() is DetailActivity)
        host.step("back")
        assertTrue(host.top() is SearchGameActivity && host.screen().contains("#et_search \"Racer\""))
    }

    /**
     * A search with more hits than a page (10), on the search page and in the game
     * picker (the same layout): drags reach the list's end, the next page loads and its hit opens.
     * The 11 games are added to the game API's seed for this test only.
     */
    @Test
    fun searchLoadsItsNextPageAtTheListsEnd() {
        val added = (0..10).map { com.google.gson.JsonParser.parseString("""{"ID":${300 + it},"PkgName":"com.example.lantern$it","AppName":"${if (it == 10) "Lantern Marsh" else "Lantern $it"}","Title":"Lamps","VersionCode":1,"VersionName":"1.0","Apk":"","Tags":[],"Status":1,"Reservations":0,"Provider":"Lamp Works","UpdateContent":"","Content":"Light the way."}""") }
        TestDevice.seed { seed -> added.forEach(seed.getAsJsonArray("games")::add) }
        // signed in: the picker asks a signed-out user to sign in first
        val host = signedIn()
        try {
            for (page in listOf(GamePickActivity::class.java, SearchGameActivity::class.java)) {
                host.open(Intent().setClassName(host.app(), page.name))
                host.waitFor(500)
                val shown = host.top()
                // the typed word's suggestions (no paging) come first; the search is tapped once they show
                host.step("type et_search lantern")
                host.waitUntil({ host.find("Lantern 0") != null }, 10000)
                host.click("search")
                host.waitFor(2000)
                for (i in 0 until 30) if (host.find("Lantern Marsh") == null) host.step("drag resultRecyclerView search").also { host.waitFor(300) }
                assertEquals(shot(host, "search-more"), "", host.click("Lantern Marsh"))
                // the picker hands the game back; the search page opens the game's page, which shows it once loaded
                val opened = { if (shown is GamePickActivity) shadowOf(shown).resultIntent?.hasExtra("related_game") == true
                    else host.top() is DetailActivity && host.find("Lantern Marsh") != null }
                host.waitUntil(opened, 10000)
                assertTrue(host.screen(), opened())
            }
        } finally {
            TestDevice.seed { seed -> added.forEach(seed.getAsJsonArray("games")::remove) }
            signIn(host, false)
        }
    }

    /** The app's start. */
    private fun started(): Host {
        val host = Host()
        host.start()
        return host
    }

    /**
     * The settings Dart opens (jumpSetting, route /mine/AppSettingActivity) label their rows
     * and show the game API's answer to the app's own update check; the privacy row
     * opens PrivacyActivity, whose permission-management row opens the page listing each permission.
     */
    @Test
    fun settingsPrivacyEntryLeadsToPermissionManagement() {
        val host = started()
        host.call("com.mivarex/bsamagentsdk", "jumpSetting", mapOf("subFrom" to "/my"))
        host.waitUntil({ host.top() is AppSettingActivity && host.find("New version") != null }, 10000)
        val settings = shot(host, "job16-settings")
        assertTrue(settings, settings.contains("\"New version\""))
        assertTrue(settings, settings.contains("\"Check for updates\"") && settings.contains("\"Beta test\""))
        host.click("Privacy")
        host.waitUntil({ host.top() is PrivacyActivity }, 10000)
        host.click("Permission management")
        host.waitUntil({ host.top() is PermissionManagementActivity }, 10000)
        val screen = shot(host, "job16-permissions")
        assertTrue(screen, screen.contains("\"Storage\""))
    }

    /**
     * The contact page (route /mine/MineContactActivity) shows the service
     * contacts; its customer-service row, signed out, has no profile for the chat, so it starts
     * the login, which asks first with the login prompt over the page.
     */
    @Test
    fun customerServiceSignedOutAsksToLogIn() {
        val host = started()
        signIn(host, false)
        CommonStartActivity.startWithContact()
        host.waitUntil({ host.top() is MineContactActivity && host.find("rl_custom_service") != null }, 10000)
        val screen = shot(host, "job17-contact")
        assertTrue(screen, screen.contains("800000000"))
        host.click("rl_custom_service")
        host.waitUntil({ ShadowDialog.getLatestDialog()?.isShowing == true }, 10000)
        shot(host, "job18-login-prompt")
        assertTrue(ShadowDialog.getLatestDialog() is PrimePromptDialog)
    }

    /**
     * Community: the all-forums page (route /bsamagent/AllForumActivity) lists the game
     * API's forum circles, one per game, sorted by name (signed out: none followed).
     */
    @Test
    fun allForumsListTheServersCircles() {
        val host = started()
        CommonStartActivity.startAllForumPage()
        host.waitUntil({ host.top() is AllForumActivity && host.find("Block Puzzle") != null }, 10000)
        val screen = shot(host, "job7-all-forums")
        // the first rows, by name (the rows below fall past the screen's edge)
        assertTrue(screen, screen.indexOf("\"Block Puzzle\"") < screen.indexOf("\"Dragon Quest Line\""))
    }

    /** The app's start and the game API's user u1 signed in. */
    private fun signedIn(): Host {
        val host = started()
        signIn(host, true)
        return host
    }

    /** Signs u1 in or everyone out (the database outlives a test: its instance is kept per JVM). */
    private fun signIn(host: Host, signedIn: Boolean) = TestDevice.signIn(host.app(), signedIn)

    /**
     * Post editor: the editor (route /discover/AppEditorActivity) relates a game picked
     * from the user's downloaded games (GamePickActivity), takes a picture from the gallery, which
     * is uploaded through the COS client to the replacement, and sends the post, which the
     * replacement then lists in that game's forum with the picture's URL.
     */
    @Test
    fun postEditorRelatesAGameUploadsAPictureAndPosts() {
        val host = signedIn()
        try {
            editorPost(host)
        } finally {
            signIn(host, false)
        }
    }

    private fun editorPost(host: Host) {
        TestDevice.api("v3/game/download/report", "token-u1", """{"DownloadPkgName":"com.example.racer"}""")
        CommonStartActivity.startPostEditorPage()
        host.waitUntil({ host.top() is AppEditorActivity }, 10000)
        val editor = host.top()
        host.click("associate_game_ll")
        host.waitUntil({ host.top() is GamePickActivity && host.find("Road Racer") != null }, 10000)
        val picker = host.top()
        shot(host, "job7-game-pick")
        // the system hands the picker's result back to the editor
        host.click("Road Racer")
        host.waitUntil({ host.top() === editor && picker.isDestroyed }, 10000)

        // the picture button of the keyboard's menu (shown while the keyboard is up) asks for
        // storage first (the user allows it), then the system's picker for a picture, which returns one;
        // a denial shows the guide's sentence over Cancel (back to the editor) and Settings (the app's settings page)
        for (button in listOf(R.string.dialog_btn_cancel, R.string.my_list_5)) {
            editor.findViewById<View>(R.id.insert_image).performClick()
            host.step("deny android.permission.READ_EXTERNAL_STORAGE")
            host.step("deny android.permission.WRITE_EXTERNAL_STORAGE")
            assertEquals("", host.click(host.app().getString(button)))
            host.waitUntil({ host.top() === editor }, 10000)
        }
        assertTrue(host.screen().contains("outside the app: Intent { act=" + android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
        // back leaves the settings page for the editor, whose taps it kept out of reach
        host.step("back")
        editor.findViewById<View>(R.id.insert_image).performClick()
        host.step("grant android.permission.READ_EXTERNAL_STORAGE")
        host.step("grant android.permission.WRITE_EXTERNAL_STORAGE")
        editor.findViewById<View>(R.id.insert_image).performClick()
        val picture = File(host.app().cacheDir, "lap.png")
        picture.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        assertTrue(host.step("pick " + picture.path).contains(Intent.ACTION_GET_CONTENT))
        val content = editor.findViewById<HyperTextEditor>(R.id.hyper_content)
        host.waitUntil({
            content.buildEditData().any { it.type == 2 && it.imagePath.orEmpty().startsWith("http") }
        }, 10000)
        host.step("type Title Lap record")
        content.lastFocusEdit!!.setText("My best lap today.")
        val screen = shot(host, "job7-editor")
        assertTrue(screen, screen.contains("\"Road Racer\""))
        assertTrue(!CosXmlManager.isTransferring())
        host.click("send")
        host.waitUntil({ editor.isFinishing }, 10000)

        val posts = TestDevice.api("v3/post/list/0/50", "token-u1", """{"BusinessID":"com.example.racer"}""")
            .getJSONObject("Data").getJSONArray("Posts")
        val sent = (0 until posts.length()).map { posts.getJSONObject(it) }.single { it.getString("Title") == "Lap record" }
        assertEquals(102, sent.getJSONArray("AppIds").getInt(0))
        assertTrue(sent.toString(), sent.getJSONArray("ImgUrls").getString(0).contains("/cos/forum-1000/"))
    }

    /**
     * The editor opened by Dart with a related game (openPostEdit) changes it from the
     * game's row: the row opens the game picker, and the picked game replaces the related one.
     */
    @Test
    fun postEditorRelatedGameRowOpensTheGamePicker() {
        val host = signedIn()
        try {
            TestDevice.api("v3/game/download/report", "token-u1", """{"DownloadPkgName":"com.example.racer"}""")
            host.call("com.mivarex/bsamagentsdk", "openPostEdit", mapOf("subFrom" to "/tool_box", "pointInfo" to "",
                "game" to """{"Id":1,"PkgName":"com.example.stargame","AppName":"Star Game","AppIcon":"","Title":"Stars"}"""))
            host.waitUntil({ host.top() is AppEditorActivity && host.find("Star Game") != null }, 10000)
            val editor = host.top()
            host.click("related_game")
            host.waitUntil({ host.top() is GamePickActivity && host.find("Road Racer") != null }, 10000)
            host.click("Road Racer")
            host.waitUntil({ host.top() === editor && host.find("Road Racer") != null }, 10000)
            assertTrue(host.find("Star Game") == null)
            editor.finish()
        } finally {
            CosXmlManager.removeUploadListener()
            signIn(host, false)
        }
    }

    /** A video picked in the editor while the phone is offline, whose upload never starts, is not put in the post; online it is. */
    @Test
    fun postEditorKeepsOutAVideoItCouldNotUpload() {
        val host = signedIn()
        try {
            CommonStartActivity.startPostEditorPage()
            host.waitUntil({ host.top() is AppEditorActivity }, 10000)
            val editor = host.top()
            shadowOf(host.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val video = File(host.app().cacheDir, "lap.mp4").apply { writeBytes(ByteArray(64)) }
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.path, 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
            val content = editor.findViewById<HyperTextEditor>(R.id.hyper_content)
            fun videos() = content.buildEditData().count { it.type == 3 }
            for ((network, shown) in listOf("none" to 0, "wifi" to 1)) {
                host.step("network $network")
                editor.findViewById<View>(R.id.insert_video).performClick()
                host.step("pick " + video.path)
                host.waitUntil({ videos() == 1 }, 3000)
                assertEquals(network, shown, videos())
            }
            editor.finish()
        } finally {
            CosXmlManager.removeUploadListener()
            signIn(host, false)
        }
    }

    /**
     * Post editor: the editor's @ button opens FollowedPickActivity (route
     * /discover/FollowedPickActivity, for result 1001), which lists the users u1 follows on the
     * game API; the picked one is mentioned in the post's text.
     */
    @Test
    fun postEditorMentionsAFollowedUser() {
        val host = signedIn()
        try {
            TestDevice.api("v3/user/follow/u2/true", "token-u1", "{}")
            CommonStartActivity.startPostEditorPage()
            host.waitUntil({ host.top() is AppEditorActivity }, 10000)
            val editor = host.top()
            editor.findViewById<View>(R.id.at_friend).performClick()
            assertEquals(1001, shadowOf(editor).peekNextStartedActivityForResult().requestCode)
            host.waitUntil({ host.top() is FollowedPickActivity && host.find("Lin") != null }, 10000)
            val picker = host.top()
            shot(host, "job7-followed-pick")
            // the system hands the picker's result back to the editor
            host.click("Lin")
            host.waitUntil({ host.top() === editor && picker.isDestroyed }, 10000)
            val content = editor.findViewById<HyperTextEditor>(R.id.hyper_content)
            assertEquals("@Lin ", content.lastFocusEdit!!.text.toString())
            assertEquals(1, content.getAtFriendCount())
            // a field added after a field that starts with a mention keeps its own text
            val first = content.lastFocusEdit
            content.addEditTextAtIndex(1, "ok")
            assertEquals("ok", content.lastFocusEdit!!.text.toString())
            first!!.requestFocus()
            // a mention in a second field: each field's mention keeps its own user, listed once however often the data is built
            content.lastFocusEdit!!.text.insert(0, "Hi ")
            content.addEditTextAtIndex(1, android.text.SpannableString("@Ada").apply {
                setSpan(com.mivarex.bsamagent.core.view.hypertext.span.AtClickSpan("u1", null), 0, 4, 0) })
            content.buildEditData()
            val mentions = content.buildEditData().flatMap { it.inputStr.orEmpty() }.filter { it.styleType == listOf(5) }
            assertEquals(listOf(listOf("u2"), listOf("u1")), mentions.map { it.value })
            assertEquals(listOf("u2", "u1"), content.atUnionIdList)
            // after a selected range is replaced, a backspace after a mention still removes the whole mention
            content.addEditTextAtIndex(2, android.text.SpannableString("ab @Bo ").apply {
                setSpan(com.mivarex.bsamagent.core.view.hypertext.span.AtClickSpan("u3", null), 3, 6, 0) })
            val field = content.lastFocusEdit!!
            field.setSelection(0, 2)
            field.text.replace(0, 2, "c")
            field.setSelection(field.length())
            field.text.delete(field.length() - 1, field.length())
            assertEquals("c ", field.text.toString())
            // a tap inside a mention that ends its field, with no space after it, puts the caret at the field's end
            val layout = content.getChildAt(0) as android.view.ViewGroup
            val ada = layout.getChildAt(1) as EditText
            ada.requestFocus()
            ada.setSelection(2)
            assertEquals(4, ada.selectionStart)
            // a change in a field without focus reads that field's own caret: deleting the space after its mention takes just the mention
            content.addEditTextAtIndex(3, android.text.SpannableString("ab @Bo ").apply {
                setSpan(com.mivarex.bsamagent.core.view.hypertext.span.AtClickSpan("u3", null), 3, 6, 0) })
            val bo = content.lastFocusEdit!!
            ada.requestFocus()
            ada.setSelection(0)
            bo.text.delete(6, 7)
            assertEquals("ab ", bo.text.toString())
            // a picture put after a mention and a new line, then taken out again, leaves the mention: the merge is no delete
            content.addEditTextAtIndex(4, android.text.SpannableString("@Bo \n").apply {
                setSpan(com.mivarex.bsamagent.core.view.hypertext.span.AtClickSpan("u3", null), 0, 3, 0) })
            val merged = content.lastFocusEdit!!
            content.insertMediaResource("/sdcard/ship.png", "", Uri.parse("file:///sdcard/ship.png"),
                com.mivarex.bsamagent.core.view.hypertext.data.ImageType.IMAGE)
            content.lastFocusEdit!!.text.append(" ")
            content.deleteMediaResource(layout.getChildAt(5))
            assertEquals("@Bo ", merged.text.toString())
            editor.finish()
        } finally {
            // the editor's upload listener is kept in a JVM-wide object that outlives this test's
            // app (the editor's onDestroy removes it)
            CosXmlManager.removeUploadListener()
            TestDevice.api("v3/user/follow/u2/false", "token-u1", "{}")
            signIn(host, false)
        }
    }

    /**
     * A category page (route /home/ClassifyPageActivity) has an "all" tab and one tab per
     * tag of the category's games; each tab is a ClassifyListFragment listing its games.
     */
    @Test
    fun classifyPageListsTheCategoryByTag() {
        val host = signedIn()
        try {
            CommonStartActivity.startClassifyPage(7, 0, "Arcade")
            host.waitUntil({ host.top() is ClassifyPageActivity && shown(current(host)).contains("Road Racer") }, 10000)
            val screen = shot(host, "job4-classify")
            assertTrue(screen, screen.contains("\"Arcade\""))
            for (tag in listOf("shooter", "space", "racing", "puzzle")) assertTrue(screen, screen.contains("\"$tag\""))
            // the "all" tab lists every game, the "racing" tab the racing game only
            assertTrue(shown(current(host)).containsAll(listOf("Star Game", "Road Racer")))
            host.click("racing")
            host.waitUntil({ shown(current(host)).contains("Road Racer") && !shown(current(host)).contains("Star Game") }, 10000)
            assertEquals(listOf("Road Racer"), shown(current(host)).filter { it in listOf("Star Game", "Road Racer", "Block Puzzle") })
        } finally {
            signIn(host, false)
        }
    }

    /** The page of the category's current tab (the one resumed). */
    private fun current(host: Host): View? =
        (host.top() as? ClassifyPageActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<ClassifyListFragment>()?.firstOrNull { it.isResumed }?.view

    /** The texts a view shows. */
    private fun shown(v: View?): List<String> = when (v) {
        null -> emptyList()
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The settings' beta entry (route /bsamagent/BetaTestActivity) shows the device's beta
     * status from the game API (not joined); the switch joins (status 2 sent with the account and
     * kept by the app), and with the app's copy gone the page reads "joined" back from the server.
     */
    @Test
    fun betaSwitchJoinsAndTheServerKeepsIt() {
        val host = signedIn()
        try {
            SPUtils.getInstance().put("sp_join_in_beta", -1)
            CommonStartActivity.startWithSetting()
            host.waitUntil({ host.top() is AppSettingActivity }, 10000)
            host.click("item_beta")
            host.waitUntil({ host.top() is BetaTestActivity }, 10000)
            val beta = host.top()
            fun switchArt(page: Activity = beta) =
                page.findViewById<android.widget.ImageView>(R.id.image_switch).drawable?.let { shadowOf(it).createdFromResId }
            host.waitUntil({ switchArt() == R.drawable.switch_close }, 10000)
            shot(host, "job16-beta")
            host.click("item_switch")
            host.waitUntil({ switchArt() == R.drawable.switch_open }, 10000)
            assertEquals(1, SPUtils.getInstance().getInt("sp_join_in_beta"))
            // the app's copy gone, the next visit asks the server
            SPUtils.getInstance().put("sp_join_in_beta", -1)
            host.open(Intent().setClassName(host.app(), BetaTestActivity::class.java.name))
            host.waitUntil({ host.top() !== beta && switchArt(host.top()) == R.drawable.switch_open }, 10000)
            assertTrue(host.top() is BetaTestActivity)
            assertEquals(R.drawable.switch_open, switchArt(host.top()))
        } finally {
            signIn(host, false)
        }
    }

    /**
     * Signed in, the privacy page shows the account-cancellation row the game API enables;
     * it opens PrivacyProtocolActivity (route /bsamagent/PrivacyProtocolActivity), whose web page
     * loads the server's address.
     */
    @Test
    fun privacyCancellationOpensTheProtocolPage() {
        val host = signedIn()
        try {
            CommonStartActivity.startPrivacyPage()
            host.waitUntil({ host.top() is PrivacyActivity && host.find("item_service_cancellation") != null }, 10000)
            host.click("item_service_cancellation")
            host.waitUntil({ host.top() is PrivacyProtocolActivity && web(host.top().window.decorView) != null }, 10000)
            shot(host, "job16-protocol")
            assertEquals("https://docs.example/res/doc/cancellation.html",
                shadowOf(web(host.top().window.decorView)!!).lastLoadedUrl)
        } finally {
            signIn(host, false)
        }
    }

    private fun web(v: View): android.webkit.WebView? = when (v) {
        is android.webkit.WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { web(v.getChildAt(it)) }
        else -> null
    }

    /**
     * A lottery link from the game space (TransferActivity, feedType 2) opens LotteryActivity
     * (route /campaign/LotteryActivity); a "viewroute=mars" address is shown in a MarsWebFragment,
     * whose web view loads it.
     */
    @Test
    fun lotteryLinkOpensTheMarsWebPage() {
        val host = started()
        SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
        val url = "https://act.example/draw/7?viewroute=mars"
        host.open(
            Intent().setClassName(host.app(), TransferActivity::class.java.name)
                .putExtra("feedType", TransferActivity.TO_LOTTERY).putExtra("actId", 7).putExtra("url", url)
        )
        host.waitUntil({ host.top() is LotteryActivity && web(host.top().window.decorView) != null }, 10000)
        val lottery = host.top() as LotteryActivity
        shot(host, "job6-lottery")
        assertTrue(lottery.supportFragmentManager.fragments.any { it is MarsWebFragment })
        assertEquals(url, shadowOf(web(lottery.window.decorView)!!).lastLoadedUrl)
    }

    /** Host.screen, its PNG kept under the job's name (every Host numbers its PNGs from 1). */
    private fun shot(host: Host, name: String): String = host.screen("screens-a-$name")
}
