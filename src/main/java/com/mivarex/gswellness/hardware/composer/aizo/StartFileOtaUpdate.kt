/*
 * Starts a device update from the file at path, reporting through a new OtaResultCallback tied to
 * impl.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import com.obdevex.ringsdk.ServiceSdkCommandV2

internal suspend fun startFileOtaUpdate(path: String, impl: AizoSDKImpl) {
    ServiceSdkCommandV2.startDeviceOtaUpdate(path, OtaResultCallback(impl))
}
