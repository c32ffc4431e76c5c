/*
 * Asks the hardware SDK to reboot the device and forwards the returned value to the Flutter
 * result.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher

import io.flutter.plugin.common.MethodChannel

class RebootCall(
    private val result: MethodChannel.Result
) {
    suspend operator fun invoke() {
        val res = HwDispatcher.instance().getSDK().reboot()
        result.success(res)
    }
}
