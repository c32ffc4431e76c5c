/*
 * Turns the SDK's boolean factory-reset callback into a coroutine resume. Whatever the result, it
 * broadcasts DeviceState(-3, 0, -7), the same state disconnect publishes, then resumes the waiting
 * continuation with true if it is still active.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.DeviceState
import com.obdevex.ringsdk.callback.BCallback
import kotlinx.coroutines.CancellableContinuation

class FactoryResetCallback(private val continuation: CancellableContinuation<Boolean>) :
    BCallback {
    override fun result(result: Boolean) {
        HwDispatcher.instance().notificationSender()
            .onDeviceStateChanged(DeviceState(-3, 0, -7))
        if (continuation.isActive) {
            continuation.resume(true, FactoryResetCancelHandler)
        }
    }
}
