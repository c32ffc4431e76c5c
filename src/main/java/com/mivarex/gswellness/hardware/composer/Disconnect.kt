/*
 * Disconnects the named device at the given MAC address through the HwDispatcher SDK, and replies
 * to Flutter with the status the SDK returns.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun disconnect(
    deviceName: String,
    macAddress: String,
    result: MethodChannel.Result,
) {
    val sdk = HwDispatcher.instance().getSDK()
    val status = sdk.disconnect(deviceName, macAddress)
    result.success(status)
}
