/*
 * Asks the hardware SDK for a factory reset in a suspending call and hands its returned value
 * straight back to Flutter.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher

import io.flutter.plugin.common.MethodChannel

class FactoryResetCall(
    private val result: MethodChannel.Result
) {
    suspend operator fun invoke() {
        val res = HwDispatcher.instance().getSDK().factoryReset()
        result.success(res)
    }
}
