/*
 * Connects a WebView page to native download, subscription, login, analytics, play-time and
 * deep-link features. Methods marked with InjectMethod take a JSONObject from the page. Each one
 * either returns a JSONObject or answers later through an INativeJSCallback. Callbacks that answer
 * later are stored in callbackMap under a key and removed when their result is sent, so each gets
 * at most one answer. onHandlerCreate must run first, because it registers the status listener and
 * the EventBus subscriber and builds the param that downloadApp and subscribe clone. Status
 * changes reach the page as updateGameStatus javascript URLs, and onHandlerDestroy stops these
 * pushes, drops pending callbacks and unregisters both listeners.
 */
package com.mivarex.bsamagent.detail.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.mivarex.bsamagent.butler.OnStatusChangedListener
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.CoreDownloadManager
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.NavigationCallback
import com.mivarex.bsamagent.core.arouter.PageNavigation
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.data.WebInstallData
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.CreditUpdateEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.CalendarReminderUtils
import com.mivarex.bsamagent.core.util.DeviceUtils
import com.mivarex.bsamagentsdk.GsonUtils
import com.mivarex.bsamagent.core.util.PMUtil
import com.mivarex.bsamagent.core.util.ShopCityNavigationUtil
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.SubscribeHelper
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.InstallDataDeserializer
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalledByUrl
import com.mivarex.common.util.launchSilent
import com.mivarex.marsweb.IJSCallHandler
import com.mivarex.marsweb.INativeJSCallback
import com.mivarex.marsweb.InjectMethod
import com.mivarex.common.util.RuntimeCmdManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Uses the WebView to load status scripts, and uses its context for toasts, dialogs, the calendar
 * reminder, the installed-app check, navigation and the Activity finished after a deep link
 * arrives.
 */
class WebJSHandler(private val webView: WebView) : IJSCallHandler {

    private val TAG = WebJSHandler::class.java.simpleName

    /**
     * Result codes sent as "code" to the subscribe callback: 100 on success, 101 when Token, Game
     * or the parsed package name is missing, and 102 when the repository returns an error.
     */
    private val CODE_PRE_REGISTER_OK = 100
    private val CODE_PRE_REGISTER_ERROR_INVALID_PARAMS = 101
    private val CODE_PRE_REGISTER_ERROR_NETWORK = 102

    /**
     * Guards callbackMap and statusRequestSeq, because page calls add entries while coroutines and
     * the EventBus handler remove them.
     */
    private val callbackLock = Any()
    /**
     * Keys are "login", "subscribe" or "getAppStatus#n", so at most one login and one subscribe
     * callback can be pending, while status queries each get their own entry.
     */
    private val callbackMap = mutableMapOf<String, INativeJSCallback>()
    /**
     * Only incremented under callbackLock, which gives each status query a distinct key, for
     * example "getAppStatus#1" and then "getAppStatus#2", so concurrent queries never overwrite
     * each other's callbacks.
     */
    private var statusRequestSeq = 0
    /**
     * The listener is added to and removed from this instance. The other methods fetch a download
     * manager from Injection again when they need one.
     */
    private val mCoreDownloadManager: CoreDownloadManager =
        Injection.provideCoreDownloadManager(CoreCenter.context)

    /**
     * Fallback used when the creation bundle has no "subFrom", and copied into param by
     * calculateParam.
     */
    private var subFrom: String = "unknown"
    private var currentPageUrl: String = "/H5"
    /**
     * Assigned only in calculateParam, so downloadApp or subscribe reaching it before
     * onHandlerCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var param: AnalyticsExposureClickEntity
    private var preParam: AnalyticsExposureClickEntity? = null

    /**
     * Set once by onHandlerDestroy. The status listener checks it, and it stops a second teardown
     * from unregistering again.
     */
    private var handlerDestroyed: Boolean = false

    private val onStatusChangedListener = object : OnStatusChangedListener {
        override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
            if (handlerDestroyed) {
                Log.w(TAG, "handler was destroyed, don't callback js")
                return
            }
            // Turns the status into (code, enabled, percent), for example (4, true, 25) for a
            // download that is a quarter done.
            val triple = normalizeStatus(status)
            // The package name is inserted inside single quotes exactly as received, and the three
            // values are stringified, giving updateGameStatus('pkg', '4', 'true', '25') for the
            // example above.
            val script =
                "javascript:updateGameStatus('$pkg', '${triple.first}', '${triple.second}', '${triple.third}');"
            webView.loadUrl(script)
        }

        // Task status changes are not forwarded to the page.
        override fun onAppTaskStatusChanged(status: TaskStatus) {}
    }

    override fun onHandlerCreate(bundle: Bundle?) {
        Log.e(TAG, "on handler create")
        mCoreDownloadManager.addOnStatusChangedListener(onStatusChangedListener)
        EventBus.getDefault().register(this)
        // Both fields must be set before calculateParam runs, because it copies them into param.
        currentPageUrl = bundle?.getString("pageUrl") ?: "/H5"
        subFrom = bundle?.getString("subFrom") ?: "unknown"
        preParam = bundle?.getParcelable("param")
        calculateParam()
    }

    private fun calculateParam() {
        // Works on the clone() of the parcelable passed in the bundle, or on a fresh entity when
        // none was passed, and then stamps this page's url and subFrom onto it.
        val param: AnalyticsExposureClickEntity = preParam?.let { it.clone() as AnalyticsExposureClickEntity }
            ?: AnalyticsExposureClickEntity()
        this.param = param
        this.param.pageUrl = currentPageUrl
        this.param.subFrom = subFrom
    }

    // Maps an app status to (status code, button enabled, progress percent) for the web page
    private fun normalizeStatus(status: APPStatus): Triple<Int, Boolean, Long> {
        // These defaults (0, true, 0) come back for any status not matched below, and for Updated
        // when its status field is not 0.
        var appStatus = 0
        var enable = true
        var percent = 0L
        when (status) {
            is APPStatus.None -> {
                appStatus = 0
                enable = true
            }
            is APPStatus.NeedUpdate -> {
                appStatus = 1
                enable = true
            }
            is APPStatus.Updated -> {
                if (status.status == 0) {
                    appStatus = 2
                    enable = true
                }
            }
            is APPStatus.Connecting -> {
                appStatus = 3
                enable = false
            }
            is APPStatus.Downloading -> {
                appStatus = 4
                enable = true
                // The multiply happens before the divide, so sofar 512 of total 2048 gives 25
                // rather than 0. Integer division truncates, so 1 of 3 gives 33, and a total of 0
                // yields 0 instead of dividing by zero.
                percent = if (status.total > 0) 100 * status.sofar / status.total else 0
            }
            is APPStatus.Waiting -> {
                appStatus = 5
                enable = true
                percent = if (status.total > 0) 100 * status.sofar / status.total else 0
            }
            is APPStatus.Installing -> {
                appStatus = 6
                enable = false
                // Installing always reports 100 and disables the button, whatever the download
                // counters say.
                percent = 100
            }
            is APPStatus.Paused -> {
                appStatus = 7
                enable = true
                percent = if (status.total > 0) 100 * status.sofar / status.total else 0
            }
            is APPStatus.WaitingWiFi -> {
                appStatus = 8
                enable = true
                percent = if (status.total > 0) 100 * status.sofar / status.total else 0
            }
            is APPStatus.Subscribe -> {
                // Subscribe keeps enable true and percent 0, and only toggles between 9 and 10.
                appStatus = if (status.isSubscribe) 10 else 9
            }
            else -> {
            }
        }
        return Triple(appStatus, enable, percent)
    }

    @InjectMethod
    fun getDevice(json: JSONObject): JSONObject {
        // In toolbox use the udid is sent empty and the oaid comes from SpUtils, not from the
        // device.
        val udid =
            if (CommonCarrier.isToolBoxUse()) "" else DeviceUtils.getUDID()
        val oaid =
            if (CommonCarrier.isToolBoxUse()) SpUtils.arsenalOAID() else DeviceUtils.getOaid(
                CoreCenter.context
            )
        val smDeviceId = SpUtils.smDeviceId()
        return JSONObject().apply {
            // The IMEI comes from the marsweb DeviceUtils using the WebView's context, not from
            // the core DeviceUtils used above.
            put("imei", com.mivarex.marsweb.util.DeviceUtils.getIMEI(webView.context))
            put("brand", Build.BRAND)
            put("model", Build.MODEL)
            put("udid", udid)
            put("oaid", oaid)
            put("smDeviceId", smDeviceId)
        }
    }

    @InjectMethod(callback = true)
    fun login(json: JSONObject, callback: INativeJSCallback) {
        synchronized(callbackLock) {
            // A second login call replaces the earlier stored callback, so that earlier one never
            // receives a result.
            callbackMap["login"] = callback
        }
        // The answer arrives later through onAccountChangeEvent, which removes this callback and
        // passes it the token.
        MediatorLogin.get().login(CoreCenter.context, "h5")
    }

    @InjectMethod(result = false)
    fun reportEvent(json: JSONObject) {
        // Requires a positive event_id and a non-empty event_data. Otherwise the event is only
        // logged.
        val eventId = json.optLong("event_id", -1)
        val event = json.optString("event_data", "")
        if (eventId <= 0 || TextUtils.isEmpty(event)) {
            Log.e(TAG, "report event failed [$eventId]:::[$event]")
            return
        }
        // event_data must hold JSON object text. The parsed copy gets report_from set to "h5" and
        // is sent to both analytics sinks.
        val data = JSONObject(event)
        data.put("report_from", "h5")
        VerticalAnalytics.onEvent(eventId, data)
        ArsenalAnalytics.onEvent(eventId, data)
    }

    @InjectMethod
    fun getAccountToken(json: JSONObject): JSONObject {
        var accessToken = ""
        // Blocks the calling thread until loadProfile finishes, so the token can be returned
        // directly rather than through a callback.
        runBlocking {
            val profileResult = async {
                Injection.provideMediatorRepository(CoreCenter.context).loadProfile()
            }.await()

            if (profileResult is Result.Success) {
                // A failed profile load or a null token both produce an empty accessToken.
                accessToken = profileResult.data.accessToken ?: ""
            }
        }
        Log.d(TAG, "getAccountToken: ${if (accessToken.isEmpty()) "empty" else "present"}")
        return JSONObject().apply {
            put("accessToken", accessToken)
        }
    }

    @InjectMethod(result = false)
    fun downloadApp(json: JSONObject) {
        // Runs on the main dispatcher, so the download hand-off and any UI it triggers happen on
        // the main thread.
        launchSilent(Dispatchers.Main) {
            var data: WebInstallData? = null
            try {
                val gson = GsonBuilder()
                    .registerTypeAdapter(WebInstallData::class.java, InstallDataDeserializer())
                    .create()
                // Uses the custom InstallDataDeserializer on the page's whole JSON. A
                // JsonSyntaxException leaves data null, and the check below then stops.
                data = gson.fromJson(json.toString(), WebInstallData::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            if (data == null) {
                Log.i(TAG, "invalid params to download")
                return@launchSilent
            }
            val manager = Injection.provideCoreDownloadManager(CoreCenter.context)
            // Attaches the current app status before the data is handed to ClickAdapter.
            data.setAppStatus(manager.queryAppStatus(data.pkgName))
            // Each download works on a clone, so setting package and version fields never changes
            // the shared param used by later calls.
            val param: AnalyticsExposureClickEntity = param.clone() as AnalyticsExposureClickEntity
            param.packageName = data.pkgName
            param.appName = data.appName
            var versionCode: Long = -1
            try {
                // A null versionCode, or one whose conversion throws, leaves the reported version
                // code at -1.
                versionCode = data.versionCode?.toLong() ?: -1
            } catch (e: Exception) {
            }
            param.appVersionCode = versionCode
            param.appVersionName = data.versionName
            ClickAdapter.sharedInstance
                .downloadGameWithContext(CoreCenter.context, data, param, true)
        }
    }

    private fun notifySubscribeResult(packageName: String, code: Int) {
        synchronized(callbackLock) {
            // Removing the entry ensures the stored subscribe callback answers once. A later
            // notify finds nothing and only logs.
            val callback = callbackMap.remove("subscribe")
            if (callback != null) {
                val result = JSONObject().apply {
                    put("packageName", packageName)
                    put("code", code)
                }
                callback.onResult(result)
            } else {
                Log.i(TAG, "unable to notify subscribe")
            }
        }
    }

    @InjectMethod(callback = true)
    fun subscribe(json: JSONObject, callback: INativeJSCallback) {
        // Token and Game are both required. If either is empty, the callback is answered at once
        // with code 101 and nothing is stored.
        val token = json.optString("Token", "")
        val game = json.optString("Game", "")
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(game)) {
            Log.i(TAG, "subscribe failed for invalid params")
            callback.onResult(JSONObject().apply {
                put("packageName", "")
                put("code", CODE_PRE_REGISTER_ERROR_INVALID_PARAMS)
            })
            return
        }
        synchronized(callbackLock) {
            // Stored before the coroutine starts so that notifySubscribeResult can find it. This
            // replaces any subscribe callback still pending.
            callbackMap["subscribe"] = callback
        }
        launchSilent(Dispatchers.Main) {
            // Game is JSON text of its own, parsed with GsonUtils and without the
            // InstallDataDeserializer that downloadApp uses.
            val data: WebInstallData? = GsonUtils.fromJson(game, WebInstallData::class.java)
            if (data == null) {
                Log.w(TAG, "invalid params")
                notifySubscribeResult("", CODE_PRE_REGISTER_ERROR_INVALID_PARAMS)
                return@launchSilent
            }
            if (data.pkgName.isBlank()) {
                Log.w(TAG, "invalid params")
                notifySubscribeResult(data.pkgName, CODE_PRE_REGISTER_ERROR_INVALID_PARAMS)
                return@launchSilent
            }
            // Toolbox use goes to the arsenal repository's subscribeGame. Otherwise the agent game
            // repository's getAppointment is called, with its arguments in the opposite order.
            val result = if (!CommonCarrier.isToolBoxUse()) {
                Injection.provideAgentGameRepository(CoreCenter.context)
                    .getAppointment(data.pkgName, token)
            } else {
                Injection.provideArsenalRepository(CoreCenter.context)
                    .subscribeGame(token, data.pkgName)
            }
            if (result is Result.Success) {
                Log.i(TAG, "subscribe is success")
                val appStatus = APPStatus.Subscribe(data.pkgName, true)
                val agentManager =
                    com.mivarex.bsamagent.butler.injection.Injection.provideAgentDownloadManager(
                        CoreCenter.context
                    )
                // Reports the subscribed state to the butler's agent download manager, which is a
                // separate instance from mCoreDownloadManager.
                agentManager.onAppDownloadStatusChanged(data.pkgName, appStatus)
                val param: AnalyticsExposureClickEntity =
                    this@WebJSHandler.param.clone() as AnalyticsExposureClickEntity
                param.packageName = data.pkgName
                param.appName = data.appName
                var versionCode: Long = -1
                try {
                    versionCode = data.versionCode?.toLong() ?: -1
                } catch (e: Exception) {
                }
                param.appVersionCode = versionCode
                param.appVersionName = data.versionName
                BSAMAgentEventUtils.reportGameSubscribeEvent(data, param)
                val appointmentSwitch: Boolean =
                    SPUtils.getInstance().getBoolean("sp_auto_install_on", true)
                if (appointmentSwitch) {
                    ToastUtils.showShort(com.mivarex.bsamagent.core.R.string.subscribe_success_tip)
                    CalendarReminderUtils.subscribeCalendar(webView.context)
                } else {
                    SubscribeHelper.showSubscribeSuccessDialog(webView.context)
                }
                notifySubscribeResult(data.pkgName, CODE_PRE_REGISTER_OK)
            } else if (result is Result.Error) {
                result.exception.printStackTrace()
                // An error message of exactly "108" starts a login and returns without notifying.
                // The subscribe callback then stays stored until the next subscribe result or
                // onHandlerDestroy.
                if (result.exception.message == "108") {
                    MediatorLogin.get().login(CoreCenter.context, "subscribe")
                    return@launchSilent
                }
                notifySubscribeResult(data.pkgName, CODE_PRE_REGISTER_ERROR_NETWORK)
            }
        }
    }

    @InjectMethod(callback = true, result = false)
    fun getAppStatus(json: JSONObject, callback: INativeJSCallback) {
        // An empty package name is answered at once with status -1, enable false and percent 0,
        // the same shape as a failed query.
        var packageName = json.optString("packageName", "")
        if (TextUtils.isEmpty(packageName)) {
            callback.onResult(JSONObject().apply {
                put("packageName", packageName)
                put("status", -1)
                put("enable", false)
                put("percent", 0)
            })
            return
        }
        // The unique key is created and the callback stored inside one lock, so the sequence
        // number and the map entry stay paired.
        val key = synchronized(callbackLock) {
            "getAppStatus#${++statusRequestSeq}".also { callbackMap[it] = callback }
        }
        launchSilent(Dispatchers.Main) {
            val manager = Injection.provideCoreDownloadManager(CoreCenter.context)
            val result = manager.queryGameStatus(packageName)
            synchronized(callbackLock) {
                // The entry is gone if onHandlerDestroy cleared the map while the query ran, and
                // then no result is sent.
                val callback = callbackMap.remove(key) ?: return@launchSilent
                if (result is Result.Success) {
                    // Assumes a successful query carries an APPStatus, which normalizeStatus then
                    // maps exactly as it does for pushed updates.
                    val status = result.data as APPStatus
                    val triple = normalizeStatus(status);
                    val json = JSONObject().apply {
                        put("packageName", packageName)
                        put("status", triple.first)
                        put("enable", triple.second)
                        put("percent", triple.third)
                    }
                    callback.onResult(json)
                    Log.e(TAG, "query_status = $status")
                } else {
                    var json = JSONObject().apply {
                        put("packageName", packageName)
                        put("status", -1)
                        put("enable", false)
                        put("percent", 0)
                    }
                    callback.onResult(json)
                    Log.e(TAG, "query failed")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        // Only flag 1 continues. Any other flag leaves the stored login callback in place.
        if (event.flag != 1) {
            Log.i(TAG, "user not login")
            return
        }
        // Loads the profile in a coroutine so the EventBus main-thread delivery is not held up by
        // the repository call.
        launchSilent {
            var token = ""
            val profileResult = async {
                Injection.provideMediatorRepository(CoreCenter.context).loadProfile()
            }.await()
            if (profileResult is Result.Success) {
                val profile = profileResult.data;
                token = profile.accessToken ?: ""
            }
            synchronized(callbackLock) {
                // The login callback is removed even when the token is empty, so a failed profile
                // load drops it without any answer.
                val callback = callbackMap.remove("login")
                if (token.isNotEmpty() && callback != null) {
                    Log.i(TAG, "login success, to notify web page")
                    val json = JSONObject().apply {
                        put("accessToken", token ?: "")
                    }
                    callback.onResult(json)
                } else {
                    Log.i(TAG, "unable to notify web page: ${token.isNotEmpty()}---$callback")
                }
            }
        }
    }

    @InjectMethod
    fun getAppPlayTime(json: JSONObject): JSONObject {
        val pkg = json.optString("packageName", "")
        if (TextUtils.isEmpty(pkg)) {
            return JSONObject().apply {
                put("packageName", "")
                put("playTime", 0)
            }
        }
        // Usage statistics need PACKAGE_USAGE_STATS. When it is not granted, playTime is -1, which
        // separates this case from the 0 returned for an empty or missing package.
        val perm = ContextCompat.checkSelfPermission(
            CoreCenter.context, "android.permission.PACKAGE_USAGE_STATS"
        )
        if (perm != PackageManager.PERMISSION_GRANTED) {
            return JSONObject().apply {
                put("packageName", pkg)
                put("playTime", -1)
            }
        }
        // type 1 asks for usage between startTime and endTime through loadUsageToWeek. Any other
        // type ignores both times and loads today's usage.
        val type = json.optInt("type", 0)
        val startTime = json.optLong("startTime", 0)
        val endTime = json.optLong("endTime", 0)
        val info = CoreCenter.context
        // An app that is not installed reports playTime 0 without any usage query.
        val time = if (PMUtil.checkApkExist(info, pkg)) {
            if (type == 1) {
                PMUtil.loadUsageToWeek(info, pkg, startTime, endTime)
            } else {
                PMUtil.loadUsageToday(info, pkg)
            }
        } else {
            0L
        }
        return JSONObject().apply {
            put("packageName", pkg)
            put("playTime", time)
        }
    }

    @InjectMethod(result = false)
    fun startDeeplink(json: JSONObject) {
        val packageName = json.optString("packageName", "")
        val url = json.optString("deeplink", "")
        // Only the deeplink field is used. An empty one shows a server error toast instead of
        // navigating.
        if (!TextUtils.isEmpty(url)) {
            jumpDeepLink(url)
        } else {
            ToastUtils.showShort(com.mivarex.bsamagent.detail.R.string.server_internal_error)
            Log.i(TAG, "url empty cannot start deeplink")
        }
    }

    private fun jumpDeepLink(url: String) {
        // Stops with a toast when no installed app handles the url, before PageNavigation is
        // involved.
        if (!isAppInstalledByUrl(webView.context, url)) {
            ToastUtils.showLong(com.mivarex.bsamagent.detail.R.string.app_not_installed)
            return
        }
        PageNavigation.with().navigate(webView.context, url, object : NavigationCallback {
            override fun onReady(passPort: PassPort) {
                // Marks the navigation with the deep-link auto install type, and fills a blank
                // subFrom from routeSource so analytics still get a source.
                passPort.autoInstallType = "deep_link_auto_install_type"
                if (passPort.subFrom.isNullOrBlank()) {
                    passPort.subFrom = passPort.routeSource
                }
            }

            override fun onArrival(passPort: PassPort) {
                Log.i(TAG, "page navigate arrival~$passPort")
                // The WebView's context must be an Activity for this cast, because destroyPage
                // closes the hosting page after arrival.
                if (passPort.destroyPage) {
                    (webView.context as Activity).finish()
                }
            }

            override fun onInterrupt(passPort: PassPort) {
                Log.i(TAG, "page navigate interrupt~$passPort")
                if (passPort.type == 11) {
                    // 商城
                    val locationUtil = ShopCityNavigationUtil()
                    launchSilent {
                        // Type 11 needs a loaded profile. When loading fails, a login starts with
                        // the pass port's subFrom and no integral page is opened.
                        val profileResult = CoreCenter.mediatorRepository.loadProfile()
                        if (profileResult !is Result.Success) {
                            MediatorLogin.get().login(CoreCenter.context, passPort.subFrom)
                            return@launchSilent
                        }
                        // integralType 0, 1 and 2 each pick a different ShopCityNavigationUtil
                        // call. Any other value does nothing.
                        when (passPort.integralType) {
                            0 -> {
                                locationUtil.getIntegralOpen(true, passPort)
                            }
                            1 -> {
                                locationUtil.getShopCityUrl(passPort)
                            }
                            2 -> {
                                locationUtil.getIntegralDescUrl(passPort)
                            }
                            else -> {
                            }
                        }
                    }
                } else if (!passPort.isValidDirection()) {
                    // An interrupted navigation that is neither type 11 nor a valid direction
                    // falls back to opening the url through CommonStartActivity.
                    CommonStartActivity.startDeepLink(webView.context, url)
                }
            }
        })
    }

    @InjectMethod(result = false)
    fun cancelAppService(json: JSONObject) {
        // Passes the host app's own package name, so the call targets this app's user data and
        // nothing from the page's JSON is used.
        RuntimeCmdManager.clearAppUserData(CoreCenter.context.packageName)
    }

    @InjectMethod(result = false)
    fun refreshIntegral(json: JSONObject) {
        // Other EventBus subscribers receive this CreditUpdateEvent. This handler does not
        // subscribe to it.
        EventBus.getDefault().post(CreditUpdateEvent())
    }

    override fun onHandlerDestroy() {
        Log.e(TAG, "on handler destroy")
        // Teardown runs only once, so calling destroy again does not unregister EventBus or the
        // listener a second time.
        if (!handlerDestroyed) {
            // Set before anything else, so a status change delivered during teardown no longer
            // loads scripts into the WebView.
            handlerDestroyed = true
            synchronized(callbackLock) {
                // Drops every pending callback, so in-flight getAppStatus coroutines and later
                // subscribe or login results find nothing to answer.
                callbackMap.clear()
            }
            mCoreDownloadManager.removeStatusChangedListener(onStatusChangedListener)
            EventBus.getDefault().unregister(this)
        }
    }
}
