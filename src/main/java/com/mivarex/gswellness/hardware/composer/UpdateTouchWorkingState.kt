/*
 * Sends an integer touch working state to the HwDispatcher SDK, then passes the state value it
 * returns back through the Flutter result.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun updateTouchWorkingState(
    touchWorkingState: Int,
    result: MethodChannel.Result,
) {
    val sdk = HwDispatcher.instance().getSDK();
    val state = sdk.updateTouchWorkingState(touchWorkingState)
    result.success(state)
}
