package com.mivarex.bsamagent.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.database.AppDatabase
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

/** Issue 6 jobs 17-19: the full-screen gallery, H5 pages' bsamagent bridge, the box's deep-link trampoline. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailScreensTest {

    /** Job 17: the screenshots open at the tapped one, with the page counter; a tap closes it. */
    @Test
    fun galleryShowsTheTappedScreenshotOfAll() {
        val host = Host()
        host.start()
        val base = GameApiServer.start()
        val shots = arrayListOf("${base}icon/a.shot1.png", "${base}icon/a.shot2.png", "${base}icon/a.shot3.png")
        // the extras the gallery route takes (ARouterNavigation: images, selectedItem)
        val intent = Intent(host.app(), BSGalleryActivity::class.java)
            .putExtra("images", shots).putExtra("selectedItem", shots[1])
        assertEquals("opened " + BSGalleryActivity::class.java.name, host.open(intent))
        val screen = host.screen()
        println(screen)
        assertTrue(screen, screen.contains("#tv_page_index \"2 / 3\""))
    }

    private fun link(query: String): Intent {
        val host = Host()
        host.start()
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

    /** Job 19: a box link opens the game detail, a box floor page or a campaign bulletin. */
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

    /**
     * Job 18: an H5 page opened with the bsamagent handler injected, as the game detail's H5 tab
     * and the lottery page open "viewroute=mars" pages: the page reads the account token,
     * subscribes a game (answered on its callback) and asks a game's status.
     */
    @Test
    fun h5PageSubscribesThroughTheBridge() {
        val host = Host()
        host.start()
        val base = GameApiServer.start()
        java.util.concurrent.Executors.newSingleThreadExecutor().submit {
            val dao = AppDatabase.getInstance(host.app()).agentUserProfileDao()
            dao.deleteAll()
            dao.save(UserProfile(1L, null, null, null, null, "token-u1", "Ada", null, null, null, 0, "u1"))
        }.get()
        MarsLauncher.launchWebPage(host.app(), "${base}page.html?viewroute=mars",
            injectHandlers = arrayListOf(WebJSHandler::class.java.name),
            handlerParams = Bundle().apply { putString("subFrom", "/game_detail") })
        host.idle()
        val web = host.top()!!.findViewById<MarsWeb>(com.mivarex.marsweb.R.id.webview)
        val bridge = shadowOf(web).getJavascriptInterface("marsweb") as JSCallHandler

        val token = JSONObject(bridge.processCall("""{"Method":"getAccountToken","Data":{}}"""))
        assertEquals("token-u1", JSONObject(token.getString("Data")).getString("accessToken"))

        bridge.processCall("""{"CallbackId":"s1","Method":"subscribe","Data":{"Token":"token-u1",""" +
            """"Game":"{\"PkgName\":\"com.example.puzzle\",\"AppName\":\"Block Puzzle\"}"}}""")
        // after the callback (code 100) the page is told the game's new status: 10, subscribed
        host.waitUntil({ shadowOf(web).lastLoadedUrl?.contains("updateGameStatus") == true }, 5000)
        assertEquals("javascript:updateGameStatus('com.example.puzzle', '10', 'true', '0');", shadowOf(web).lastLoadedUrl)
        // the server now has the subscription
        val status = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url("${base}v3/game/com.example.puzzle").header("token", "token-u1")
            .post(ByteArray(0).toRequestBody()).build()).execute().body!!.string()
        assertTrue(status, status.contains("\"IsSubscribe\":true"))

        // a game without a package name is refused with 101
        bridge.processCall("""{"CallbackId":"s2","Method":"subscribe","Data":{"Token":"token-u1","Game":"{\"PkgName\":\" \"}"}}""")
        host.waitUntil({ shadowOf(web).lastLoadedUrl?.contains("s2") == true }, 5000)
        assertTrue(shadowOf(web).lastLoadedUrl.contains("101"))

        // no package: status -1 at once
        bridge.processCall("""{"CallbackId":"a1","Method":"getAppStatus","Data":{"packageName":""}}""")
        host.idle()
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("a1") && shadowOf(web).lastLoadedUrl.contains("-1"))
        println(host.screen())
    }
}
