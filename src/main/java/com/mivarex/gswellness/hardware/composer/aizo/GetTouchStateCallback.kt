/*
 * Resumes a suspended touch-state query with the ring SDK's answer. A reported mode becomes
 * DeviceTouchState(touchSwitch, touchMode), and a null mode becomes DeviceTouchState(0, 0).
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.mivarex.gswellness.hardware.composer.model.DeviceTouchState
import com.obdevex.ringsdk.bean.DeviceSmartTouchMode
import com.obdevex.ringsdk.callback.DeviceSmartTouchModeCallback
import kotlinx.coroutines.CancellableContinuation

/** The ring's touch setting as the app's DeviceTouchState; {0, 0} when the ring gave none. */
class GetTouchStateCallback(private val continuation: CancellableContinuation<DeviceTouchState>) :
    DeviceSmartTouchModeCallback {
    override fun result(mode: DeviceSmartTouchMode?) {
        Log.i(AizoSDKImpl.TAG, "get touch state $mode")
        // Only an active continuation is resumed, since resuming one that was already resumed
        // throws; a reply after cancellation is just logged.
        if (continuation.isActive) {
            if (mode == null) {
                continuation.resume(DeviceTouchState(0, 0), DeviceSmartTouchCancelHandler)
            } else {
                continuation.resume(DeviceTouchState(mode.touchSwitch, mode.touchMode), GetTouchStateCancelHandler)
            }
        }
    }
}
