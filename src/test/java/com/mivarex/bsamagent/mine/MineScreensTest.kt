package com.mivarex.bsamagent.mine

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.AppMainActivity
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.message.MessageCenterActivity
import com.mivarex.bsamagent.mine.coupon.MyCouponActivity
import com.mivarex.bsamagent.mine.gift.AppMineGiftActivity
import com.mivarex.bsamagent.profile.UserProfileActivity
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/**
 * Issue 5 jobs 11-15 (part screens-b): each screen opened after the app's start with the intent
 * its route sends (the app route table is not in the build yet), the user u1 of the game API
 * replacement signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineScreensTest {

    private fun <T> onIo(block: () -> T): T =
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable { block() }).get()

    private fun api(path: String, token: String) {
        val request = Request.Builder().url(GameApiServer.start() + path).header("token", token)
            .post("{}".toRequestBody()).build()
        OkHttpClient().newCall(request).execute().close()
    }

    /** The app started, online, statement agreed, u1 signed in. */
    private fun signedIn(): Host {
        val host = Host()
        host.start()
        GameApiServer.start()
        val cm = host.app().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(host.app()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
        onIo {
            AppDatabase.getInstance(host.app()).agentUserProfileDao().save(
                UserProfile(1L, null, null, null, null, "token-u1", "Ada", null, null, null, 0, "u1"))
        }
        return host
    }

    private fun open(host: Host, type: Class<*>, vararg extras: Pair<String, String>): String {
        val intent = Intent().setClassName(host.app(), type.name)
        for ((k, v) in extras) intent.putExtra(k, v)
        return host.open(intent)
    }

    /** Job 11: the message center lists the seed notice on its first tab. */
    @Test
    fun messageCenterShowsNotices() {
        val host = signedIn()
        open(host, MessageCenterActivity::class.java, "subFrom" to "/my")
        host.waitUntil({ host.find("A gift is waiting in My gifts") != null }, 5000)
        val screen = shot(host, "job11-message-center")
        assertTrue(screen, screen.contains("A gift is waiting in My gifts"))
    }

    /** Job 12: the main screen opened on the mine tab shows the signed-in user. */
    @Test
    fun minePageShowsTheUser() {
        val host = signedIn()
        open(host, AppMainActivity::class.java, "tab" to "mine", "subFrom" to "/notice")
        host.waitUntil({ host.find("Ada") != null }, 5000)
        val screen = shot(host, "job12-mine")
        assertTrue(screen, screen.contains("\"Ada\""))
    }

    /** Job 13: a received coupon and a received gift are listed under the user's coupons and gifts. */
    @Test
    fun myCouponsListTheReceivedCoupon() {
        val host = signedIn()
        api("v3/coupon/receive/11", "token-u1")
        open(host, MyCouponActivity::class.java, "subFrom" to "/my")
        host.waitUntil({ host.find("5 off") != null }, 5000)
        val screen = shot(host, "job13-coupons")
        assertTrue(screen, screen.contains("5 off"))
        // and a received gift, with its code, under the user's gifts
        api("v3/gift/receive/21", "token-u1")
        open(host, AppMineGiftActivity::class.java, "subFrom" to "/my")
        host.waitUntil({ host.find("Starter pack") != null }, 5000)
        val gifts = shot(host, "job13-gifts")
        assertTrue(gifts, gifts.contains("Starter pack") && gifts.contains("GIFT-21-u1"))
    }

    /** Job 14: an installed game of the game API is among the recently played. */
    @Test
    fun latelyPlayedListsTheInstalledGame() {
        val host = signedIn()
        shadowOf(host.app().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.racer"
            versionCode = 5
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.racer"
                nonLocalizedLabel = "Road Racer"
                category = ApplicationInfo.CATEGORY_GAME
            }
        })
        open(host, LatelyPlayerActivity::class.java, "subFrom" to "/my")
        host.waitUntil({ host.find("Road Racer") != null }, 5000)
        val screen = shot(host, "job14-lately")
        assertTrue(screen, screen.contains("Road Racer"))
    }

    /** Job 15: another user's profile shows their name. */
    @Test
    fun profileShowsTheOtherUser() {
        val host = signedIn()
        open(host, UserProfileActivity::class.java, "unionId" to "u2", "subFrom" to "/my")
        host.waitUntil({ host.find("Lin") != null }, 5000)
        val screen = shot(host, "job15-profile")
        assertTrue(screen, screen.contains("\"Lin\""))
    }

    /** Host.screen, its PNG kept under the job's name. */
    private fun shot(host: Host, name: String): String {
        val screen = host.screen()
        val png = File(screen.substringAfterLast("png ").trim())
        png.renameTo(File(png.parentFile, "screens-b-$name.png"))
        println("SCREEN $name\n$screen")
        return screen
    }
}
