/*
 * Bridges a Flutter MethodChannel to the native agent SDKs. onMethodCall reads each Dart call's
 * arguments and hands them to the download managers, ArsenalAgent, SdkAnalytics, BsAccountUtil or
 * SmAntiFraud; many arguments are JSON strings that Gson turns into Task, Banner or analytics
 * entities first. Traffic also runs the other way: the init block registers download-status,
 * game-bar, account and analytics listeners, and these push events back to Dart with invokeMethod
 * on the same channel. registerWith builds the plugin and stores it in instance. Replies that read
 * download-manager state are sent from coroutines on the main dispatcher.
 */
package com.mivarex.bsamagentsdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.app.NotificationManagerCompat

import com.mivarex.bsaccount.sdk.BSAccountSDK
import com.mivarex.bsamagent.arsenal.ArsenalAgent
import com.mivarex.bsamagent.arsenal.IArsenalAccountListener
import com.mivarex.bsamagent.butler.OnStatusChangedListener
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.OkDownloadUtils
import com.mivarex.bsamagent.butler.utils.TaskUtils
import com.mivarex.bsamagent.core.arouter.NavigationCallback
import com.mivarex.bsamagent.core.arouter.PageNavigation
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.arsenal.statistics.IArsenalEventCollector
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.box.BoxAgentHandler
import com.mivarex.bsamagentsdk.util.BsAccountUtil
import com.mivarex.bsamagentsdk.util.EnvUtils
import com.mivarex.bsamagentsdk.util.SdkAnalytics
import com.mivarex.deviceinfosdk.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.ishumei.smantifraud.SmAntiFraud

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Serves as both the channel's call handler and the ArsenalAgent account listener, so login and
 * logout requests from the agent arrive here and are sent on to Dart.
 */
class BSAMAgentSdkPlugin(registrar: Registrar): MethodCallHandler, IArsenalAccountListener  {

  companion object {
    private const val TAG = "BSAMAgentSdkPlugin"

    /**
     * Set only by registerWith; reading it before registration throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: BSAMAgentSdkPlugin

    /** Plugin registration. */
    @JvmStatic
    fun registerWith(registrar: Registrar) {
      // Constructing the plugin runs the init block, which binds the channel handler and every
      // listener, so the plugin is live once this returns.
      instance = BSAMAgentSdkPlugin(registrar)
    }
  }

  /**
   * The !! makes construction throw if the registrar has no active context; every SDK call below
   * uses this context.
   */
  private val context: Context = registrar.activeContext()!!
  /**
   * Dart must open a channel with this exact name for calls in either direction to meet.
   */
  private val channel = MethodChannel(registrar.messenger(), "com.mivarex/bsamagentsdk")
  /**
   * Download state for tasks: start, pause, remove, query, and the task map that the task-list
   * queries filter.
   */
  private val agentManager = Injection.provideAgentDownloadManager(context)
  /**
   * Comes from a different Injection class than agentManager; it is used only by
   * autoHandleDownload.
   */
  private val coreManager = com.mivarex.bsamagent.core.injection.Injection.provideCoreDownloadManager(context)
  /**
   * May be null; initAnalyticsSdk answers false in that case instead of initialising.
   */
  private val activity = registrar.activity()

  init {
    // Registered first, so the handler is bound before the listeners below can push anything to
    // Dart.
    channel.setMethodCallHandler(this)

    agentManager.addOnStatusChangedListener(object : OnStatusChangedListener {
      override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
        // Dart gets both a numeric status code from getAppStatusType and the full status as JSON,
        // so it can branch on the code and read the details from the JSON.
        val downloadType = getAppStatusType(status)
        val statusStr = GsonUtils.toJson(status)
        val map = HashMap<String, Any?>()
        map["pkg"] = pkg
        map["downloadType"] = downloadType
        map["status"] = statusStr
        // The Result is empty, so Dart-side errors or a missing Dart handler are silently ignored
        // and never reach the download manager.
        channel.invokeMethod("onAppDownloadStatusChanged", map, object : MethodChannel.Result {
          override fun success(result: Any?) {}
          override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
          override fun notImplemented() {}
        })
      }

      override fun onAppTaskStatusChanged(status: TaskStatus) {
        // Same code-plus-JSON pairing as for app status, using getTaskStatusType; for example, a
        // Removed status is sent with taskType 2.
        val taskType = getTaskStatusType(status)
        val statusStr = GsonUtils.toJson(status)
        val map = HashMap<String, Any?>()
        map["taskType"] = taskType
        map["status"] = statusStr
        channel.invokeMethod("onAppTaskStatusChanged", map, object : MethodChannel.Result {
          override fun success(result: Any?) {}
          override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
          override fun notImplemented() {}
        })
      }
    })

    // Forwards the game-bar launch request to Dart as package name, app name and icon.
    BoxAgentHandler.setGameCheckCallback(object : BoxAgentHandler.GameCheckCallback{
      override fun onLaunchGameBar(pkgName: String, appName: String, appIcon: String) {
        Log.i(TAG, "launch game bar")
        val map = HashMap<String, Any?>()
        map["pkgName"] = pkgName
        map["appName"] = appName
        map["appIcon"] = appIcon
        channel.invokeMethod("launchGameBar", map, object : MethodChannel.Result {
          override fun success(result: Any?) {}
          override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
          override fun notImplemented() {}
        })
      }
    })

    // The agent is initialised before the analytics collector is installed.
    initArsenalAgent()
    initArsenalAnalytics()
  }

  private fun initArsenalAgent() {
    ArsenalAgent.initialize()
    // Registers this plugin, so requestLogin, requestLogout and refreshAccount below are the
    // agent's way to reach Dart.
    ArsenalAgent.registerAccountListener(this)
  }

  private fun initArsenalAnalytics() {
    // All three event overloads go to the matching SdkAnalytics.onEvent, which is the same sink
    // that the lineEvent and pointEvent calls from Dart use.
    ArsenalAnalytics.setEventCollector(object : IArsenalEventCollector {
      override fun onEvent(eventId: Long, map: HashMap<String, Any?>) {
        SdkAnalytics.onEvent(eventId, map)
      }

      override fun onEvent(eventId: Long, json: JSONObject) {
        SdkAnalytics.onEvent(eventId, json)
      }

      override fun onEvent(
        eventId: Long,
        eventData: HashMap<String, Any?>,
        startTime: Long
      ) {
        SdkAnalytics.onEvent(eventId, eventData, startTime)
      }

    })
  }

  /**
   * Dispatches on the method name. A required argument read with !! throws NullPointerException
   * when Dart omits it, and no reply is sent. An argument read with ?: falls back to an empty
   * string, -1 or false. Most branches reply true right after the delegate returns, without
   * waiting for its work to finish.
   */
  override fun onMethodCall(methodCall: MethodCall, result: Result) {
    when (methodCall.method) {
      "getPlatformVersion" -> {
        result.success("Android ${getPlatformVersion()}")
      }
      "queryAppStatus" -> {
        val pkg = methodCall.argument<String>("pkg")!!
        // The reply comes later, from a coroutine in queryAppStatus, not from this branch.
        queryAppStatus(result, pkg)
      }
      "getDownloadingTasks" -> {
        getDownloadingTasks(result)
      }
      "getDownloadedTasks" -> {
        getDownloadedTasks(result)
      }
      "getNotInstalledTasks" -> {
        getNotInstalledTasks(result)
      }
      "startDownload" -> {
        val task = methodCall.argument<String>("task")!!
        startDownload(task)
        // True only means the request was handed on; download progress reaches Dart through
        // onAppDownloadStatusChanged.
        result.success(true)
      }
      "pauseDownload" -> {
        val task = methodCall.argument<String>("task")!!
        pauseDownload(task)
        result.success(true)
      }
      "removeDownloadTask" -> {
        val task = methodCall.argument<String>("task")!!
        removeDownloadTask(task)
        result.success(true)
      }
      "cancelAllDownloadTask" -> {
        cancelAllDownloadTask()
        result.success(true)
      }
      "addDownloadedTask" -> {
        val task = methodCall.argument<String>("task")!!
        addDownloadedTask(task)
        result.success(true)
      }
      "autoHandleDownload" -> {
        val task = methodCall.argument<String>("task")!!
        val entityType = methodCall.argument<String>("entityType")!!
        val entity = methodCall.argument<String>("entity")!!
        val params = methodCall.argument<String>("params")!!
        autoHandleDownload(task, entityType, entity, params)
        result.success(true)
      }
      "onUserAgreed" -> {
        ArsenalAgent.onUserAgreed()
        result.success(true)
      }
      "cacheProfile" -> {
        val profile = methodCall.argument<String>("profile")!!
        cacheProfile(profile)
        result.success(true)
      }
      "clearProfile" -> {
        clearProfile()
        result.success(true)
      }
      "areNotificationsEnabled" -> {
        result.success(NotificationManagerCompat.from(context).areNotificationsEnabled())
      }
      "getPushSwitchStatus" -> {
        // Reads the push switch straight from SPUtils rather than through ArsenalAgent; a key that
        // was never written counts as on.
        result.success(SPUtils.getInstance().getBoolean("sp_push_status", true))
      }
      "openPostEdit" -> {
        val game = methodCall.argument<String>("game") ?: ""
        val subFrom = methodCall.argument<String>("subFrom") ?: ""
        val pointInfo = methodCall.argument<String>("pointInfo") ?: ""
        openPostEdit(game, subFrom, pointInfo)
        result.success(true)
      }
      "getOaid" -> {
        // The OAID comes from BSAccountSDK; persistArsenalOAID is a separate call that Dart makes
        // to store a value with ArsenalAgent.
        var oaid = getOaid()
        result.success(oaid)
      }
      "bannerJump" -> {
        val banner = methodCall.argument<String>("banner") ?: ""
        val params = methodCall.argument<String>("params") ?: ""
        bannerJump(banner, params)
        result.success(true)
      }
      "splashAdJump" -> {
        val adInfo = methodCall.argument<String>("adInfo") ?: ""
        val subFrom = methodCall.argument<String>("subFrom") ?: ""
        splashAdJump(adInfo, subFrom)
        result.success(true)
      }
      "adJumpDeepLink" -> {
        val body = methodCall.argument<String>("body") ?: ""
        doJumpDeepLink(body)
        result.success(true)
      }
      "lineEvent" -> {
        // Dart may send the numbers as Int or Long depending on their size, so they are read as
        // Number and widened to Long.
        val eventId = methodCall.argument<Number>("eventId")!!.toLong()
        val eventData = methodCall.argument<HashMap<String, Any?>>("eventData")!!
        val startTime = methodCall.argument<Number>("startTime")!!.toLong()
        SdkAnalytics.onEvent(eventId, eventData, startTime)
        result.success(true)
      }
      "pointEvent" -> {
        val eventId = methodCall.argument<Number>("eventId")!!.toLong()
        val eventData = methodCall.argument<HashMap<String, Any?>>("eventData")!!
        SdkAnalytics.onEvent(eventId, eventData)
        result.success(true)
      }
      "initAnalyticsSdk" -> {

        // Inside apply, application refers to the activity's Application; without an activity Dart
        // gets false and SdkAnalytics is not initialised.
        activity?.apply {
          val deviceId = methodCall.argument<String>("deviceId")!!
          val oAid = methodCall.argument<String>("oAid")!!
          val bsId = methodCall.argument<String>("bsId")!!
          val pushRegId = methodCall.argument<String>("pushRegId")!!
          val appChannelId = methodCall.argument<String>("appChannelId")!!
          SdkAnalytics.init(application, deviceId, oAid, bsId, pushRegId, appChannelId)
          result.success(true)
        } ?: let {
          result.success(false)
        }

      }
      "persistArsenalOAID" -> {
        val oaid = methodCall.argument<String>("oaid") ?: ""
        persistArsenalOAID(oaid)
        result.success(true)
      }
      "initTBEventIds" -> {
        val eventIds = methodCall.argument<String>("eventIds")!!
        ArsenalAgent.initTBEventIds(eventIds)
        result.success(true)
      }
      "getProperty" -> {
        val key = methodCall.argument<String>("key")!!
        val defaultValue = methodCall.argument<String>("defaultValue")!!
        result.success(getProperty(key, defaultValue))
      }
      "openAd" -> {
        val adInfo = methodCall.argument<String>("adInfo") ?: ""
        val subFrom = methodCall.argument<String>("subFrom") ?: ""
        openAd(adInfo, subFrom)
        result.success(true)
      }
      "jumpSetting" -> {
        val subFrom = methodCall.argument<String>("subFrom") ?: ""
        val upgradeApp = methodCall.argument<String>("upgradeApp") ?: ""
        val tipUpdateAutoFlag = methodCall.argument<Boolean>("tipUpdateAutoFlag") ?: false
        jumpSetting(subFrom, upgradeApp, tipUpdateAutoFlag)
        result.success(true)
      }
      "openDownloadPage" -> {
        val subFrom = methodCall.argument<String>("subFrom") ?: ""
        val title = methodCall.argument<String>("title") ?: ""
        openDownloadPage(title, subFrom)
        result.success(true)
      }
      "openCustomServicePage" -> {
        val avatarUrl = methodCall.argument<String>("avatarUrl") ?: ""
        val unionId = methodCall.argument<String>("unionId") ?: ""
        val nickname = methodCall.argument<String>("nickname") ?: ""
        openCustomServicePage(avatarUrl, unionId, nickname)
        result.success(true)
      }
      "openProfilePage" -> {
        val unionId = methodCall.argument<String>("unionId") ?: ""
        val subFrom = methodCall.argument<String>("subFrom") ?: ""
        openProfilePage(unionId, subFrom)
        result.success(true)
      }
      "openMore" -> {
        val home = methodCall.argument<String>("home") ?: ""
        val valuePage = methodCall.argument<String>("valuePage") ?: ""
        // -1 marks a missing collection id and is passed on unchanged.
        val collectionId = methodCall.argument<Int>("collectionId") ?: -1
        openMore(home, valuePage, collectionId)
        result.success(true)
      }
      "startForumMain" -> {
        val pkgName = methodCall.argument<String>("pkgName") ?: ""
        val appName = methodCall.argument<String>("appName") ?: ""
        val subFrom = methodCall.argument<String>("subFrom") ?: ""
        val subInfoId = methodCall.argument<Int>("subInfoId") ?: -1
        val params = methodCall.argument<String>("params") ?: ""
        startForumMain(pkgName, appName, subFrom, params, subInfoId)
        result.success(true)
      }
      "goPostDetail" -> {
        val data = methodCall.argument<String>("data") ?: ""
        val modelId = methodCall.argument<Int>("modelId") ?: -1
        val postClickType = methodCall.argument<String>("postClickType") ?: ""
        val params = methodCall.argument<String>("params") ?: ""
        goPostDetailAdapter(data, modelId, postClickType, params)
        result.success(true)
      }
      "goGameDetail" -> {
        val data = methodCall.argument<String>("data") ?: ""
        val subFrom = methodCall.argument<String>("subFrom") ?: ""
        val modelId = methodCall.argument<Int>("modelId") ?: -1
        val params = methodCall.argument<String>("params") ?: ""
        goGameDetail(data, subFrom, modelId, params)
        result.success(true)
      }
      "loginIn" -> {
        // loginIn, loginOut and getToken do no work here and always answer fixed values: true,
        // true and an empty string.
        result.success(true)
      }
      "loginOut" -> {
        result.success(true)
      }
      "getToken" -> {
        result.success("")
      }
      "getSpValueInt" -> {
        val key = methodCall.argument<String>("key") ?: ""
        val defaultValue = methodCall.argument<Int>("default") ?: -1
        result.success(getSpValueInt(key, defaultValue))
      }
      "getSpValueBool" -> {
        val key = methodCall.argument<String>("key") ?: ""
        val defaultValue = methodCall.argument<Boolean>("default") ?: false
        result.success(getSpValueBool(key, defaultValue))
      }
      "getSpValueString" -> {
        val key = methodCall.argument<String>("key") ?: ""
        val defaultValue = methodCall.argument<String>("default") ?: ""
        result.success(getSpValueString(key, defaultValue))
      }
      "getBsEncryptBody" -> {
        val body = methodCall.argument<String>("body") ?: ""
        // The keys s1 and s2 carry the app id and timestamp that EncryptUtils takes along with the
        // body.
        val appId = methodCall.argument<String>("s1") ?: ""
        val timestamp = methodCall.argument<String>("s2") ?: ""
        result.success(getBsEncryptBody(body, appId, timestamp))
      }
      "getBsDecryptBody" -> {
        val body = methodCall.argument<String>("body") ?: ""
        val appId = methodCall.argument<String>("s1") ?: ""
        val timestamp = methodCall.argument<String>("s2") ?: ""
        result.success(getBsDecryptBody(body, appId, timestamp))
      }
      "bsLogin" -> {
        val uri = methodCall.argument<String>("uri") ?: ""
        val state = methodCall.argument<String>("state") ?: ""
        val APP_ID = methodCall.argument<String>("APP_ID") ?: ""
        Log.i(TAG, "bsLogin:uri:${uri} ,state:${state},APP_ID:${APP_ID}")
        // The values logged above include the state and app id as Dart sent them.
        BsAccountUtil.instance.bsLogin(context, uri, state, APP_ID)
        result.success(true)
      }
      "login" -> {
          BsAccountUtil.instance.login(context)
          result.success(true)
      }
      "registerToShark" -> {
        methodCall.argument<String>("APP_ID")?.let {
          Log.i(TAG, "bsLogin:APP_ID:${it}")
          BsAccountUtil.instance.registerToShark(context, it)
        }
        result.success(true)
      }
      "exitLogin" -> {
         // No reply is sent from this branch; result is handed to BsAccountUtil.exitLogin.
         BsAccountUtil.instance.exitLogin(result)
      }
      "isNotificationChannelEnabled" -> {
        Log.i(TAG, "isNotificationChannelEnabled")
        var channelId = methodCall.argument<String>("cId") ?: ""
        var isOpen = true
        // API 26 brought notification channels. From there on, an empty channel id gives false,
        // and so does a channel that does not exist or whose importance is IMPORTANCE_NONE. Below
        // 26 the app-wide notification switch decides.
        if (Build.VERSION.SDK_INT >= 26){
          if(!TextUtils.isEmpty(channelId)){
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel: NotificationChannel? = manager.getNotificationChannel(channelId)
            //判断渠道是否关闭通知
            isOpen = notificationChannel != null && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
          }else{
            isOpen = false
          }
        }else{
          isOpen = NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        result.success(isOpen)

      }
      "initSmSdk" -> {
        initSmSdk()
        result.success(true)
      }
      "getSmDeviceId" -> {
        // The reply may come later, from SmAntiFraud's server callback. The id is persisted with
        // ArsenalAgent before Dart is answered, and the error path persists and returns an empty
        // string.
        getSmsDeviceId { deviceId ->
          // 持久化device id
          ArsenalAgent.persistSMDeviceId(deviceId)
          result.success(deviceId)
        }
      }
      else -> {
        Log.d(TAG, "method not implemented: ${methodCall.method}")
        result.notImplemented()
      }
    }
  }

  private fun doJumpDeepLink(body: String) {
    // A blank body does nothing, and so does one that does not parse into a PassPort. Dart still
    // gets true from the caller either way.
    if (body.isBlank()) return
    // The fully qualified name picks GsonUtils from this plugin's package, not the imported blankj
    // GsonUtils; its fromJson result is treated as nullable.
    val passPort = com.mivarex.bsamagentsdk.GsonUtils.fromJson(body, PassPort::class.java)
    passPort ?: return
    PageNavigation.with()
      .dispatch(context, passPort, object : NavigationCallback {
        override fun onReady(passPort: PassPort) {
          // When the deep link names no source, "/tool_box" is filled in before navigation
          // continues.
          if (passPort.subFrom.isEmpty()) {
            passPort.subFrom = "/tool_box"
          }
        }

        override fun onArrival(passPort: PassPort) {
          Log.i(TAG, "page navigate arrival [${passPort.type}]")
        }

        override fun onInterrupt(passPort: PassPort) {
          Log.i(TAG, "page navigate interrupt [${passPort.type}]")
        }

      })
  }

  /**
   * Builds an SmOption and creates the SmAntiFraud instance with the plugin context; getSmDeviceId
   * reads the device id from that library.
   */
  private fun initSmSdk() {
    val option = SmAntiFraud.SmOption()
    option.organization = "YOUR_ORGANIZATION"
    option.appId = "default"
    option.publicKey =
      "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjIwNjA4MTQwMDA2WhcNNDIwNjAzMTQwMDA2WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCJNWQ/zmDiTzeSf5/wYDLfYVGqfz/rSForV2ON5tOg9ed9yJX8w9wzsq/ScWz/8n+x9xJGMkBMij4t3DoMNkhDaPgzrhOpsaFQZxk/MC5Hfi3wsr5kzODCBCRP7IM5h0QNGU/HldPMsRARjPzu9ripy+6K/7gz8/XOhRKhlJijqn94Eqt9hZ+Ze16jO19mpjB69bU+m6FOeMYX7IVS/L1OVn9VQQ2/PLCfczwyborBqeNb+326XifeBFElfcBbngH6E9cBafM2vnIpu/UocinXOB7Y+gFv1vMHJJQqDEFNB0Jg1Ynlo+DQ/HTw5NGNh8QRD6Jovh/Y830lCfKze/OtAgMBAAGjUDBOMB0GA1UdDgQWBBSmVeICW4M7wLUxkxQEPqtijXvq9TAfBgNVHSMEGDAWgBSmVeICW4M7wLUxkxQEPqtijXvq9TAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQBp4uFdCTVr9YttZNrJrrmqHbLqT/91tbezQDuILXE3MSXNsaCYfN6eg0llsEOTsrJqs27MmZ+sx97Dnd0oZZFzxghpcE9cajsNFblRKA7hcGLXRCfkD2SZQ1199OVXMRv5GeZ89lGNN7yZosCW/sV/v+/Q+or+Fepoq2aCOVdBCNyfK7ax8MzfiXQ20OF5ybHIkAR9EOXEJ0K2u4yDJlqxCDghsP5OHSg6F51FB1yUhlIWzJuYW8fqTyzlso4Y905zhhAiBhkosgviXTdRmKKEd2t4jGxT76wvw6fTstfRhA55vXf4XPBJnOZrTY+cqn7dIi0o/bmKAQnCgorein76"
    option.ainfoKey = "YOUR_AINFO_KEY"
    option.area = "xjp"
    option.url = "http://fp-sa-it-acc.fengkongcloud.com" + "/v3/profile/android"
    option.confUrl = "http://fp-sa-it-acc.fengkongcloud.com" + "/v3/cloudconf"
    SmAntiFraud.create(context, option)

    Log.i(TAG, "initSmSdk")
  }

  /**
   * Answers at once when SmAntiFraud already holds an id. Otherwise it registers a server callback
   * and answers from onSuccess or onError.
   */
  private fun getSmsDeviceId(callBack: (deviceId: String) -> Unit) {
    Log.i(TAG, "getSmsDeviceId ")
    var tDeviceId = SmAntiFraud.getDeviceId()
    if (TextUtils.isEmpty(tDeviceId)) {
      SmAntiFraud.registerServerIdCallback(object : SmAntiFraud.IServerSmidCallback {
        override fun onSuccess(deviceId: String) {
          // The callback runs only when the server id differs from the stored one, and the new id
          // is stored first.
          if (tDeviceId != deviceId) {
            tDeviceId = deviceId
            callBack(tDeviceId)
          }
        }

        override fun onError(code: Int) {
          Log.i(TAG, "getSms error: $code")
          callBack("")
        }
      })
    } else {
      callBack(tDeviceId)
    }
  }

  /**
   * A lookup by key in EnvUtils that returns defaultValue when there is no value.
   */
  private fun getProperty(key: String, defaultValue: String): String {
    return EnvUtils.getProperty(context, key, defaultValue)
  }

  private fun getPlatformVersion(): String {
    return Build.VERSION.RELEASE
  }

  /**
   * These numbers are what Dart receives as downloadType or statusType. For example, Paused gives
   * 9 and NotGame gives 11; any subtype not listed here gives -1, so Dart must accept it.
   */
  private fun getAppStatusType(status: APPStatus) = when (status) {
    is APPStatus.Updated -> 1
    is APPStatus.NeedUpdate -> 2
    is APPStatus.None -> 3
    is APPStatus.Connecting -> 4
    is APPStatus.Downloading -> 5
    is APPStatus.WaitingWiFi -> 6
    is APPStatus.Waiting -> 7
    is APPStatus.Installing -> 8
    is APPStatus.Paused -> 9
    is APPStatus.Subscribe -> 10
    is APPStatus.NotGame -> 11
    else -> -1
  }

  /**
   * Finished gives 1, Removed 2 and Added 3; any other task status is sent as -1.
   */
  private fun getTaskStatusType(status: TaskStatus) = when (status) {
    is TaskStatus.Finished -> 1
    is TaskStatus.Removed -> 2
    is TaskStatus.Added -> 3
    else -> -1
  }

  /**
   * Every task built from Dart JSON is passed to TaskUtils.checkTaskAttribute before use, so
   * start, pause, remove and the downloaded-task path all get a checked Task.
   */
  private fun buildTaskFromJson(json: String) : Task {
    val task = GsonUtils.fromJson(json, Task::class.java).apply {
      TaskUtils.checkTaskAttribute(this)
    }
    return task
  }

  private fun buildAnalyticsExposureClickEntityFromJson(json: String) : AnalyticsExposureClickEntity {
    return GsonUtils.fromJson(json, AnalyticsExposureClickEntity::class.java)
  }

  private fun buildBannerFromJson(json: String) : Banner {
    return GsonUtils.fromJson(json, Banner::class.java)
  }

  private fun addDownloadedTask(json: String) {
    val task = buildTaskFromJson(json)
    agentManager.addDownloadedTask(task)
  }

  private fun autoHandleDownload(
    jsonTask: String,
    entityType: String = "",
    jsonEntity: String = "",
    jsonParams: String = ""
  ) {
    val task = buildTaskFromJson(jsonTask)
    // A banner is built only when entityType is exactly "Banner"; any other type, including an
    // empty one, passes null.
    val banner = when(entityType) {
      "Banner" -> buildBannerFromJson(jsonEntity)
      else -> null
    }
    val params = buildAnalyticsExposureClickEntityFromJson(jsonParams)
    coreManager.autoHandleDownload(task, banner, params)
  }

  private fun bannerJump(banner: String, params: String) {
    // Only the analytics params are parsed here; the banner JSON is passed to ArsenalAgent as the
    // raw string.
    val entity = GsonUtils.fromJson(params, AnalyticsExposureClickEntity::class.java)
    ArsenalAgent.bannerJump(banner, entity)
  }

  private fun cancelAllDownloadTask() {
    agentManager.cancelAllDownloadTask(context)
  }

  private fun pauseDownload(json: String) {
    val task = buildTaskFromJson(json)
    agentManager.pauseDownload(context, task)
  }

  private fun jumpSetting(subFrom: String, upgradeApp: String, tipUpdateAutoFlag: Boolean) {
    ArsenalAgent.openSetting(subFrom, upgradeApp, tipUpdateAutoFlag)
  }

  private fun openDownloadPage(title: String, subFrom: String) {
    ArsenalAgent.openDownloadPage(title, subFrom)
  }

  private fun openProfilePage(unionId: String, subFrom: String) {
    ArsenalAgent.openProfilePage(unionId, subFrom)
  }

  private fun queryAppStatus(result: Result, pkg: String) {
    // Queried in a coroutine on the main dispatcher, so the Result is answered on the platform
    // main thread, as Flutter requires.
    GlobalScope.launch(Dispatchers.Main) {
      val status = agentManager.queryAppStatus(pkg)
      val statusType = getAppStatusType(status)
      val statusStr = GsonUtils.toJson(status)
      val map = HashMap<String, Any?>()
      map["statusType"] = statusType
      map["status"] = statusStr
      result.success(map)
    }
  }

  private fun removeDownloadTask(json: String) {
    val task = buildTaskFromJson(json)
    agentManager.removeDownloadTask(task)
  }

  private fun startDownload(json: String) {
    val task = buildTaskFromJson(json)
    agentManager.startDownload(task)
  }

  private fun getDownloadingTasks(result: Result) {
    GlobalScope.launch(Dispatchers.Main) {
      // getDownloadingTasks and getDownloadedTasks split the same filtered map on finished:
      // finished <= 0 counts as downloading, > 0 as downloaded. Every task therefore lands in
      // exactly one of the two lists.
      val taskMap = agentManager.filteredActiveTaskMap
      val taskList = mutableListOf<Task>()
      for ((_, task) in taskMap) {
        if (task.finished <= 0) {
          taskList.add(task)
        }
      }
      val map = HashMap<String, Any?>()
      // The list goes back as one JSON string under "taskList", not as channel-encoded maps.
      map["taskList"] = GsonUtils.toJson(taskList)
      result.success(map)
    }
  }

  private fun getDownloadedTasks(result: Result) {
    GlobalScope.launch(Dispatchers.Main) {
      // Same map as getDownloadingTasks, filtered the other way.
      val taskMap = agentManager.filteredActiveTaskMap
      val taskList = mutableListOf<Task>()
      for ((_, task) in taskMap) {
        if (task.finished > 0) {
          taskList.add(task)
        }
      }
      val map = HashMap<String, Any?>()
      map["taskList"] = GsonUtils.toJson(taskList)
      result.success(map)
    }
  }

  private fun getNotInstalledTasks(result: Result) {
    GlobalScope.launch(Dispatchers.Main) {
      // The map keys are package names; each one is looked up among the installed apps.
      val taskMap = agentManager.filteredActiveTaskMap
      val taskList = mutableListOf<Task>()
      for ((pkg, task) in taskMap) {
        // getPackInfoVersionCode scans the whole installed-package list, once for each task in the
        // map.
        val code = getPackInfoVersionCode(context, pkg)
        // A numeric task version code is compared by value; one that is not a number falls back to
        // comparing text. An uninstalled package compares against -1, and a null task
        // versionCode counts as greater (1). For example, a task with "120" and an installed 115
        // gives a positive result, so the task is kept.
        val difCode = task.versionCode?.let { it.toLongOrNull()?.compareTo(code) ?: it.compareTo(code.toString()) } ?: 1
        // A task is kept only if its download finished and it is newer than what is installed. A
        // package that is not installed gives -1, so a finished task with versionCode "3" is kept.
        if (OkDownloadUtils.isTaskDownloadFinished(task) && difCode > 0) {
          taskList.add(task)
        }
      }
      val map = HashMap<String, Any?>()
      map["taskList"] = GsonUtils.toJson(taskList)
      result.success(map)
    }
  }

  private fun cacheProfile(data: String) {
    ArsenalAgent.cacheProfile(context, data)
  }

  private fun clearProfile() {
    ArsenalAgent.clearProfile(context)
  }


  // 将收到的消息内容转发给前端
  fun onReceiveMsg(content: String) {
    // Sent without a Result, so Dart's answer is not observed.
    channel.invokeMethod("onReceiveMsg", mapOf(Pair("content", content)))
  }

  /**
   * Public, so native code holding the plugin can make Dart open the lottery page; Dart errors are
   * ignored.
   */
  fun openLotteryPage(cid: Int, url: String, from: String, subFrom: String) {
    val map = HashMap<String, Any?>()
    map["cid"] = cid
    map["url"] = url
    map["from"] = from
    map["subFrom"] = subFrom
    channel.invokeMethod("openLotteryPage", map, object : Result {
      override fun success(result: Any?) {}
      override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
      override fun notImplemented() {}
    })
  }

  /**
   * onMethodCall always passes subFrom and turns a missing one into an empty string, so the "home"
   * default applies only to other callers.
   */
  private fun splashAdJump(adInfo: String, subFrom: String = "home") {
    Log.i(TAG, "splash ad jump")
    ArsenalAgent.splashAdJump(context, adInfo, subFrom)
  }

  // 打开广告
  private fun openAd(adInfo: String, subFrom: String = "home") {
    Log.i(TAG, "open ad")
    ArsenalAgent.openAd(context, adInfo, subFrom)
  }

  private fun openPostEdit(game: String, subFrom: String, pointInfo: String) {
    ArsenalAgent.openPostEditorPageWithGameInfo(game, subFrom, pointInfo)
  }

  private fun openCustomServicePage(avatarUrl: String, unionId: String, nickname: String) {
    ArsenalAgent.openCustomerService(context, avatarUrl, unionId, nickname)
  }

  private fun getOaid(): String {
    return BSAccountSDK.getInstance().getOaId()
  }

  private fun persistArsenalOAID(oaid: String) {
    ArsenalAgent.persistArsenalOAID(oaid)
  }

  // 具体frome的home页点击更多走统一入口
  private fun openMore(home: String, valuePage: String, collectionId: Int) {
    // The Home JSON is parsed here; only the Home object, the page value and the collection id
    // reach ArsenalAgent.
    val homeObject = GsonUtils.fromJson(home, Home::class.java)
    ArsenalAgent.onHomeMoreClick(context, homeObject, valuePage, collectionId)
  }

  // 帖子详情
  private fun goPostDetailAdapter(data: String, modelId: Int, postClickType: String = "", params: String) {
    // A parse or navigation exception is printed and swallowed; Dart has already been answered
    // true by the caller.
    try {
      val postData = GsonUtils.fromJson(data, PostWithUserWithGame::class.java)
      val paramObj = GsonUtils.fromJson(params, AnalyticsExposureClickEntity::class.java)
      goPostDetail(postData, modelId, postClickType, paramObj)
      return
    }catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun goGameDetail(data: String, subFrom: String, modelId: Int, params: String) {
    // The JSON is tried as PostWithUserWithGame, then PostFloorMultipleData, then PostDetails. The
    // first parse and dispatch that throws nothing returns, and a failure falls through to the
    // next type.
    try {
      val postData = GsonUtils.fromJson(data, PostWithUserWithGame::class.java)
      val paramObj = GsonUtils.fromJson(params, AnalyticsExposureClickEntity::class.java)
      goPostGameDetail(postData, subFrom, modelId, paramObj)
      return
    }catch (e: Exception) {
      e.printStackTrace()
    }
    try {
      // handle floor object
      val postData = GsonUtils.fromJson(data, PostFloorMultipleData::class.java)
      val paramObj = GsonUtils.fromJson(params, AnalyticsExposureClickEntity::class.java)
      goPostGameDetail(postData, subFrom, modelId, paramObj)
      return
    }catch (e: Exception) {
      e.printStackTrace()
    }
    try {
      // handle post details object
      val postData = GsonUtils.fromJson(data, PostDetails::class.java)
      val paramObj = GsonUtils.fromJson(params, AnalyticsExposureClickEntity::class.java)
      goPostGameDetail(postData, subFrom, modelId, paramObj)
      return
    }catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // 帖子详情具体适配器
  private fun goPostDetail(data: Any, modelId: Int, postClickType: String = "", params: AnalyticsExposureClickEntity) {
    // A new View built on the plugin context stands in as the click source, since no view from the
    // Flutter page is at hand.
    ArsenalAgent.goPostDetail(View(context), data, modelId, postClickType, params)
  }

  // 游戏详情具体适配器
  private fun goPostGameDetail(data: Any, subFrom: String, modelId: Int, params: AnalyticsExposureClickEntity) {
    // Same detached-View approach as goPostDetail, but through ClickAdapter's shared instance
    // rather than ArsenalAgent.
    ClickAdapter.sharedInstance.goGameDetail(View(context), data, subFrom, modelId, params)
  }

  // start forum main activity
  private fun startForumMain(pkgName: String, appName: String, subFrom: String = "", params: String, subInfoId: Int) {
    // Only the analytics params arrive as JSON; the package name, app name and sub-info id are
    // passed through as they are.
    val paramObj = GsonUtils.fromJson(params, AnalyticsExposureClickEntity::class.java)
    ArsenalAgent.startForumMain(pkgName, appName, subFrom, paramObj, subInfoId)
  }

  /**
   * Called by ArsenalAgent through IArsenalAccountListener; Dart gets an empty argument map and
   * its reply is not observed.
   */
  override fun requestLogin() {
    val map = HashMap<String, Any?>()
    channel.invokeMethod("requestLogin", map)
  }

  override fun requestLogout() {
    val map = HashMap<String, Any?>()
    channel.invokeMethod("requestLogout", map)
  }

  override fun refreshAccount() {
    // Unlike the two methods above, an empty string is sent as the argument instead of a map.
    channel.invokeMethod("refreshAccount", "")
  }

  private fun getSpValueBool(key: String, default: Boolean) : Boolean {
    return ArsenalAgent.getSpValueBool(key, default)
  }

  private fun getSpValueString(key: String, default: String) : String {
    return ArsenalAgent.getSpValueString(key, default)
  }

  /**
   * All three getSpValue readers go through ArsenalAgent. onMethodCall supplies the defaults: -1
   * for Int, false for Bool and an empty string for String.
   */
  private fun getSpValueInt(key: String, default: Int) : Int {
    return ArsenalAgent.getSpValueInt(key, default)
  }

  private fun getBsEncryptBody(body: String, appId: String, timestamp: String): String {
    return EncryptUtils.getBsEncryptBody(body, appId, timestamp)
  }

  private fun getBsDecryptBody(body: String, appId: String, timestamp: String): String {
    return EncryptUtils.getBsDecryptBody(body, appId, timestamp)
  }
  /**
   * Returns -1 when the package is not installed, and this sentinel feeds the comparison in
   * getNotInstalledTasks. On API 28+ the long version code is used; older versions widen the int
   * versionCode.
   */
  private fun getPackInfoVersionCode(context: Context, pkgName: String): Long {
    val pm = context.packageManager
    val packages = pm.getInstalledPackages(0)
    for (pi in packages) {
      if (pkgName == pi.packageName) {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          // 适配高版本
          pi.longVersionCode
        } else {
          pi.versionCode.toLong()
        }
      }
    }
    return -1
  }
  // 调用前端回调
  fun accountSdkLoginInvoke(authCode: String) {
    Log.i("BsAccountUtil", "accountSdkLoginInvoke call $channel")
    channel.invokeMethod("loginSuccess", authCode, object : MethodChannel.Result {
      override fun success(p0: Any?) {
        Log.i("BsAccountUtil", "invokeMethod success ")
      }
      override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        Log.i("BsAccountUtil", "loginSuccess errorCode : $errorCode  errorMessage : $errorMessage")
      }

      override fun notImplemented() {
        Log.i("BsAccountUtil", "loginSuccess notImplemented ")
      }

    })
  }
}
