/*
 * Checks the touch arguments of a Flutter call, wraps them in a DeviceTouchState and replies with
 * the SDK's result, or with false when either one is unusable.
 */
package com.mivarex.gswellness.hardware.composer

import android.util.Log

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.DeviceTouchState

import io.flutter.plugin.common.MethodChannel

suspend fun setTouchState(
    argsMap: Map<*, Any?>,
    plugin: HardwareComposerPlugin,
    result: MethodChannel.Result
) {
    // A missing key or a value of another type, such as a Long, gives null here and leads to the
    // false reply.
    val touchSwitch = argsMap["touchSwitch"] as? Int
    val touchMode = argsMap["touchMode"] as? Int
    if (touchSwitch == null || touchMode == null) {
        Log.e(
            plugin.TAG,
            "arguments is null, set touch state failed [touchSwitch=$touchSwitch, touchMode=$touchMode]"
        )
        result.success(false)
    } else {
        val deviceTouchState = DeviceTouchState(touchSwitch, touchMode)
        val success = HwDispatcher.instance().getSDK().setTouchState(deviceTouchState)
        result.success(success)
    }
}
