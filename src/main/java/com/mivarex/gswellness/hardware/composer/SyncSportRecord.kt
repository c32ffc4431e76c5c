/*
 * Requests sport records from the HwDispatcher SDK using lastSyncTime, then returns them to
 * Flutter as one JSON string built by GsonUtils.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.utils.GsonUtils
import io.flutter.plugin.common.MethodChannel

suspend fun syncSportRecord(
    lastSyncTime: Long,
    result: MethodChannel.Result
) {
    val sdk = HwDispatcher.instance().getSDK();
    val datas = sdk.syncSportRecord(lastSyncTime)
    result.success(GsonUtils.toJson(datas))
}
