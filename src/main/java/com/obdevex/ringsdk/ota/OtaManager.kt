/*
 * Runs a firmware upgrade on the connected device through one of two upgrade implementations,
 * chosen per call from the device's reported platform. startOta picks the implementation, stores
 * the caller's callback and starts it with the shared listener. The listener relays progress and
 * the final result to that callback on the main thread. Either ending calls release, which drops
 * the implementation and callback and clears BtHelper.userIntercept.
 */
package com.obdevex.ringsdk.ota

import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.callback.DeviceOtaResultCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ota.ab_model.ABOtaManager
import com.obdevex.ringsdk.ota.realtel_model.RealTelOtaManager

object OtaManager : BaseManager() {

    internal var mSdkCallback: DeviceOtaResultCallback? = null

    private var otaManager: IOtaManager? = null

    private val otaListener = object : OtaListener {
        override fun otaStart() {

        }

        override fun onProgress(progress: Int, msg: String?) {
            runMain { mSdkCallback?.onProgress(progress) }
        }

        override fun onError(errorInt: Int) {
            // The callback is copied before release nulls mSdkCallback, so the posted lambda still
            // reaches the caller after cleanup has run.
            val callback = mSdkCallback
            runMain { callback?.onFail(errorInt) }
            release()
        }

        override fun otaSuccess() {
            val callback = mSdkCallback
            runMain { callback?.onSuccess() }
            release()
        }

        override fun connectStatus(connect: Int) {

        }
    }

    //发起升级
    fun startOta(path: String, callback: DeviceOtaResultCallback) {
        logBx("升级的文件 $path")

        // This runs first so that otaManager matches this device's platform before the upgrade is
        // started on it.
        initManager()

        mSdkCallback = callback
        otaManager?.startOta(path, 1, otaListener)
    }

    // Picks the OTA implementation from the device's terminal platform; Realtek is the fallback
    private fun initManager() {
        when {
            DeviceManager.watchAbout?.terminalPlatform.isNullOrEmpty() -> {
                otaManager = RealTelOtaManager()
            }
            // The !! cannot throw here, because a null or empty platform already matched the first
            // branch. Matching ignores case, so a lowercase prefix selects the same
            // implementation.
            DeviceManager.watchAbout?.terminalPlatform!!.startsWith("RTL", true) -> {
                otaManager = RealTelOtaManager()
            }
            DeviceManager.watchAbout?.terminalPlatform!!.startsWith("AB", true) -> {
                otaManager = ABOtaManager()
            }
            else -> otaManager = RealTelOtaManager()
        }
    }

    //释放资源
    fun release() {
        otaManager?.otaRelease()
        otaManager = null
        mSdkCallback = null
        BtHelper.userIntercept = false
    }
}
