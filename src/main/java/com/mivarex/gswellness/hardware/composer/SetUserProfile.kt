/*
 * Builds a UserData from the call's argument map, hands it to the SDK and replies to Flutter with
 * the value the SDK returns.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.UserData

import io.flutter.plugin.common.MethodChannel

suspend fun setUserProfile(argsMap: Map<*, Any?>, result: MethodChannel.Result) {
    val user = UserData.fromMap(argsMap)
    val success = HwDispatcher.instance().getSDK().setUserProfile(user)
    result.success(success)
}
