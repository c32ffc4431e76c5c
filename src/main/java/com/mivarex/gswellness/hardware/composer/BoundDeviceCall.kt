/*
 * Binds the device at the address passed from Flutter through the hardware SDK and returns the
 * SDK's answer to Flutter.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher

import io.flutter.plugin.common.MethodChannel

class BoundDeviceCall(
    private val argsMap: Map<*, *>,
    private val result: MethodChannel.Result
) {
    suspend operator fun invoke() {
        // Throws when the key is absent or its value is not a String.
        val address = argsMap["address"] as String
        val res = HwDispatcher.instance().getSDK().boundDevice(address)
        result.success(res)
    }
}
