package com.mivarex.bsamagent

import com.mivarex.bsamagent.butler.TestDevice
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.discover.AppEditorActivity
import com.mivarex.flutter_toolbox.Host
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The game center's main screen (AppMainActivity) with its home and
 * rank tabs, through the app's start, with the intent NavigationWithMain sends (tab, subFrom).
 * The floors come from the game API replacement (v4/home/resource, by collection id).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensAMainTest {

    private fun openMain(host: Host, tab: String): String {
        host.start()
        return host.open(
            Intent().setClassName(host.app(), AppMainActivity::class.java.name)
                .putExtra("tab", tab).putExtra("subFrom", "home")
        )
    }

    /**
     * The main tabs shell opens on the home tab (an unknown tab means home) with its five
     * tabs and the search bar; the mine tab hides the search bar.
     */
    @Test
    fun mainShellOpensOnHomeAndTheMineTabHidesSearch() {
        val host = Host()
        assertEquals("opened " + AppMainActivity::class.java.name, openMain(host, ""))
        host.waitUntil({ host.find("Featured") != null }, 10000)
        val screen = shot(host, "job2-main")
        for (tab in listOf("Home", "Rank", "Welfare", "Discovery", "Mine")) {
            assertTrue(screen, screen.contains("\"$tab\""))
        }
        val main = host.top()
        assertTrue(main.findViewById<RadioButton>(R.id.rb_home).isChecked)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_top_search).visibility)
        host.click("Mine")
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_top_search).visibility)
    }

    /**
     * The home feed shows the home collection's tabs and the first tab's games; each tab
     * its own collection: Featured with a parent module's tabs, New games other games.
     */
    @Test
    fun homeFeedShowsTheCollectionTabsAndGames() {
        val host = Host()
        openMain(host, "home")
        host.waitUntil({ host.find("Star Game") != null && host.find("Star picks") != null }, 10000)
        val screen = host.screen()
        assertTrue(screen, screen.contains("\"Featured\"") && screen.contains("\"New games\""))
        // no sign-in block over a game feed
        assertTrue(screen, !screen.contains("#cl_login"))
        for (name in listOf("Star Game", "Road Racer", "Big pictures", "Racing")) {
            assertTrue(screen, screen.contains("\"$name\""))
        }
        // the banners', the game floor's, the star picks' and the quick picks' pictures load from the game API
        fun pictures(v: View): List<com.bumptech.glide.request.Request> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { pictures(v.getChildAt(it)) }
            else listOfNotNull(v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? com.bumptech.glide.request.Request)
        fun loaded() = host.find("Gem rush") != null && pictures(host.top().window.decorView).let { it.isNotEmpty() && it.all { p -> p.isComplete } }
        host.waitUntil({ loaded() }, 10000)
        assertTrue(host.screen(), loaded())
        // a tap on each header banner (it turns every 3 s) opens its game's page
        fun shown() = host.find("iv_banner")?.let { v -> android.graphics.Rect().let { r -> if (v.getGlobalVisibleRect(r) && r.width() == v.width)
            androidx.databinding.DataBindingUtil.findBinding<com.mivarex.bsamagent.databinding.ItemHomeBannerBinding>(v)!!.bannerItem!!.banner.name else null } }
        for ((name, about) in listOf("Star Game is out" to "Steer your ship between the stars and collect gems.", "Racing week" to "Race through the city and unlock new cars.")) {
            host.waitUntil({ shown() == name }, 10000)
            assertEquals("", host.click("iv_banner"))
            host.waitUntil({ host.top() is com.mivarex.bsamagent.detail.ui.DetailActivity && host.find(about) != null }, 10000)
            assertTrue(host.screen(), host.find(about) != null)
            host.step("back")
        }
        host.click("New games")
        fun page(feed: Int) = (host.top() as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<com.mivarex.bsamagent.list.GameListFragment>()
            .first { it.feedId == feed }.requireView()
        fun texts(v: View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString())
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        host.waitUntil({ texts(page(12)).contains("Dragon Quest Line") }, 10000)
        assertTrue(texts(page(12)).toString(), texts(page(12)).containsAll(listOf("Dragon Quest Line", "Block Puzzle"))
            && !texts(page(12)).contains("Star picks"))
    }

    /** Leaving the main screen shows the exit ad (the server's type-7 announcement) with its picture. */
    @Test
    fun leavingTheMainScreenShowsTheExitAd() {
        val host = Host()
        openMain(host, "home")
        host.waitUntil({ (host.top() as AppMainActivity).exitDialogResource != null }, 10000)
        // a collection while back is pressed (as a phone's may run) does not lose the new dialog
        val pressing = java.util.concurrent.atomic.AtomicBoolean(true)
        kotlin.concurrent.thread { while (pressing.get()) System.gc() }
        host.step("back")
        pressing.set(false)
        host.waitUntil({ host.find("iv_ad") != null }, 10000)
        val screen = shot(host, "exit-ad")
        assertTrue(screen, screen.contains("#continue_exit"))
        assertTrue((host.find("iv_ad") as android.widget.ImageView).drawable != null)
        // the dialog takes every tap; the tab under it stays
        assertTrue(host.step("click Rank").startsWith("out of reach: Rank"))
        assertTrue(host.top().findViewById<RadioButton>(R.id.rb_home).isChecked)
    }

    /** The privacy update dialog over the main screen is made anew with it (the system re-creates the page) and loads its page again. */
    @Test
    fun privacyDialogIsMadeAnewWithTheMainScreen() {
        val host = Host()
        openMain(host, "home")
        val main = host.top() as AppMainActivity
        val url = "https://docs.example/res/doc/privacy.html"
        PrivacyDialogFragment(url, 7).showAllowingStateLoss(main.supportFragmentManager, "privacyDialog")
        host.waitFor(500)
        main.recreate()
        host.waitUntil({ host.top() !== main }, 10000)
        val dialog = (host.top() as AppMainActivity).supportFragmentManager.findFragmentByTag("privacyDialog") as PrivacyDialogFragment
        assertEquals(url, org.robolectric.Shadows.shadowOf(dialog.webView!!).lastLoadedUrl)
    }

    /** The rank tab (tab "rank") lists its rankings' tabs and the ranked games. */
    @Test
    fun rankTabListsTheRankedGames() {
        val host = Host()
        openMain(host, "rank")
        host.waitUntil({ host.find("Hot list") != null && host.find("Star Game") != null }, 10000)
        val screen = shot(host, "job5-rank")
        assertTrue(host.top().findViewById<RadioButton>(R.id.rb_rank).isChecked)
        assertTrue(screen, screen.contains("\"New list\""))
        assertTrue(screen, screen.contains("\"Install\""))
        // both lists name Road Racer; on the New list the finger takes its row, not the Hot list's off the screen
        host.click("New list")
        val pager = host.find("view_pager_rank")!!
        fun racers() = ArrayList<View>().also { pager.findViewsWithText(it, "Road Racer", View.FIND_VIEWS_WITH_TEXT) }
        host.waitUntil({ racers().size == 2 && pager.scrollX == pager.width }, 10000)
        assertEquals("", host.click("Road Racer"))
        host.waitUntil({ host.top() is com.mivarex.bsamagent.detail.ui.DetailActivity }, 10000)
        assertTrue(host.top() is com.mivarex.bsamagent.detail.ui.DetailActivity)
    }

    /** The Hot list starts right under its tabs, and a finger's pull at its top asks for it anew. */
    @Test
    fun rankListFillsThePageUnderItsTabsAndAPullAtItsTopRefreshesIt() {
        val host = Host()
        openMain(host, "rank")
        host.waitUntil({ host.find("Hot list") != null && host.find("Star Game") != null }, 10000)
        val rank = (host.top() as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.mivarex.bsamagent.ranking.AppRankFragment>().first()
        val page = rank.requireView()
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // above the list only the app bar, the back picture and the tabs
        assertEquals(listOf(R.id.appbar, R.id.back_img, R.id.tab_layout).sumOf { page.findViewById<View>(it).height },
            top(page.findViewById(R.id.view_pager_rank)) - top(page))
        val list = rank.childFragmentManager.fragments.filterIsInstance<com.mivarex.bsamagent.list.RankListFragment>().first { it.isResumed }
        val promotions = androidx.lifecycle.ViewModelProvider(list)[com.mivarex.bsamagent.list.model.RankListViewModel::class.java].livePromotionList
        val shown = promotions.value
        assertEquals("", host.step("drag iv_game_icon view_pager_rank 50% 90%"))
        host.waitUntil({ promotions.value !== shown }, 10000)
        assertTrue("no new getPromotions answer after the pull", promotions.value !== shown)
        // the search row and the tabs the pull hid show again once the header is back
        // (after the refresh, after a drag too short for one, and after a pull on the New list)
        val search = host.top().findViewById<View>(R.id.ll_top_search)
        fun bars() = search.isShown && page.findViewById<View>(R.id.tab_layout).isShown
        host.waitUntil({ bars() }, 3000)
        assertTrue("search row or tabs gone after the pull", bars())
        assertEquals("", host.step("drag iv_game_icon iv_game_icon 50% 90%"))
        assertTrue("search row or tabs gone after a short drag", bars())
        assertEquals("", host.click("New list"))
        // the New list asks for its first page only once it is resumed (after the tap): wait for that answer too
        fun promotionsOf(f: androidx.fragment.app.Fragment) =
            androidx.lifecycle.ViewModelProvider(f)[com.mivarex.bsamagent.list.model.RankListViewModel::class.java].livePromotionList
        host.waitUntil({ page.findViewById<View>(R.id.view_pager_rank).let { it.scrollX == it.width } &&
            rank.childFragmentManager.fragments.filterIsInstance<com.mivarex.bsamagent.list.RankListFragment>()
                .any { it !== list && it.isResumed && promotionsOf(it).value != null } }, 10000)
        assertEquals("", host.step("drag iv_game_icon view_pager_rank 50% 90%"))
        host.waitUntil({ bars() }, 3000)
        assertTrue("search row or tabs gone after the New list's pull", bars())
    }

    /**
     * The welfare tab (tab "welfare") shows the welfare collection's campaign and gift tabs
     * with the server's campaigns and gifts.
     * The main screen keeps the server's coupon switch (v3/coupon/openstatus: on) and the tab
     * reads it when its tabs load, so the next visit also has the coupon tab (CouponListFragment):
     * it lists the server's coupons, and a signed-in user's receive button takes one.
     */
    @Test
    fun welfareTabShowsCampaignsGiftsAndCoupons() {
        val host = onlineAndSignedIn()
        try {
            host.open(
                Intent().setClassName(host.app(), AppMainActivity::class.java.name)
                    .putExtra("tab", "welfare").putExtra("subFrom", "home")
            )
            host.waitUntil({ host.find("Star Game launch week") != null && SPUtils.getInstance().getBoolean("coupon_setting") }, 10000)
            val screen = shot(host, "job6-welfare")
            assertTrue(host.top().findViewById<RadioButton>(R.id.rb_welfare).isChecked)
            // the server's campaigns, and on the gifts tab its games' gifts
            assertTrue(screen, screen.contains("\"Star Game launch week\""))
            host.click("Gifts")
            host.waitUntil({ host.find("Starter pack") != null }, 10000)
            assertTrue(host.find("Starter pack") != null)
            // a tap on a game's gifts opens the game's page on its gifts tab
            host.waitUntil({ host.find("Starter pack")?.let { v -> android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width } } == true }, 10000)
            // a game's icon leaves the next game's row on the screen; its gifts (three at most)
            // lie in a column and its view-more line under them reads its words
            fun whole(text: String) = host.find(text)?.let { v -> android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height && it.bottom <= v.rootView.height } } == true
            fun row(gift: String) = androidx.databinding.DataBindingUtil.findBinding<com.mivarex.bsamagent.databinding.LayoutGiftItemBinding>(host.find(gift)!!)!!
            val game = row("Starter pack")
            val icons = listOf(game.ivIcon, row("Turbo pack").ivIcon)
            host.waitUntil({ icons.all { it.drawable is android.graphics.drawable.BitmapDrawable && !it.isLayoutRequested } }, 10000)
            assertTrue(icons.all { it.drawable is android.graphics.drawable.BitmapDrawable } && whole("Turbo pack"))
            game.data = game.data!!.let { g -> g.copy(gifts = g.gifts + listOf("Gold chest", "Pilot badge", "Night skin").map { g.gifts[0].copy(title = it) }, showMoreTag = true) }
            host.waitUntil({ whole("Pilot badge") && whole("More") }, 10000)
            assertTrue(whole("Starter pack") && whole("Gold chest") && whole("Pilot badge") && whole("More") && host.find("Night skin") == null)
            assertEquals("", host.click("Pilot badge"))
            host.waitUntil({ host.top() is com.mivarex.bsamagent.detail.ui.DetailActivity && (host.find("view_pager_detail") as? androidx.viewpager.widget.ViewPager)?.adapter != null }, 10000)
            assertEquals(1, (host.find("view_pager_detail") as? androidx.viewpager.widget.ViewPager)?.currentItem)
            host.open(
                Intent().setClassName(host.app(), AppMainActivity::class.java.name)
                    .putExtra("tab", "welfare").putExtra("subFrom", "home")
            )
            host.waitUntil({ host.find("Coupons") != null }, 10000)
            host.click("Coupons")
            host.waitUntil({ host.find("10 off") != null }, 10000)
            shot(host, "job6-coupons")
            val row = host.find("10 off")!!.parent as View
            // each row shows its value and its last day
            assertEquals("10", row.findViewById<android.widget.TextView>(R.id.tv_coupon_value).text.toString())
            assertEquals("2027-01-31", row.findViewById<android.widget.TextView>(R.id.tv_time).text.toString())
            row.findViewById<View>(R.id.tv_receive).performClick()
            // the replacement keeps the coupon as u1's
            fun taken(): JSONObject {
                val coupons = TestDevice.api("v3/coupon/list", "token-u1", "{}").getJSONArray("Data")
                return (0 until coupons.length()).map { coupons.getJSONObject(it) }.single { it.getInt("ID") == 12 }
            }
            host.waitUntil({ taken().getBoolean("IsReceive") }, 10000)
            assertTrue(taken().toString(), taken().getBoolean("IsReceive"))
        } finally {
            signIn(host, false)
        }
    }

    /**
     * The finger's drag scrolls the home tab's feed to its last floor, whose game opens its page;
     * the phone shows only the feed's first floors (the main screen stays portrait).
     */
    @Test
    fun homeFeedScrollsByADragToItsLastGame() {
        val host = Host()
        openMain(host, "home")
        host.waitUntil({ host.find("Gem rush") != null }, 10000)
        // the last floor's game wholly in the feed's visible part
        fun lastShows() = host.find("Gem rush")?.let { v -> android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.height() == v.height } } == true
        assertEquals(false, lastShows())
        // each drag from the feed's middle onto its tabs (the feed at its top at first)
        repeat(30) { if (!lastShows()) host.step("drag refreshLayout tab_layout 50% 50%") }
        assertEquals(true, lastShows())
        assertEquals("", host.click("Gem rush"))
        host.waitUntil({ host.top() is com.mivarex.bsamagent.detail.ui.DetailActivity }, 10000)
        assertTrue(host.top() is com.mivarex.bsamagent.detail.ui.DetailActivity)
    }

    /** Claim on the coupon tab takes the coupon: the toast "Coupon received" and the row's "Use". */
    @Test
    fun claimedCouponShowsItsToastAndRow() {
        val host = onlineAndSignedIn()
        try {
            host.call("com.mivarex/bsamagentsdk", "adJumpDeepLink", mapOf("body" to """{"type":1000,"tabLocation":"welfare"}"""))
            host.waitUntil({ host.find("Coupons") != null }, 10000)
            host.step("click Coupons")
            host.waitUntil({ host.find("5 off") != null }, 10000)
            fun receive() = (host.find("5 off")!!.parent as View).findViewById<android.widget.TextView>(R.id.tv_receive).text.toString()
            // the finger taps once the coupons' page has turned in
            host.waitUntil({ host.find("Claim")?.let { v -> android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width } } == true }, 10000)
            assertEquals("", host.step("click Claim"))
            host.waitUntil({ receive() == "Use" }, 10000)
            val screen = shot(host, "coupon-claimed")
            assertTrue(screen, receive() == "Use" && screen.contains("toast \"Coupon received\""))
            // the message icon above the tabs opens the message center
            assertEquals("", host.click("iv_message"))
            host.waitUntil({ host.top() is com.mivarex.bsamagent.message.MessageCenterActivity }, 10000)
            assertTrue(host.top() is com.mivarex.bsamagent.message.MessageCenterActivity)
        } finally {
            signIn(host, false)
        }
    }

    /**
     * The main screen takes the turn itself: turned on the home tab, Rank shows its
     * list with no home feed under it; turned back on the welfare tab's coupons, Claim takes one.
     */
    @Test
    fun mainScreenTurnedShowsRankAloneAndClaimsACoupon() {
        val host = onlineAndSignedIn()
        try {
            host.call("com.mivarex/bsamagentsdk", "adJumpDeepLink", mapOf("body" to """{"type":1000,"tabLocation":"home"}"""))
            host.waitUntil({ host.find("Star picks") != null }, 10000)
            for (step in listOf("rotate landscape", "click Rank")) assertEquals(step, "", host.step(step))
            host.waitUntil({ host.find("Hot list") != null && host.find("Star Game") != null }, 10000)
            val rank = shot(host, "rank-turned")
            assertTrue(rank, rank.contains("\"Hot list\"") && !rank.contains("\"Star picks\""))
            for (step in listOf("click Welfare", "wait 3000", "click Coupons", "wait 3000", "rotate portrait", "click Claim", "wait 3000")) {
                assertEquals(step, "", host.step(step))
            }
            val claimed = host.screen()
            assertTrue(claimed, claimed.contains("toast \"Coupon received\""))
        } finally {
            signIn(host, false)
        }
    }

    /**
     * The discovery tab (tab "discovery") shows the discovery collection's tabs and opens on
     * the forum tab (Description "forum"), which lists that game's posts; signed in, the write
     * button opens the post editor (route /discover/AppEditorActivity).
     */
    @Test
    fun discoveryTabOpensOnTheForumFeed() {
        val host = onlineAndSignedIn()
        try {
            discoveryFeedAndWriteButton(host)
        } finally {
            signIn(host, false)
        }
    }

    private fun discoveryFeedAndWriteButton(host: Host) {
        host.open(
            Intent().setClassName(host.app(), AppMainActivity::class.java.name)
                .putExtra("tab", "discovery").putExtra("subFrom", "home")
        )
        host.waitUntil({ host.find("Best ship?") != null }, 10000)
        val screen = shot(host, "job7-discovery")
        assertTrue(host.top().findViewById<RadioButton>(R.id.rb_discovery).isChecked)
        assertTrue(screen, screen.contains("\"Games\"") && screen.contains("\"Star Game forum\""))
        // the forum tab lists Star Game's posts only
        assertTrue(screen, screen.contains("\"Best ship?\"") && !screen.contains("Track tips"))
        host.click("iv_write_post")
        host.waitUntil({ host.top() is AppEditorActivity }, 10000)
        assertTrue(host.top() is AppEditorActivity)
    }

    /** The app's start and the game API's user u1 signed in. */
    /** With the coupon switch off, a welfare collection of coupon tabs only shows the empty view. */
    @Test
    fun welfareTabWithOnlyCouponTabsAndTheSwitchOffShowsEmpty() {
        val host = Host()
        host.start()
        var tabs: com.google.gson.JsonElement? = null
        TestDevice.seed { seed ->
            seed.addProperty("couponOpenStatus", 1)
            val menu = seed.getAsJsonObject("collections").getAsJsonArray("3")[0].asJsonObject
            tabs = menu.remove("Banners")
            menu.add("Banners", com.google.gson.JsonArray().apply { add(tabs!!.asJsonArray.last()) })
        }
        try {
            SPUtils.getInstance().put("coupon_setting", false)
            openMain(host, "welfare")
            host.waitUntil({ host.find(host.app().getString(R.string.data_empty_try_later)) != null }, 10000)
            shot(host, "welfare-coupons-off")
            assertTrue(host.top() is AppMainActivity && host.find("Coupons") == null)
        } finally {
            TestDevice.seed { seed ->
                seed.addProperty("couponOpenStatus", 2)
                seed.getAsJsonObject("collections").getAsJsonArray("3")[0].asJsonObject.add("Banners", tabs)
            }
        }
    }

    private fun onlineAndSignedIn(): Host {
        val host = Host()
        host.start()
        signIn(host, true)
        return host
    }

    /** Signs u1 in or everyone out (the database outlives a test: its instance is kept per JVM). */
    private fun signIn(host: Host, signedIn: Boolean) = TestDevice.signIn(host.app(), signedIn)

    /** Host.screen, its PNG kept under the job's name (every Host numbers its PNGs from 1). */
    private fun shot(host: Host, name: String): String = host.screen("screens-a-$name")
}
