/*
 * Passes the seconds count to the SDK's setHrMonitorTime through HwDispatcher and returns the
 * resulting status to Flutter.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun setHrMonitorTime(seconds: Int, result: MethodChannel.Result) {
    val sdk = HwDispatcher.instance().getSDK();
    val status = sdk.setHrMonitorTime(seconds)
    result.success(status)
}
