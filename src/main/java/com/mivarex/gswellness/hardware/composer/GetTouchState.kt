/*
 * Reads the device touch state from the dispatcher's SDK and replies to the Flutter call with it
 * serialized as a JSON string.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.utils.GsonUtils

import io.flutter.plugin.common.MethodChannel

suspend fun getTouchState(result: MethodChannel.Result) {
    val deviceTouchState = HwDispatcher.instance().getSDK().getTouchState()
    val json = GsonUtils.toJson(deviceTouchState)
    result.success(json)
}
