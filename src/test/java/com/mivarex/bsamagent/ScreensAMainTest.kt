package com.mivarex.bsamagent

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import java.io.File
import com.mivarex.flutter_toolbox.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Issue 5, jobs 2, 3 and 5: the game center's main screen (AppMainActivity) with its home and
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
     * Job 2: the main tabs shell opens on the home tab (an unknown tab means home) with its five
     * tabs and the search bar; the mine tab hides the search bar.
     */
    @Test
    fun mainShellOpensOnHomeAndTheMineTabHidesSearch() {
        val host = Host()
        assertEquals("opened " + AppMainActivity::class.java.name, openMain(host, ""))
        host.waitUntil({ host.find("Featured") != null }, 5000)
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

    /** Job 3: the home feed shows the home collection's tabs and the first tab's games. */
    @Test
    fun homeFeedShowsTheCollectionTabsAndGames() {
        val host = Host()
        openMain(host, "home")
        host.waitUntil({ host.find("Star Game") != null }, 5000)
        val screen = host.screen()
        assertTrue(screen, screen.contains("\"Featured\"") && screen.contains("\"New games\""))
        for (name in listOf("Star Game", "Road Racer")) {
            assertTrue(screen, screen.contains("\"$name\""))
        }
    }

    /** Job 5: the rank tab (tab "rank") lists its rankings' tabs and the ranked games. */
    @Test
    fun rankTabListsTheRankedGames() {
        val host = Host()
        openMain(host, "rank")
        host.waitUntil({ host.find("Hot list") != null && host.find("Star Game") != null }, 5000)
        val screen = shot(host, "job5-rank")
        assertTrue(host.top().findViewById<RadioButton>(R.id.rb_rank).isChecked)
        assertTrue(screen, screen.contains("\"New list\""))
        assertTrue(screen, screen.contains("\"Install\""))
    }

    /**
     * Job 6: the welfare tab (tab "welfare") shows the welfare collection's campaign and gift tabs;
     * the coupon tab only when the account's coupon setting is on (it is not for a guest).
     */
    @Test
    fun welfareTabShowsCampaignsAndGifts() {
        val host = Host()
        openMain(host, "welfare")
        host.waitUntil({ host.find("Campaigns") != null }, 5000)
        val screen = shot(host, "job6-welfare")
        assertTrue(host.top().findViewById<RadioButton>(R.id.rb_welfare).isChecked)
        assertTrue(screen, screen.contains("\"Gifts\"") && !screen.contains("\"Coupons\""))
    }

    /** Host.screen, its PNG kept under the job's name (every Host numbers its PNGs from 1). */
    private fun shot(host: Host, name: String): String {
        val screen = host.screen()
        val png = File(screen.substringAfterLast("png ").trim())
        png.renameTo(File(png.parentFile, "screens-a-$name.png"))
        return screen
    }
}
