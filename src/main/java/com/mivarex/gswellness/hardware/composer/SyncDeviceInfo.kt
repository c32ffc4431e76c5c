/*
 * Fetches device info from the current SDK and sends it to Dart as a JSON string built by
 * GsonUtils, so the Dart side must decode it.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.DeviceInfo
import com.mivarex.gswellness.hardware.composer.utils.GsonUtils
import io.flutter.plugin.common.MethodChannel

internal suspend fun syncDeviceInfo(result: MethodChannel.Result) {
    val data: DeviceInfo = HwDispatcher.instance().getSDK().syncDeviceInfo()
    result.success(GsonUtils.toJson(data))
}
