/*
 * Asks the HwDispatcher SDK whether the given MAC address is paired, then sends that answer back
 * through the Flutter result.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun checkDevicePaired(macAddress: String, result: MethodChannel.Result) {
    val sdk = HwDispatcher.instance().getSDK();
    val isPaired = sdk.checkDevicePaired(macAddress)
    result.success(isPaired)
}
