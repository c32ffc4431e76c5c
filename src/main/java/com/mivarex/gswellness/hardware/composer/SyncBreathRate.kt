/*
 * Reads the breath rate from the current SDK since lastSyncTime and converts it to Double before
 * sending it over the channel.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

internal suspend fun syncBreathRate(lastSyncTime: Long, result: MethodChannel.Result) {
    val data: Double = HwDispatcher.instance().getSDK().syncBreathRate(lastSyncTime).toDouble()
    result.success(data)
}
