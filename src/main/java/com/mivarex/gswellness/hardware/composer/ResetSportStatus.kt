/*
 * Resets sport status through the HwDispatcher SDK and replies to Flutter with the status value
 * the SDK returns.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun resetSportStatus(result: MethodChannel.Result) {
    val sdk = HwDispatcher.instance().getSDK();
    val status = sdk.resetSportStatus()
    result.success(status)
}
