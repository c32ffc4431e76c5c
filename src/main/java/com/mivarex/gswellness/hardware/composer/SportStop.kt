/*
 * Asks the SDK to stop sport and replies to Flutter with the value it returns.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher

import io.flutter.plugin.common.MethodChannel

suspend fun sportStop( result: MethodChannel.Result) {
    val success = HwDispatcher.instance().getSDK().sportStop()
    result.success(success)
}
