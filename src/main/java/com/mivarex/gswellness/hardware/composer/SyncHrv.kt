/*
 * Asks the current SDK to sync HRV records from lastSyncTime and reports true once that call
 * returns; no records come back here.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

internal suspend fun syncHrv(lastSyncTime: Long, result: MethodChannel.Result) {
    HwDispatcher.instance().getSDK().syncHrvRecord(lastSyncTime)
    result.success(true)
}
