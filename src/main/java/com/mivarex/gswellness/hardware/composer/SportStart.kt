/*
 * Passes an already built SportRequest to the SDK to start sport and replies to Flutter with the
 * value it returns.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.SportRequest

import io.flutter.plugin.common.MethodChannel

suspend fun sportStart(request: SportRequest, result: MethodChannel.Result) {
    val success = HwDispatcher.instance().getSDK().sportStart(request)
    result.success(success)
}
