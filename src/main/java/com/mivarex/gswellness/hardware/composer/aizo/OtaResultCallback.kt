/*
 * Relays firmware update events from the SDK to HwDispatcher's notification sender as
 * OtaProgressNotification values. Progress passes the SDK number straight through, and success
 * sends a fixed pair. Failure sends a fixed error pair and also resets mOtaExecuteTime on the
 * owning AizoSDKImpl.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.OtaProgressNotification
import com.obdevex.ringsdk.callback.DeviceOtaResultCallback

class OtaResultCallback(private val impl: AizoSDKImpl) : DeviceOtaResultCallback {
    override fun onSuccess() {
        Log.i(AizoSDKImpl.TAG, "HTT----升级成功")
        HwDispatcher.instance()
            .notificationSender()
            .otaProgressNotification(
                OtaProgressNotification(
                    5,
                    100,
                )
            )
    }

    override fun onFail(state: Int) {
        Log.i(AizoSDKImpl.TAG, "HTT----失败原因：$state")
        HwDispatcher.instance()
            .notificationSender()
            .otaProgressNotification(
                OtaProgressNotification(
                    1,
                    -1,
                )
            )
        // Only onFail resets this shared field; onSuccess and onProgress leave it as it was.
        impl.mOtaExecuteTime = 0
    }

    override fun onProgress(progress: Int) {
        Log.i(AizoSDKImpl.TAG, "HTT----ota progress：$progress")
        // The value is forwarded unchanged, so progress 42 becomes OtaProgressNotification(1, 42);
        // onFail reuses the first value 1 with -1 as the second.
        HwDispatcher.instance()
            .notificationSender()
            .otaProgressNotification(
                OtaProgressNotification(
                    1, progress
                )
            )
    }
}
