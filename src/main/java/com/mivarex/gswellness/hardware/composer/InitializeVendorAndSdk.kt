/*
 * Checks that the dispatcher supports the vendor and answers -2 if not; otherwise it sets up the
 * vendor with the plugin's channel, then returns the SDK's init result for mContext.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

internal suspend fun HardwareComposerPlugin.initializeVendorAndSdk(
    vendor: String,
    result: MethodChannel.Result
) {
    // -2 tells the Dart side that the vendor is not supported
    if (HwDispatcher.instance().supportVendor(vendor).not()) {
        result.success(-2)
        return
    }
    HwDispatcher.instance().initializeVendor(vendor, channel)
    result.success(HwDispatcher.instance().getSDK().initSDK(mContext))
}
