package com.mivarex.bsamagent.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.mivarex.bsamagent.AppMainActivity
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.InstallApkActivity
import com.mivarex.bsamagent.butler.TestDevice
import com.mivarex.bsamagent.butler.TestDevice.Companion.api
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.view.CommonProgressButton
import com.mivarex.bsamagent.databinding.ActivityUserProfileBinding
import com.mivarex.bsamagent.databinding.LayoutCouponAvailableItemBinding
import com.mivarex.bsamagent.databinding.LayoutItemFollowBinding
import com.mivarex.bsamagent.databinding.LayoutSubscribeItemBinding
import com.mivarex.bsamagent.databinding.LayoutUseCouponGameItemBinding
import com.mivarex.bsamagent.detail.ui.DetailActivity
import com.mivarex.bsamagent.mine.coupon.UseCouponToGameActivity
import com.mivarex.bsamagent.mine.recorder.ConsumingRecorderActivity
import com.mivarex.bsamagent.mine.subscribe.AppMineSubscribeActivity
import com.mivarex.bsamagent.profile.FollowActivity
import com.mivarex.bsamagent.profile.ProfileModifyActivity
import com.mivarex.bsamagent.message.MessageCenterActivity
import com.mivarex.bsamagent.mine.coupon.MyCouponActivity
import com.mivarex.bsamagent.mine.gift.AppMineGiftActivity
import com.mivarex.bsamagent.profile.UserProfileActivity
import com.mivarex.flutter_toolbox.Host
import com.mivarex.stubs.gameapi.GameApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Each screen opened after the app's start with the intent
 * its route sends (the app route table is not in the build yet), the user u1 of the game API
 * replacement signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineScreensTest {

    private fun <T> onIo(block: () -> T): T =
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable { block() }).get()

    /** The app started, u1 signed in. */
    private fun signedIn(): Host {
        val host = Host()
        host.start()
        TestDevice.signIn(host.app())
        return host
    }

    private fun open(host: Host, type: Class<*>, vararg extras: Pair<String, String>): String {
        val intent = Intent().setClassName(host.app(), type.name)
        for ((k, v) in extras) intent.putExtra(k, v)
        return host.open(intent)
    }

    /** The message center lists the seed notice on its first tab, and a like Lin gave on its likes tab. */
    @Test
    fun messageCenterShowsNotices() {
        val host = signedIn()
        api("v3/post/like/3/true", "token-u2", "")
        open(host, MessageCenterActivity::class.java, "subFrom" to "/my")
        host.waitUntil({ host.find("A gift is waiting in My gifts") != null }, 10000)
        val screen = shot(host, "job11-message-center")
        assertTrue(screen, screen.contains("A gift is waiting in My gifts"))
        host.click(host.app().getString(R.string.messge_praise_label))
        host.waitUntil({ host.screen().contains("Level 5") }, 10000)
        val likes = shot(host, "job11-message-likes")
        assertTrue(likes, likes.contains("Level 5"))
    }

    /**
     * The main screen opened on the mine tab shows the signed-in user, their gift and coupon;
     * the coupon row's button reads Use, and a finger's tap on it lists the coupon's games.
     */
    @Test
    fun minePageShowsTheUser() {
        val host = signedIn()
        api("v3/gift/receive/21", "token-u1", "{}")
        api("v3/coupon/receive/11", "token-u1", "{}")
        open(host, AppMainActivity::class.java, "tab" to "mine", "subFrom" to "/notice")
        host.waitUntil({ host.find("Ada") != null && host.find("Starter pack") != null && host.find("5 off") != null }, 10000)
        val screen = shot(host, "job12-mine")
        assertTrue(screen, screen.contains("\"Ada\""))
        assertTrue(screen, screen.contains("Starter pack") && screen.contains("5 off"))
        assertEquals("", host.click(host.app().getString(R.string.coupon_text_3)))
        host.waitUntil({ host.top() is UseCouponToGameActivity && host.find("Road Racer") != null }, 10000)
        val games = shot(host, "job12-coupon-games")
        assertTrue(games, games.contains("\"5 off\"") && games.contains("\"Road Racer\""))
    }

    /** Pulls to refresh the mine tab keep one network receiver of the tab registered, not one more a pull. */
    @Test
    fun minePageRefreshesKeepOneNetworkReceiver() {
        val host = signedIn()
        open(host, AppMainActivity::class.java, "tab" to "mine", "subFrom" to "/notice")
        host.waitUntil({ host.find("Ada") != null }, 10000)
        fun receivers() = shadowOf(host.app()).registeredReceivers.count { it.broadcastReceiver is AppMineFragment.NetReceiver }
        assertEquals(1, receivers())
        // the user pulls the page down from its header twice
        repeat(2) { assertEquals("", host.step("drag Ada rl_mine_coupon_title")); host.waitFor(3000) }
        assertEquals(1, receivers())
    }

    /**
     * On the mine tab Dart opens (a deep link to the main screen), each entry opens its
     * screen: the user block, recently played, gifts, coupons, updates and the menu's contact entry;
     * the message center and the settings row, each tapped by a finger.
     */
    @Test
    fun minePageEntriesOpenTheirScreens() {
        val host = signedIn()
        host.call("com.mivarex/bsamagentsdk", "adJumpDeepLink", mapOf("body" to """{"type":1000,"tabLocation":"mine","subFrom":"/notice"}"""))
        // the user block opens the profile once the user's data is in (their name shows), before it toasts "loading"
        host.waitUntil({ host.find("Contact us") != null && host.find("Ada") != null }, 10000)
        for ((entry, screen) in listOf("iv_msg_center" to MessageCenterActivity::class.java,
                "rl_menu_setting" to AppSettingActivity::class.java, "rl_user_info" to UserProfileActivity::class.java,
                "rl_mygame_title" to LatelyPlayerActivity::class.java, "rl_mine_gift_title" to AppMineGiftActivity::class.java,
                "rl_mine_coupon_title" to MyCouponActivity::class.java, "rl_updata" to GameManageActivity::class.java,
                "Contact us" to MineContactActivity::class.java)) {
            host.click(entry)
            host.waitUntil({ screen.isInstance(host.top()) }, 10000)
            assertTrue(entry, screen.isInstance(host.top()))
            host.step("back")
        }
    }

    /** A received coupon and a received gift are listed under the user's coupons and gifts. */
    @Test
    fun myCouponsListTheReceivedCoupon() {
        val host = signedIn()
        api("v3/coupon/receive/11", "token-u1", "{}")
        open(host, MyCouponActivity::class.java, "subFrom" to "/my")
        host.waitUntil({ host.find("5 off") != null }, 10000)
        val screen = shot(host, "job13-coupons")
        assertTrue(screen, screen.contains("5 off"))
        // its use button lists the games the coupon applies to (Road Racer, not installed)
        bound<LayoutCouponAvailableItemBinding>(host).first().tvUse.performClick()
        host.waitUntil({ host.top() is UseCouponToGameActivity && host.find("Road Racer") != null }, 10000)
        val games = shot(host, "job13-coupon-games")
        assertTrue(games, games.contains("Road Racer"))
        // the row's game icon is drawn at a row's icon size (40dp), not the row's width
        val icon = bound<LayoutUseCouponGameItemBinding>(host).first().appIcon
        val row = 40 * icon.resources.displayMetrics.density
        assertTrue("${icon.width}x${icon.height}", icon.width in 1..row.toInt() && icon.height in 1..row.toInt())
        // and a received gift, with its code, under the user's gifts
        api("v3/gift/receive/21", "token-u1", "{}")
        open(host, AppMineGiftActivity::class.java, "subFrom" to "/my")
        host.waitUntil({ host.find("Starter pack") != null }, 10000)
        val gifts = shot(host, "job13-gifts")
        assertTrue(gifts, gifts.contains("Starter pack") && gifts.contains("GIFT-21-u1"))
    }

    /** The mine page's orders entry lists the user's orders, newest first (not other users'). */
    @Test
    fun ordersListTheUsersOrders() {
        val host = signedIn()
        CommonStartActivity.startWithPay()
        host.waitUntil({ host.top() is ConsumingRecorderActivity && host.find("Road Racer") != null }, 10000)
        val screen = shot(host, "job13-orders")
        assertTrue(screen, screen.indexOf("\"Road Racer\"") in 0 until screen.indexOf("\"Star Game\""))
        assertFalse(screen, screen.contains("ORD-0003"))
    }

    /**
     * The subscriptions entry opens on the not-yet-online tab with the reserved game; its
     * button there cancels the reservation on the server.
     */
    @Test
    fun subscriptionsListAndCancelTheReservation() {
        val host = signedIn()
        api("v3/game/subscribe/com.example.dragon", "token-u1", "{}")
        CommonStartActivity.startWithSubscribe()
        host.waitUntil({ host.top() is AppMineSubscribeActivity && host.find("Dragon Quest Line") != null }, 10000)
        val screen = shot(host, "job13-subscriptions")
        assertTrue(screen, screen.contains("Dragon Quest Line"))
        // its subscribers: the seed's 88 and this user
        assertTrue(screen, screen.contains(host.app().getString(R.string.subscribe_count, 89)))
        // the row's game icon is drawn at a row's icon size (40dp), not the row's width
        val icon = bound<LayoutSubscribeItemBinding>(host).first().appIcon
        val row = 40 * icon.resources.displayMetrics.density
        assertTrue("${icon.width}x${icon.height}", icon.width in 1..row.toInt() && icon.height in 1..row.toInt())
        bound<LayoutSubscribeItemBinding>(host).first().btnSubscribe.performClick()
        host.waitUntil({ !subscribed("com.example.dragon") }, 10000)
        assertFalse(subscribed("com.example.dragon"))
    }

    private fun subscribed(pkg: String) =
        api("v3/subscribe/status/$pkg", "token-u1", "{}").getBoolean("Data")

    /** An installed game of the game API is among the recently played, with its coupons and gifts. */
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
        host.waitUntil({ host.find("Road Racer") != null && host.find("1 gifts") != null }, 10000)
        val screen = shot(host, "job14-lately")
        assertTrue(screen, screen.contains("Road Racer") && screen.contains("\"1 coupons\"") && screen.contains("\"1 gifts\""))
    }

    /** Two seed games installed from their detail pages and opened are both among the recently played. */
    @Test
    fun latelyPlayedListsTheSeedGamesInstalledAndOpened() {
        val host = signedIn()
        // the detail page's download button (its bottom bar's, the last on the page)
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun button() = (host.top() as? DetailActivity)?.let { views(it.window.decorView).lastOrNull { v -> v is CommonProgressButton } } as CommonProgressButton?
        for (pkg in listOf("com.example.stargame", "com.example.racer")) {
            host.step("open bsamagent://box?type=3&pkgName=$pkg")
            host.waitUntil({ button()?.text?.startsWith("Install") == true }, 10000)
            button()!!.performClick()
            host.waitUntil({ host.top() is InstallApkActivity }, 20000)
            host.step("click positiveButton")
            host.waitUntil({ button()?.text == "Open" }, 15000)
            button()!!.performClick()
        }
        open(host, LatelyPlayerActivity::class.java, "subFrom" to "/my")
        host.waitUntil({ host.find("Road Racer") != null && host.find("Star Game") != null }, 10000)
        val screen = shot(host, "lately")
        assertTrue(screen, screen.contains("\"Road Racer\"") && screen.contains("\"Star Game\""))
    }

    /** Another user's profile shows their name. */
    @Test
    fun profileShowsTheOtherUser() {
        val host = signedIn()
        open(host, UserProfileActivity::class.java, "unionId" to "u2", "subFrom" to "/my")
        host.waitUntil({ host.find("Lin") != null }, 10000)
        val screen = shot(host, "job15-profile")
        assertTrue(screen, screen.contains("\"Lin\""))
    }

    /**
     * The user's own profile (as the mine page's header opens it) leads to the followers
     * list; following a follower back there reaches the server.
     */
    @Test
    fun followersListFollowsBack() {
        val host = signedIn()
        api("v3/user/follow/u1/true", "token-u2", "{}")
        try {
            CommonStartActivity.startProfilePage("u1", "/my")
            host.waitUntil({ host.top() is UserProfileActivity && host.find("Ada") != null }, 10000)
            bound<ActivityUserProfileBinding>(host).first().llFollower.performClick()
            host.waitUntil({ host.top() is FollowActivity && host.find("Lin") != null }, 10000)
            val screen = shot(host, "job15-followers")
            assertTrue(screen, screen.contains("\"Lin\""))
            bound<LayoutItemFollowBinding>(host).first().tvFollow.performClick()
            host.waitUntil({ follows("u2") }, 10000)
            assertTrue(follows("u2"))
        } finally {
            api("v3/user/follow/u2/false", "token-u1", "{}")
            api("v3/user/follow/u1/false", "token-u2", "{}")
        }
    }

    /**
     * The profile's Comment tab (10 a page) lists the user's comments newest first
     * and loads the next page when drags reach the list's end, so the oldest of 11 shows.
     */
    @Test
    fun profileCommentsTabLoadsItsNextPageAtTheListsEnd() {
        val host = signedIn()
        val id = api("v3/post/add", "token-u1", """{"PkgName":"com.example.stargame","Title":"Notes","Content":"[]","CategoryId":2}""")
            .getJSONObject("Data").getInt("ID")
        try {
            for (i in 0..10) api("v3/post/comment/add", "token-u1", """{"PostId":$id,"Content":"[{\"type\":1,\"inputStr\":[{\"styleType\":[],\"textStr\":\"${if (i == 0) "Oldest note" else "Note $i"}\"}]}]"}""")
            CommonStartActivity.startProfilePage("u1", "/my")
            host.waitUntil({ host.top() is UserProfileActivity && host.find("Comment") != null }, 10000)
            assertEquals("", host.step("click Comment"))
            host.waitUntil({ host.find("Note 10") != null }, 10000)
            for (i in 0 until 30) if (host.find("Oldest note") == null) host.step("drag HyperPureTextView tab_layout").also { host.waitFor(300) }
            assertTrue(shot(host, "profile-comments-more"), host.find("Oldest note") != null)
        } finally {
            api("v3/post/del", "token-u1", """{"PostIDs":[$id]}""")
        }
    }

    private fun follows(unionId: String) =
        api("v3/user/profile/$unionId", "token-u1", "{}").getJSONObject("Data").getBoolean("IsFollow")

    /**
     * The own profile's edit entry opens the editor; a new nickname and intro are saved on the
     * server, and a new avatar (picked, then cropped) goes up through the COS client, its URL saved too.
     */
    @Test
    fun profileEditSavesNicknameIntroAndAvatar() {
        val host = signedIn()
        try {
            CommonStartActivity.startProfilePage("u1", "/my")
            host.waitUntil({ host.top() is UserProfileActivity && host.find("Ada") != null }, 10000)
            bound<ActivityUserProfileBinding>(host).first().acivModify.performClick()
            host.waitUntil({ host.top() is ProfileModifyActivity }, 10000)
            host.click("ll_nick_name")
            (host.find("et_nickname") as android.widget.EditText).setText("Ada_Lovelace")
            host.click("tv_action")
            host.waitUntil({ host.find("ll_main_panel") != null && host.find("Ada_Lovelace") != null }, 10000)
            assertEquals("Ada_Lovelace", nickName())
            // the intro the same way
            host.click("ll_sign")
            (host.find("et_sign") as android.widget.EditText).setText("Counts engines")
            host.click("tv_action")
            host.waitUntil({ host.find("ll_main_panel") != null && host.find("Counts engines") != null }, 10000)
            assertEquals("Counts engines", api("v3/user/profile", "token-u1", "{}").getJSONObject("Data").getString("Description"))
            val screen = shot(host, "job15-profile-edit")
            assertTrue(screen, screen.contains("Ada_Lovelace") && screen.contains("Counts engines"))

            host.click("ll_avatar")
            host.click("tv_select_album")
            // storage is asked on the app's permission page and granted; the picker opens
            host.step("grant android.permission.READ_EXTERNAL_STORAGE")
            host.step("grant android.permission.WRITE_EXTERNAL_STORAGE")
            // the user picks a picture on the device
            val photo = File(host.app().cacheDir, "avatar.png")
            photo.outputStream().use {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            val toasts = ShadowToast.shownToastCount()
            assertTrue(host.step("pick " + photo.path).contains("android.intent.action.GET_CONTENT"))
            // the crop app writes its square where it is asked to (the crop's output the app named)
            assertTrue(host.step("pick " + photo.path).contains("com.android.camera.action.CROP"))
            val cos = GameApiServer.get().baseUrl() + "cos/"
            // the editor hears the answer (its toast) before the test ends
            host.waitUntil({ headImg().startsWith(cos) && ShadowToast.shownToastCount() > toasts }, 15000)
            assertTrue(headImg(), headImg().startsWith(cos))

            // the same with a photo taken by the camera (its file shared through <package>.core.provider)
            api("v3/user/update", "token-u1", """{"UpdateType":1,"HeadImg":""}""")
            host.click("ll_avatar")
            host.click("tv_take_photo")
            host.step("grant android.permission.CAMERA")
            assertTrue(host.step("pick " + photo.path).contains("android.media.action.IMAGE_CAPTURE"))
            val shown = ShadowToast.shownToastCount()
            assertTrue(host.step("pick " + photo.path).contains("com.android.camera.action.CROP"))
            host.waitUntil({ headImg().startsWith(cos) && ShadowToast.shownToastCount() > shown }, 15000)
            assertTrue(headImg(), headImg().startsWith(cos))
        } finally {
            api("v3/user/update", "token-u1", """{"UpdateType":2,"NickName":"Ada"}""")
            api("v3/user/update", "token-u1", """{"UpdateType":1,"HeadImg":""}""")
            api("v3/user/update", "token-u1", """{"UpdateType":3,"Description":""}""")
        }
    }

    private fun headImg() =
        api("v3/user/profile", "token-u1", "{}").getJSONObject("Data").getString("HeadImg")

    private fun nickName() =
        api("v3/user/profile", "token-u1", "{}").getJSONObject("Data").getString("NickName")

    /** The bindings of type [T] in the top screen's views (rows of its lists included). */
    private inline fun <reified T : ViewDataBinding> bound(host: Host): List<T> =
        bindings(host.top()!!.window.decorView).filterIsInstance<T>()

    private fun bindings(v: View): List<ViewDataBinding> =
        listOfNotNull(DataBindingUtil.getBinding<ViewDataBinding>(v)) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { bindings(g.getChildAt(it)) } } ?: emptyList())

    /** Host.screen, its PNG kept under the job's name. */
    private fun shot(host: Host, name: String): String = host.screen("screens-b-$name").also { println("SCREEN $name\n$it") }
}
