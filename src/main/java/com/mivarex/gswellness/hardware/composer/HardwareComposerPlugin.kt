/*
 * Bridges a Flutter method channel named "hardware_composer" to the device SDK reached through the
 * HwDispatcher singleton. onAttachedToEngine must run first: it fills the lateinit fields,
 * registers this object as the handler and prepares HwDispatcher and HwPersistence. onMethodCall
 * matches each method name to an action, reads that action's arguments from the call map and runs
 * it in its own coroutine on the IO dispatcher through launchIOSafe. Replies pass through a
 * wrapper that posts them via TaskExecutor.runOnMain. The activity callbacks hand the current
 * activity to HwDispatcher, and onDetachedFromEngine removes the handler, de-initialises the SDK
 * and cancels pluginScope.
 */
package com.mivarex.gswellness.hardware.composer

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.NonNull

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.control.HwPersistence
import com.mivarex.gswellness.hardware.composer.model.SportRequest
import com.mivarex.gswellness.hardware.composer.utils.GsonUtils
import com.mivarex.gswellness.hardware.composer.utils.NumberUtils
import com.mivarex.gswellness.hardware.composer.utils.TaskExecutor

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.service.ServiceAware
import io.flutter.embedding.engine.plugins.service.ServicePluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HardwareComposerPlugin: FlutterPlugin,
  MethodCallHandler, ActivityAware, ServiceAware {

  /**
   * Reading either lateinit field before onAttachedToEngine has run throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var channel : MethodChannel
  internal lateinit var mContext : Context

  val TAG = HardwareComposerPlugin::class.simpleName

  // 创建一个与插件生命周期绑定的协程作用域
  private val pluginScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  /**
   * The application context is stored, not an activity, so it stays valid across activity changes;
   * the Dart side must use the same channel name string for calls to arrive here.
   */
  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
    Log.i(TAG,"onAttachedToEngine")
    mContext = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "hardware_composer")
    channel.setMethodCallHandler(this)
    HwDispatcher.instance().bindContext(mContext)
    HwPersistence.instance().initialize(mContext)
  }


  /**
   * Argument casts in the branches below run here before any coroutine starts, so a missing or
   * mistyped key throws in this handler and does not reach launchIOSafe's catch or produce its
   * error reply.
   */
  override fun onMethodCall(@NonNull call: MethodCall, @NonNull reply: Result) {
    // The actions reply from the IO dispatcher; the platform takes replies on the main thread only.
    val result = object : Result {
      // The branches that answer directly, such as getPlatformVersion and the notImplemented
      // default, also reply through this wrapper.
      override fun success(value: Any?) = TaskExecutor.runOnMain { reply.success(value) }
      override fun error(code: String, message: String?, details: Any?) = TaskExecutor.runOnMain { reply.error(code, message, details) }
      override fun notImplemented() = TaskExecutor.runOnMain { reply.notImplemented() }
    }
    val method = call.method
    // 安全地获取参数
    val args = call.arguments as? Map<String, Any?> ?: emptyMap()
    // Logs every call with its full argument map.
    Log.i(TAG, "receive call from flutter --- ${call.method} --- ${call.arguments}")

    when (method) {
      "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")

      "initSdk" -> {
        val vendor = args["vendor"] as String
        Log.i(TAG, "initSDK --- $vendor")
        // The same wrapped result is handed to launchIOSafe for failures and to the action for its
        // normal reply.
        launchIOSafe(result) { initializeVendorAndSdk(vendor, result) }
      }

      "boundDevice" -> launchIOSafe(result) { BoundDeviceCall(args, result)() }

      "pairingDevice" -> {
        val macAddress = args["macAddress"] as String
        launchIOSafe(result) { pairingDevice(macAddress, result) }
      }

      "disconnect" -> {
        val deviceName = args["deviceName"] as String
        val macAddress = args["macAddress"] as String
        launchIOSafe(result) { disconnect(deviceName, macAddress, result) }
      }

      "reboot" -> launchIOSafe(result) { RebootCall(result)() }

      "factoryReset" -> launchIOSafe(result) { FactoryResetCall(result)() }

      "checkDevicePaired" -> {
        val macAddress = args["macAddress"] as String
        launchIOSafe(result) { checkDevicePaired(macAddress, result) }
      }

      "checkSportStatus" -> launchIOSafe(result) { CheckSportStatusCall(result)() }

      "otaCheck" -> launchIOSafe(result) { OtaCheckCall(result)() }

      "otaUpgrade" -> launchIOSafe { OtaUpgradeCall(args)() }

      "startScan" -> {
        val scanMode = args["scanMode"] as Int
        launchIOSafe { startScanMode(scanMode) }
      }

      "stopScan" -> launchIOSafe { StopScanCall()() }

      "connect" -> {
        val deviceName = args["deviceName"] as String
        val macAddress = args["macAddress"] as String
        launchIOSafe(result) { connect(deviceName, macAddress, result) }
      }

      "removeBoundDevice" -> launchIOSafe { RemoveBoundDeviceCall(args)() }

      "setHrMonitorTime" -> {
        val seconds = args["seconds"] as Int
        launchIOSafe(result) { setHrMonitorTime(seconds, result) }
      }

      "updateTouchWorkingState" -> {
        val touchWorkingState = args["touchWorkingState"] as Int
        launchIOSafe(result) { updateTouchWorkingState(touchWorkingState, result) }
      }

      "setTouchState" -> launchIOSafe(result) { setTouchState(args, this@HardwareComposerPlugin, result) }

      "setTouchVideoOpMode" -> launchIOSafe(result) { SetTouchVideoOpModeCall(args, this@HardwareComposerPlugin, result)() }

      "startTraining" -> {
        val type = args["type"] as Int
        launchIOSafe(result) { startTraining(type, result) }
      }

      "setUserProfile" -> launchIOSafe(result) { setUserProfile(args, result) }

      "syncDeviceState" -> launchIOSafe(result) { syncDeviceState(result) }

      "fetchTouchWorkingState" -> launchIOSafe(result) { fetchTouchWorkingState(result) }
      "getTouchState" -> launchIOSafe(result) { getTouchState(result) }

      "syncDeviceInfo" -> launchIOSafe(result) { syncDeviceInfo(result) }

      "syncTempRecord" -> {
        // A missing or null lastSyncTime becomes the Int 0 before NumberUtils.castToLong; the
        // other sync branches read the same key in the same way.
        val lastSyncTime = NumberUtils.castToLong(args["lastSyncTime"] ?: 0)
        launchIOSafe(result) { syncTemp(lastSyncTime, result) }
      }
      "syncHrRecord" -> {
       val lastSyncTime = NumberUtils.castToLong(args["lastSyncTime"] ?: 0)
        launchIOSafe(result) {  syncHrRecordReply(lastSyncTime, result) }
      }

      "syncBreathRate" -> {
          val lastSyncTime = NumberUtils.castToLong(args["lastSyncTime"] ?: 0)
          launchIOSafe(result) { syncBreathRate(lastSyncTime, result) }
      }
      "syncHrvRecord" -> {
          val lastSyncTime = NumberUtils.castToLong(args["lastSyncTime"] ?: 0)
          launchIOSafe(result) {  syncHrv(lastSyncTime, result) }
        }
      "syncSpo2Record" -> {
          val lastSyncTime = NumberUtils.castToLong(args["lastSyncTime"] ?: 0)
          launchIOSafe(result) { syncSpo2(lastSyncTime, result) }
        }
      "syncSleepRecord" -> {
          val lastSyncTime = NumberUtils.castToLong(args["lastSyncTime"] ?: 0)
          launchIOSafe(result) {  syncSleepRecordReply(lastSyncTime, result) }
        }
      "syncSportRecord" -> {
          val lastSyncTime = NumberUtils.castToLong(args["lastSyncTime"] ?: 0)
          launchIOSafe(result) { syncSportRecord(lastSyncTime, result) }
        }

      "syncNapRecord" -> {
        val lastSyncTime = NumberUtils.castToLong(args["lastSyncTime"] ?: 0)
        launchIOSafe(result) { syncNapRecordReply(lastSyncTime, result) }
      }

      "resetSportStatus" -> launchIOSafe(result) { resetSportStatus(result) }
      "sportStart" -> {
       // The standard codec sends values that fit in 32 bits as Int and larger ones as Long, so
       // sportId is taken as any Number; sportType must arrive as an Int.
       val request =  SportRequest(
         sportId = (args["sportId"] as Number).toLong(),
         sportType = args["sportType"] as Int
       )
        launchIOSafe(result) { sportStart(request, result) }
      }
      "sportPause" -> launchIOSafe(result) { sportPause(result) }
      "sportResume" -> launchIOSafe(result) { sportResume(result) }
      "sportStop" -> launchIOSafe(result) { sportStop(result) }

      "getTouchVideoOpMode" -> launchIOSafe(result) {
        val mode = HwDispatcher.instance().getSDK().getTouchVideoOpMode()
        val res = GsonUtils.toJson(mode)
        Log.e(TAG, "get touch video op mode res [$res]")
        result.success(res)
      }

      else -> result.notImplemented()
    }
  }

  /**
   * 封装的方法，用于在IO线程安全地执行协程，并处理异常
   */
  private fun launchIOSafe(result: Result? = null, block: suspend CoroutineScope.() -> Unit) {
    // Dispatchers.IO here overrides the scope's Main dispatcher; each call gets its own coroutine,
    // so concurrent calls run in parallel with no ordering between them, and SupervisorJob keeps
    // one failing child from cancelling the others.
    pluginScope.launch(Dispatchers.IO) {
      try {
        // Any Exception is logged, including the cancellation raised when pluginScope is
        // cancelled, and a call that replies gets it as an error reply.
        block()
      } catch (e: Exception) {
        // 统一异常处理
        Log.e(TAG, "HardwareComposerPlugin-launchIOSafe-Error in coroutine: ${e.message}", e)
        // The error reply always uses the code "error", and its message is null when the exception
        // has none.
        result?.error("error", e.message, null)
      }
    }
  }


  /**
   * The handler is removed first so no new calls arrive, then the SDK is de-initialised, and
   * cancelling pluginScope last ends coroutines still in flight; pluginScope is a val, so later
   * launches on this instance do not run their blocks.
   */
  override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
    Log.i(TAG, "onDetachedFromEngine")
    channel.setMethodCallHandler(null)
    HwDispatcher.instance().deInitSDK()
    // 在插件销毁时取消协程作用域
    pluginScope.cancel()
  }

  /**
   * HwDispatcher keeps this activity until the matching detach call.
   */
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    Log.i(TAG, "onAttachedToActivity")
    HwDispatcher.instance().attachActivity(binding.activity)
  }

  /**
   * During a configuration change the activity is released here and a new one arrives in
   * onReattachedToActivityForConfigChanges.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    Log.i(TAG, "onDetachedFromActivityForConfigChanges")
    HwDispatcher.instance().detachActivity()
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    Log.i(TAG, "onReattachedToActivityForConfigChanges")
    HwDispatcher.instance().attachActivity(binding.activity)
  }

  override fun onDetachedFromActivity() {
    Log.i(TAG, "onDetachedFromActivity")
    HwDispatcher.instance().detachActivity()
  }

  /**
   * Service attach and detach are only logged; no service state is kept.
   */
  override fun onAttachedToService(binding: ServicePluginBinding) {
    Log.i(TAG, "onAttachedToService")
  }

  override fun onDetachedFromService() {
    Log.i(TAG, "onDetachedFromService")
  }
}
