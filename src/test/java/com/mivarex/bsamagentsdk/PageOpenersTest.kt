package com.mivarex.bsamagentsdk

import com.mivarex.bsamagent.butler.InstallApkActivity
import com.mivarex.bsamagent.butler.TestDevice
import android.content.Intent
import android.os.Looper
import cn.udesk.activity.UdeskChatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.AppMainActivity
import com.mivarex.bsamagent.arsenal.ArsenalAgent
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.login.LoginPromptHostActivity
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.login.PrimePromptDialog
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.detail.ui.DetailActivity
import com.mivarex.bsamagent.detail.ui.FloorPageActivity
import com.mivarex.bsamagent.detail.ui.PostDetailActivity
import com.mivarex.bsamagent.detail.ui.bulletin.CampaignBulletinActivity
import com.mivarex.bsamagent.discover.AppEditorActivity
import com.mivarex.bsamagent.home.ThematicListActivity
import com.mivarex.bsamagent.mine.AppSettingActivity
import com.mivarex.bsamagent.mine.GameManageActivity
import com.mivarex.bsamagent.mine.MineContactActivity
import com.mivarex.bsamagent.profile.UserProfileActivity
import com.mivarex.flutter_toolbox.Host
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The game center pages Dart opens through `com.mivarex/bsamagentsdk`
 * (BSAMAgentSdkPlugin -> ArsenalAgent -> ARouter routes / the customer-service SDK), after the
 * app's own start.
 */
@RunWith(RobolectricTestRunner::class)
class PageOpenersTest {
    private val channel = "com.mivarex/bsamagentsdk"
    private lateinit var host: Host

    @Before
    fun setUp() {
        // The plugin registers ArsenalAgent on EventBus once per process (see SdkPluginTest).
        EventBus.getDefault().let { if (it.isRegistered(ArsenalAgent)) it.unregister(ArsenalAgent) }
        host = Host()
        host.start()
    }

    /** Dart's call; the screen it asked the system to start (not launched). */
    private fun opened(method: String, args: Map<String, Any?>): Intent {
        var reply: Any? = null
        host.dart().dartSend(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, args))) {
            reply = StandardMethodCodec.INSTANCE.decodeEnvelope(it)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(method, true, reply)
        val intent = shadowOf(host.app()).nextStartedActivity
        assertNotNull("$method started nothing", intent)
        return intent
    }

    private fun assertScreen(screen: Class<*>, intent: Intent) =
        assertEquals(screen.name, intent.component?.className)

    /** An ad as the game API sends it (every key present). */
    private fun ad(jumpType: Int, jumpTypeId: Int) = """{"Id":5,"Title":"Spring event","AnnType":1,
        "ResourceID":0,"Content":"","ImgUrl":"","GifImgUrl":"","IsJump":1,"JumpType":$jumpType,
        "JumpTypeId":$jumpTypeId,"DeepLink":"","DeepLinkPkgName":"","ShowType":1,"PlayTime":3,
        "IsShow":true,"JumpPkgName":"","IsAutoInstall":0,"JumpUrl":"","JumpFloorPageType":0,
        "ShowFrequency":1,"UpdatedTime":"","IsShowAnnLogo":0,"AnnButtonStyle":0,"AnnLogoTitle":null,
        "ImgUrlVertical":"","IsConfigBackup":0,"BackupDeepLink":"","BackupDeepLinkPkgName":"",
        "RankType":0}"""

    /** A home floor as the game API sends it. */
    private fun floor(modelType: Int) = """{"ID":12,"ModelType":$modelType,"Name":"Hot games",
        "IsMore":true,"MoreTitle":"More","ShowCount":4,"ResourceID":31,"ResourceDesc":"Editors",
        "BannerRule":0,"FloorPageType":2,"Banners":[],"ResourceImage":"","ResourceImageJumpType":0,
        "ResourceImageJumpId":0,"DataSource":1,"Sence":0,"ShowType":0,"IsShowModelTitle":true,
        "IsFixed":0,"LineShowNum":4,"TitleType":1}"""

    /**
     * Each page opener Dart calls starts its screen through its route, with the values
     * the screen's injector reads.
     */
    @Test
    fun pageOpenersFromDartStartTheirScreens() {
        val game = """{"Id":3,"PkgName":"com.example.racer","AppName":"Road Racer","AppIcon":"","Title":"Race"}"""
        var intent = opened("openPostEdit", mapOf("game" to game, "subFrom" to "/tool_box", "pointInfo" to "p1"))
        assertScreen(AppEditorActivity::class.java, intent)
        assertEquals("com.example.racer", intent.getParcelableExtra<GameLitter>("related_game")!!.pkgName)
        assertEquals("p1", intent.getStringExtra("pointInfo"))

        // a banner whose jump is a floor page (jump type 4): the banner's feed and description
        val banner = """{"ID":"8","Name":"Racing week","Url":"","VerticalUrl":"","Description":"Racing games",
            "JumpType":4,"FeedId":44,"AwardUrl":"","DeepLink":"","FloorPageType":2,"VideoUrl":"",
            "DeepLinkPkgName":"","IsBindApp":false,"ReportId":"r8","IconUrl":"","MainTitle":"","Subtitle":"",
            "UserProfile":0,"IsFixed":0,"LineShowNum":0,"RankType":0}"""
        intent = opened("bannerJump", mapOf("banner" to banner, "params" to """{"pageUrl":"/tool_box"}"""))
        assertScreen(FloorPageActivity::class.java, intent)
        assertEquals(44, intent.getIntExtra("listResourceId", -1))
        assertEquals("Racing games", intent.getStringExtra("listPageName"))

        // splash ad jump type 3: the campaign bulletin it names
        intent = opened("splashAdJump", mapOf("adInfo" to ad(3, 21), "subFrom" to "/splash"))
        assertScreen(CampaignBulletinActivity::class.java, intent)
        assertEquals(21, intent.getIntExtra("actId", -1))

        // an ad of jump type 12: the post it names
        intent = opened("openAd", mapOf("adInfo" to ad(12, 77), "subFrom" to "/pop"))
        assertScreen(PostDetailActivity::class.java, intent)
        assertEquals(77, intent.getIntExtra("post_id", -1))

        // a deep link already resolved by Dart: a themes list, with the tool box as its source
        intent = opened("adJumpDeepLink", mapOf("body" to """{"type":5,"rankId":31}"""))
        assertScreen(ThematicListActivity::class.java, intent)
        assertEquals(31, intent.getIntExtra("rankId", -1))
        assertEquals("/tool_box", intent.getStringExtra("subFrom"))

        val upgrade = """{"ID":1,"PkgName":"com.mivarex.flutter_toolbox","AppName":"Toolbox","AppIcon":"",
            "Size":"10","VersionCode":409,"VersionName":"4.09","DownloadSource":0,"IsForceUpdate":false}"""
        intent = opened("jumpSetting", mapOf("subFrom" to "/my", "upgradeApp" to upgrade, "tipUpdateAutoFlag" to true))
        assertScreen(AppSettingActivity::class.java, intent)
        assertEquals(409, intent.getParcelableExtra<UpgradeApp>("upgradeApp")!!.versionCode)
        assertEquals(true, intent.getBooleanExtra("tipUpdateAutoFlag", false))

        intent = opened("openDownloadPage", mapOf("title" to "Downloads", "subFrom" to "/my"))
        assertScreen(GameManageActivity::class.java, intent)
        assertEquals("Downloads", intent.getStringExtra("title"))

        intent = opened("openCustomServicePage", mapOf("avatarUrl" to "", "unionId" to "u-1001", "nickname" to "Ann"))
        assertScreen(UdeskChatActivity::class.java, intent)
        assertEquals("u-1001", intent.getStringExtra(UdeskChatActivity.EXTRA_SDK_TOKEN))
        assertEquals("Ann", intent.getStringExtra(UdeskChatActivity.EXTRA_NICK_NAME))

        intent = opened("openProfilePage", mapOf("unionId" to "u-2002", "subFrom" to "/forum"))
        assertScreen(UserProfileActivity::class.java, intent)
        assertEquals("u-2002", intent.getStringExtra("unionId"))

        // "more" of a themes floor goes through the home adapter; any other floor opens its floor page
        intent = opened("openMore", mapOf("home" to floor(7), "valuePage" to "/home", "collectionId" to 1))
        assertScreen(ThematicListActivity::class.java, intent)
        assertEquals(31, intent.getIntExtra("rankId", -1))
        intent = opened("openMore", mapOf("home" to floor(4), "valuePage" to "/home", "collectionId" to 1))
        assertScreen(FloorPageActivity::class.java, intent)
        assertEquals(31, intent.getIntExtra("listResourceId", -1))
        assertEquals("Hot games", intent.getStringExtra("listPageName"))
    }

    /** Push links (PushTransformActivity) open their pages through the game center's openers. */
    @Test
    fun pushLinksOpenTheirPages() {
        // autoinstall=true downloads the game and asks to install it
        host.step("open tbbsgc://detail?p=com.example.racer&from=push&autoinstall=true")
        host.waitUntil({ host.top() is InstallApkActivity }, 15000)
        host.step("click Install")
        host.waitUntil({ host.top() is DetailActivity && host.find("Open") != null }, 10000)
        assertTrue(host.top() is DetailActivity && host.find("Road Racer") != null && host.find("Open") != null)
        // the game opened is in front (the app's jobs hold off) until the user is back
        host.step("click Open")
        host.waitUntil({ CoreCenter.inGaming }, 10000)
        assertTrue(CoreCenter.inGaming)
        // the app's page under the game is out of a finger's reach
        assertTrue(host.step("click Reviews").startsWith("out of reach: Reviews"))
        // each screen says the game is in front till back leaves it
        for (i in 1..2) {
            val shown = host.step("screen")
            assertTrue(shown, shown.contains("outside the app: ") && shown.contains("cmp=com.example.racer/"))
        }
        host.step("back")
        assertTrue(host.top() is DetailActivity && !CoreCenter.inGaming)
        assertFalse(host.step("screen").contains("cmp=com.example.racer/"))
        host.step("back")
        host.step("open tbbsfc://floor?floorPageType=2&title=Racing%20week&rankId=6")
        host.waitUntil({ host.top() is FloorPageActivity && host.find("Racing week") != null }, 10000)
        assertTrue(host.top() is FloorPageActivity && host.find("Racing week") != null)
        host.step("back")
        host.step("open tbbsmc://main")
        host.waitUntil({ host.top() is AppMainActivity }, 10000)
        assertTrue(host.top() is AppMainActivity)
    }

    /**
     * Signed in, the contact page's customer-service row shows the chat service's notice
     * first; "next" remembers it and opens the chat for the user (union id as the SDK token); the
     * next time the chat opens at once.
     */
    @Test
    fun customerServiceSignedInOpensTheChatAfterTheNotice() {
        TestDevice.signIn(host.app())
        CommonStartActivity.startWithContact()
        host.waitUntil({ host.top() is MineContactActivity && host.find("rl_custom_service") != null }, 10000)
        val contact = host.top()!!
        host.click("rl_custom_service")
        host.waitUntil({ host.find("tv_next") != null }, 10000)
        host.click("tv_cancel")
        assertFalse(SPUtils.getInstance().getBoolean(ConstantUtil.IS_DISPLAYED_UDESK))
        assertTrue(host.top() === contact)

        host.click("rl_custom_service")
        host.waitUntil({ host.find("tv_next") != null }, 10000)
        host.click("tv_next")
        host.waitUntil({ host.top() is UdeskChatActivity }, 10000)
        assertTrue(SPUtils.getInstance().getBoolean(ConstantUtil.IS_DISPLAYED_UDESK))
        val chat = host.top()!!.intent
        assertEquals("u1", chat.getStringExtra(UdeskChatActivity.EXTRA_SDK_TOKEN))
        assertEquals("Ada", chat.getStringExtra(UdeskChatActivity.EXTRA_NICK_NAME))

        // back on the contact page: the chat opens without the notice
        host.top()!!.finish()
        host.waitUntil({ host.top() === contact }, 10000)
        host.click("rl_custom_service")
        host.waitUntil({ host.top() is UdeskChatActivity }, 10000)
    }

    /**
     * A sign-in asked for while no screen of the app is open (CoreCenter's context, as the
     * view models and goMessageCenter ask) brings the login prompt in LoginPromptHostActivity;
     * "continue" needs the authorization box, then stores it, asks the account SDK for the auth
     * code and closes the host.
     */
    @Test
    fun loginPromptWithoutAScreenComesInItsHostActivity() {
        // the user left the app: its screen closed (and any an earlier test of this process left open)
        host.top()!!.finish()
        ActivityUtils.finishAllActivities()
        host.idle()
        assertNull(host.top())
        MediatorLogin.get().login(CoreCenter.context, "message_center")
        host.waitUntil({ host.top() is LoginPromptHostActivity && ShadowDialog.getLatestDialog()?.isShowing == true }, 10000)
        val prompt = host.top()!!
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrimePromptDialog)

        // not yet agreed: continue only reminds
        host.find("tv_continue")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertFalse(SPUtils.getInstance().getBoolean("authorized_system_account"))

        host.find("accb_authorize_account")!!.performClick()
        host.find("tv_continue")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(SPUtils.getInstance().getBoolean("authorized_system_account"))
        assertTrue(prompt.isFinishing)
        val auth = shadowOf(host.app()).nextStartedActivity
        assertEquals("com.mivarex.bsaccount.stub.EntryActivity", auth.component?.className)
        assertEquals(host.app().packageName, auth.getStringExtra("_bsa_cmd_appPackage"))
    }
}
