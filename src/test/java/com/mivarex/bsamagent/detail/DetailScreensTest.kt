package com.mivarex.bsamagent.detail

import android.content.Intent
import android.net.Uri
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

/** Issue 6 jobs 17 and 19: the full-screen gallery and the box's deep-link trampoline. */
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
}
