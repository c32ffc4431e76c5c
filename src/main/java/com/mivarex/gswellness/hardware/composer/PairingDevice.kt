/*
 * Starts pairing with the device at the given MAC address through the HwDispatcher SDK, then
 * reports the SDK's returned value to Flutter.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun pairingDevice(macAddress: String, result: MethodChannel.Result) {
    val sdk = HwDispatcher.instance().getSDK();
    val isPaired = sdk.pairingDevice(macAddress)
    result.success(isPaired);
}
