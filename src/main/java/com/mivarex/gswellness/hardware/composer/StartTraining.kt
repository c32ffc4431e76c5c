/*
 * Starts a training session of the given type on the current SDK and passes the Boolean outcome
 * back to Dart.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

internal suspend fun startTraining(type: Int, result: MethodChannel.Result) {
    val data: Boolean = HwDispatcher.instance().getSDK().startTraining(type)
    result.success(data)
}
