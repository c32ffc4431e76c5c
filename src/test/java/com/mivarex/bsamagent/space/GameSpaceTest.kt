package com.mivarex.bsamagent.space

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TabHost
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.core.view.CommonProgressButton
import com.mivarex.flutter_toolbox.Host
import com.mivarex.bsamagent.detail.ui.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File

/**
 * The game space window. The game-mode host binds GameSpaceWindowService and asks,
 * through the binder it gets, for the window to show (Host's `gamespace show`); the window lists
 * the game API's games: its collection 78, read by place (banners, top grid, new and subscribed
 * games).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameSpaceTest {

    private fun windows(host: Host): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(host.app().getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    /** The texts in [v]'s tree ([shown]: only those on screen). */
    private fun texts(v: View, shown: Boolean = true, out: MutableList<String> = ArrayList()): List<String> {
        if (shown && !v.isShown) return out
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), shown, out)
        return out
    }

    /** The texts of the activity on top (under the window). */
    private fun page(host: Host) = texts(host.top().window.decorView, shown = false)

    private fun <T : View> first(v: View, type: Class<T>): T? {
        if (type.isInstance(v) && v.isShown) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) first(v.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun boundWindowShowsTheGameListsFromTheGameApi() {
        val host = Host()
        host.start()
        host.step("call com.mivarex/bsamagentsdk cacheProfile {\"profile\":\"{\\\"Uid\\\":1,\\\"AccessToken\\\":\\\"token-u1\\\",\\\"UnionID\\\":\\\"u1\\\"}\"}")

        // the game-mode host binds the service (the system creates it) and asks for the window;
        // a user who has not agreed to the statement yet agrees on it first
        host.step("gamespace show")
        host.waitUntil({ windows(host).any { texts(it).contains("Continue") } }, 10000)
        // the statement's texts, its two boxes, Later and Continue lie one below the other; a finger
        // reaches the boxes and Later, and Continue keeps the boxes' ticks
        val statement = windows(host).single { it is GameSpaceRootLayout }
            .findViewById<View>(com.mivarex.bsamagent.R.id.tv_statement_start).parent as ViewGroup
        for (i in 1 until statement.childCount) assertTrue(statement.getChildAt(i).top >= statement.getChildAt(i - 1).bottom)
        assertEquals("", host.step("click accb_auto_update"))
        assertEquals("", host.step("click accb_authorize_account"))
        assertEquals("", host.step("click Later"))
        host.step("click tv_continue")
        assertTrue(SPUtils.getInstance().getBoolean("sp_wlan_on") && SPUtils.getInstance().getBoolean("authorized_system_account"))
        host.waitUntil({ windows(host).any { it is GameSpaceRootLayout && texts(it).contains("Road Racer") } }, 10000)

        val root = windows(host).single { it is GameSpaceRootLayout }
        val shown = texts(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val png = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(png))
        File("target/screens").mkdirs()
        File("target/screens/game-space-job20.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // collection 78's floors by place: it opens on Top with the banners and the top games;
        // New and Subscribed list their floors' games, and a game of either opens its page
        assertEquals(GameSpaceRootLayout.TAB_TOP_GAME_INDEX, root.findViewById<TabHost>(android.R.id.tabhost).currentTab)
        assertTrue(shown.toString(), shown.containsAll(listOf("Top", "New", "Subscribed", "Star Game is out", "Star Game", "Road Racer", "Block Puzzle", "Install")))
        host.step("click New")
        assertTrue(texts(root).toString(), texts(root).contains("Road Racer"))
        assertEquals(2, root.findViewById<RecyclerView>(com.mivarex.bsamagent.R.id.new_game_recycler).adapter!!.itemCount)
        assertEquals("", host.step("click Road Racer"))
        host.waitUntil({ page(host).contains("Race through the city and unlock new cars.") }, 10000)
        assertTrue(page(host).toString(), host.top() is DetailActivity && page(host).contains("Race through the city and unlock new cars."))
        host.step("click Subscribed")
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Dragon Quest Line", "Subscribe")))
        assertEquals(1, root.findViewById<RecyclerView>(com.mivarex.bsamagent.R.id.subscribe_game_recycler).adapter!!.itemCount)
        assertEquals("", host.step("click Dragon Quest Line"))
        host.waitUntil({ page(host).contains("Dragon Quest Line") }, 10000)
        assertTrue(page(host).toString(), host.top() is DetailActivity && page(host).contains("Dragon Quest Line"))
        // a signed-in user subscribes to the game still to come from the window
        host.step("click Subscribe")
        host.waitUntil({ first(root, CommonProgressButton::class.java)!!.text == "Subscribed" }, 10000)
        assertEquals("Subscribed", first(root, CommonProgressButton::class.java)!!.text.toString())
        host.step("click Top")

        // on mobile data, installing from the window asks first in its own overlay
        host.step("network mobile")
        first(root, CommonProgressButton::class.java)!!.performClick()
        host.waitUntil({ windows(host).any { texts(it).contains("Download now") } }, 10000)
        val prompt = windows(host).single { texts(it).contains("Download now") }
        prompt.findViewById<View>(com.mivarex.bsamagent.R.id.tv_wait_wifi).performClick()
        host.idle()
        assertTrue(windows(host).none { texts(it).contains("Download now") })

        // hidden again: the window leaves the screen
        host.step("gamespace hide")
        assertEquals(0, windows(host).count { it is GameSpaceRootLayout })
    }

    @Test
    fun windowLeftOnItsStatementClosesWhenTheGameModeHostUnbinds() {
        val host = Host()
        host.start()
        host.step("gamespace show")
        host.waitUntil({ windows(host).any { texts(it).contains("Continue") } }, 10000)
        // the user leaves the game without agreeing; the game-mode host unbinds the service
        Robolectric.buildService(GameSpaceWindowService::class.java).create().get().onUnbind(Intent())
        host.idle()
        assertEquals(0, windows(host).count { it is GameSpaceRootLayout })
    }
}
