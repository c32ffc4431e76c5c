/*
 * Serves as one entry point that takes mostly JSON-string arguments, parses them with GsonUtils
 * into data classes, and hands them to navigation, ad, account, analytics and preference helpers.
 * When parsing fails, most parsing entry points log the raw input and stop; the non-parsing
 * methods pass their arguments straight to CommonStartActivity, ClickAdapter or OnClickAdapter.
 * Account state flows both ways. cacheProfile and clearProfile do repository work inside
 * launchSilent, and a successful login posts AccountChangedEvent. ArsenalAccountEvent arriving
 * over EventBus is relayed to the one registered IArsenalAccountListener, which works only after
 * initialize has registered this object.
 */
package com.mivarex.bsamagent.arsenal

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View

import cn.udesk.UdeskSDKManager
import cn.udesk.config.UdeskConfig

import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.AppManagerService
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.coreBannerJump
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.NavigationCallback
import com.mivarex.bsamagent.core.arouter.PageNavigation
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.arsenal.statistics.AnalyticsEventIds
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.arsenal.ArsenalAccountEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagentsdk.GsonUtils
import com.mivarex.bsamagent.data.SingleTitle
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.util.AdHelper
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object ArsenalAgent {

    private val TAG = ArsenalAgent::class.simpleName

    /**
     * Holds a single listener. registerAccountListener overwrites it, and while it is null,
     * account events are logged but nothing else happens.
     */
    private var accountListener: IArsenalAccountListener? = null

    /**
     * Call this once. Greenrobot EventBus rejects a second register of the same subscriber, and
     * without registration onAccountStateEvent never fires.
     */
    fun initialize() {
        EventBus.getDefault().register(this)
    }

    fun bannerJump(banner: String, analyticsExposureClickEntity: AnalyticsExposureClickEntity) {
        Log.i(TAG, "banner jump")
        // also returns the parsed Banner itself, so the error log after the elvis runs only when
        // parsing yields null, whatever coreBannerJump returns.
        GsonUtils.fromJson(banner, Banner::class)?.also {
            coreBannerJump(it, analyticsExposureClickEntity)
        } ?: Log.e(TAG, "error banner failed to jump [$banner]")
    }

    /**
     * Turns the AdInfo JSON into a PassPort and dispatches it through PageNavigation. PassPort
     * fields that a branch does not set keep their defaults.
     */
    fun splashAdJump(context: Context, adInfo: String, subFrom: String) {
        Log.e(TAG, "splash ad jump")
        val info = GsonUtils.fromJson(adInfo, AdInfo::class)
        if (null == info) {
            Log.e(TAG, "error splash failed to jump [$adInfo]")
            return
        }

        val port = PassPort()
        // Map the ad jump type to a page navigation type
        when (info.jumpType) {
            // For example, jumpType 1 becomes port.type 3, carrying the package name and
            // auto-install settings instead of a rankId.
            1 -> {
                port.type = 3
                port.pkgName = info.jumpPkgName
                port.autoInstall = info.canAutoInstall()
                port.autoInstallType = "ad_auto_install_type"
            }
            2 -> {
                port.type = 2
                port.url = info.deepLink
                port.rankId = info.jumpTypeID
            }
            3 -> {
                port.type = 1
                port.rankId = info.jumpTypeID
            }
            4 -> {
                port.type = 4
                port.rankId = info.jumpTypeID
                port.title = info.title
            }
            5 -> {
                port.type = 101
                port.deepLink = info.deepLink
                port.deepLinkPkgName = info.deepLinkPkgName
                port.isConfigBackup = info.isConfigBackup == 1
                port.backupDeepLinkPkgName = info.backupDeepLinkPkgName
                port.backupDeepLink = info.backupDeepLink
            }
            // jumpType 9 and jumpType 13 both produce port.type 8. Here the url comes from
            // deepLink, while 13 takes it from jumpUrl.
            9 -> {
                port.type = 8
                port.url = info.deepLink
                port.title = info.title
            }
            10 -> {
                port.type = 9
                port.deepLink = info.deepLink
                port.deepLinkPkgName = info.deepLinkPkgName
            }
            12 ->  {
                port.type = 7
                port.postId = info.jumpTypeID
            }

            13 -> {
                port.type = 8
                port.url = info.jumpUrl
                port.title = info.title
            }
            15 -> {
                port.type = 15
                port.rankId = info.jumpTypeID
                port.floorPageType = info.jumpFloorPageType
                port.rankType = info.rankType
            }
            else -> {
                port.type = 0
            }
        }
        // Only a PassPort that reports a valid direction is dispatched. Otherwise the method just
        // logs a warning and returns.
        if (port.isValidDirection()) {
            PageNavigation.with()
                .dispatch(context, port, object : NavigationCallback {
                    override fun onArrival(passPort: PassPort) {
                        Log.i(TAG, "page navigate arrival~" + passPort.type)
                    }

                    override fun onInterrupt(passPort: PassPort) {
                        Log.i(TAG, "page navigate interrupt~" + passPort.type)
                    }

                    // onReady does nothing. Only arrival and interrupt are logged.
                    override fun onReady(passPort: PassPort) {

                    }
                })
        } else {
            Log.w(TAG, "splash ad set invalid jump type")
        }
    }

    /**
     * Unlike splashAdJump, this does no jumpType mapping. It passes the whole AdInfo and subFrom
     * to AdHelper, with null as the last argument.
     */
    fun openAd(context: Context, adInfo: String, subFrom: String) {
        Log.e(TAG, "open ad")
        GsonUtils.fromJson(adInfo, AdInfo::class)?.run {
            AdHelper.openAd(context, this, subFrom, null)
        } ?: Log.e(TAG, "error ad failed to open [$adInfo]")
    }

    /**
     * Parses the upgradeApp JSON into UpgradeApp and forwards it together with subFrom and the
     * auto-update tip flag.
     */
    fun openSetting(subFrom: String, upgradeApp: String, tipUpdateAutoFlag: Boolean) {
        Log.i(TAG, "open openSetting")
        GsonUtils.fromJson(upgradeApp, UpgradeApp::class).let {
            CommonStartActivity.startSetting(subFrom, it, tipUpdateAutoFlag)
        }
    }

    fun openDownloadPage(title: String, subFrom: String) {
        Log.i(TAG, "open DownloadPage")
        CommonStartActivity.startWithDownload(title, subFrom)
    }

    fun openProfilePage(unionId: String, subFrom: String) {

        Log.i(TAG, "open ProfilePage")
        CommonStartActivity.startProfilePage(unionId, subFrom)
    }

    fun openPostEditorPageWithGameInfo(game: String, subFrom: String, pointInfo: String) {

        Log.i(TAG, "open post editor page with game info ")
        var litter: GameLitter? = null
        // An empty or whitespace-only game string skips parsing. litter stays null, so the editor
        // opens without game info.
        if (!game.isBlank()) {

            litter = GsonUtils.fromJson(game, GameLitter::class)
        }

        CommonStartActivity.startPostEditorPageWithGameInfo(
            litter, subFrom, pointInfo
        )
    }

    fun cacheProfile(context: Context, profile: String) {
        Log.i(TAG, "cache profile")

        // Parsing, the repository call and the event post all run inside launchSilent, not inline
        // on the caller.
        launchSilent {
            val info = GsonUtils.fromJson(profile, UserProfile::class)
            if (null == info) {
                Log.e(TAG, "error to cache profile [$profile]")
                return@launchSilent
            }

            val result = Injection.provideArsenalAccountRepository(context).cacheProfile(info)
            // A non-Success result is dropped without a log. AccountChangedEvent(1) is posted only
            // for a Success whose data is true.
            if (result is Result.Success) {
                if (result.data) {
                    EventBus.getDefault().post(AccountChangedEvent(1))
                } else {
                    Log.w(TAG, "cache profile but login failed")
                }
            }
        }
    }

    fun clearProfile(context: Context) {
        Log.i(TAG, "clear profile")

        // clearProfile runs before clearUserData, each on a repository fetched separately from
        // Injection. No account event is posted afterwards.
        launchSilent {
            Injection.provideArsenalAccountRepository(context).clearProfile()
            Injection.provideArsenalAccountRepository(context).clearUserData(context)
        }
    }

    /**
     * Stored under "sm_device_id" in the default SPUtils store, where getSpValueString can read it
     * back.
     */
    fun persistSMDeviceId(deviceId: String) {
        Log.i(TAG, "persist sm device id")
        SPUtils.getInstance().put("sm_device_id", deviceId)
    }

    /**
     * Stored under "arsenal_oaid" in the default SPUtils store.
     */
    fun persistArsenalOAID(oaid: String) {
        Log.i(TAG, "persist arsenal oaid")
        SPUtils.getInstance().put("arsenal_oaid", oaid)
    }

    /**
     * Opens a Udesk chat with a fixed group id. The avatar goes in as the customer URL, and
     * unionId is used both as sdk_token and as the entryChat identifier.
     */
    fun openCustomerService(
        context: Context,
        avatarUrl: String?,
        unionId: String,
        nickname: String?
    ) {
        val builder = UdeskConfig.Builder()
        builder.setGroupId("129692", true)
        builder.setCustomerUrl(avatarUrl)

        val info: HashMap<String, String> =
            HashMap()
        info["sdk_token"] = unionId
        // A null nickname is sent as an empty string so that the map holds only non-null values.
        info["nick_name"] = nickname ?: ""

        builder.setDefaultUserInfo(info)

        val config = builder.build()
        // Uses the application context, not the passed one, when entering the chat.
        UdeskSDKManager.getInstance().entryChat(context.applicationContext, config, unionId)
    }

    fun registerAccountListener(listener: IArsenalAccountListener) {
        this.accountListener = listener
    }

    /**
     * Routes a home module's "more" click by modelType. When the caller omits collectionId, it is
     * -1.
     */
    fun onHomeMoreClick(
        context: Context,
        home: Home,
        valuePage: String,
        collectionId: Int = -1
    ) {
        when (home.modelType) {
            7,
            14,
            19,
            28,
            32,
            -> {
                // Passes the Home as is, along with a new View built from context and collectionId
                // as a separate argument.
                OnClickAdapter.sharedInstance.onHomeMoreClick(
                    View(context), home, valuePage,collectionId
                )
            }
            27,
            30 ,
            33 -> {
                // Repacks Home into a SingleTitle that holds collectionId, so this adapter call
                // takes no separate collectionId.
                var singleTitle = SingleTitle(
                    home.name, home.moreTitle, home.isMore, home.resourceId,
                    home.floorPageType, home.modelType, collectionId,home.id
                )
                OnClickAdapter.sharedInstance.onHomeMoreClick(
                    View(context), singleTitle, valuePage
                )
            }

            else -> {
                // home.name and home.id are passed twice, once positionally and once as
                // modelContentName and modelContentId.
                CommonStartActivity.startFloorPage(
                    home.floorPageType,
                    home.name,
                    home.resourceId,
                    valuePage,
                    home.id,
                    home.modelType,
                    collectionId = collectionId,
                    modelContentName = home.name,
                    modelContentId = home.id
                )
            }
        }
    }


    /**
     * Pass-through to ClickAdapter. data is untyped, and how it is read is left to the adapter.
     */
    fun goPostDetail(view: View, data: Any, modelId: Int, postClickType: String = "",params: AnalyticsExposureClickEntity) {
        ClickAdapter.sharedInstance.goPostDetail(view, data, modelId, postClickType,params)
    }

    /**
     * Pass-through to ClickAdapter with the same untyped data.
     */
    fun goGameDetail(view: View, data: Any, subFrom: String, modelId: Int,params: AnalyticsExposureClickEntity) {
        ClickAdapter.sharedInstance.goGameDetail(view, data, subFrom,modelId,params)
    }

    /**
     * Replaces the shared ArsenalAnalytics.tbEventIds with whatever the ids JSON parses to.
     */
    fun initTBEventIds(ids: String) {
        ArsenalAnalytics.tbEventIds = GsonUtils.fromJson(
            ids, AnalyticsEventIds::class.java
        )
    }

    /**
     * Handled on the main thread. Flag 1 requests login, 2 requests logout and 3 refreshes the
     * account; any other flag is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountStateEvent(event: ArsenalAccountEvent) {
        Log.i(TAG, "account state event [${event.flag}]")
        when (event.flag) {
            1 -> {
                accountListener?.requestLogin()
            }
            2 -> {
                accountListener?.requestLogout()
            }
            3 -> {
                accountListener?.refreshAccount()
            }
        }
    }

    fun startForumMain(pkgName: String, appName: String, subFrom: String, params: AnalyticsExposureClickEntity, subInfoId: Int) {
        CommonStartActivity.startForumMain(pkgName, appName, subFrom, params,subInfoId)
    }

    /**
     * Reads the default SPUtils store and returns defaultValue when the key is absent. The two
     * methods below behave the same way.
     */
    fun getSpValueBool(key: String, defaultValue: Boolean): Boolean {
        return SPUtils.getInstance().getBoolean(key, defaultValue)
    }

    fun getSpValueString(key: String, default: String): String {
        return SPUtils.getInstance().getString(key, default)
    }

    fun getSpValueInt(key: String, defaultValue: Int): Int {
        return SPUtils.getInstance().getInt(key, defaultValue)
    }


    /**
     * Records consent under IS_NEED_STATEMENT before starting AppManagerService.
     */
    fun onUserAgreed() {
        SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
        val serviceIntent = Intent(CoreCenter.context, AppManagerService::class.java)
        // From API 26 on, startForegroundService is used, which obliges the service to call
        // startForeground soon after it starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            CoreCenter.context.startService(serviceIntent)
        } else {
            CoreCenter.context.startForegroundService(serviceIntent)
        }

    }
}
