/*
 * Connects to a device by name and MAC address through the HwDispatcher SDK, and replies to
 * Flutter with the returned status once the suspending call finishes.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun connect(
    deviceName: String,
    macAddress: String,
    result: MethodChannel.Result
) {
    val sdk = HwDispatcher.instance().getSDK();
    val status = sdk.connect(deviceName, macAddress)
    result.success(status)
}
