/*
 * Takes the address from the Flutter arguments and has the hardware SDK remove that bound device,
 * replying nothing to Flutter.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher

class RemoveBoundDeviceCall(
    private val argsMap: Map<*, *>
) {
    suspend operator fun invoke() {
        val address = argsMap["address"] as String
        HwDispatcher.instance().getSDK().removeBoundDevice(address)
    }
}
