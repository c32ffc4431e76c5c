/*
 * Reads the touch working state from the HwDispatcher SDK and hands that value unchanged to the
 * Flutter result.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun fetchTouchWorkingState(result: MethodChannel.Result) {
    val sdk = HwDispatcher.instance().getSDK();
    val state = sdk.fetchTouchWorkingState()
    result.success(state)
}
