/*
 * Fetches the device state from the current SDK and sends it to Dart as a JSON string built by
 * GsonUtils, so the Dart side must decode it.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.DeviceState
import com.mivarex.gswellness.hardware.composer.utils.GsonUtils
import io.flutter.plugin.common.MethodChannel

internal suspend fun syncDeviceState(result: MethodChannel.Result) {
    val data: DeviceState = HwDispatcher.instance().getSDK().syncDeviceState()
    result.success(GsonUtils.toJson(data))
}
