/*
 * Turns the integer opMode argument into a TouchVideoOpMode and applies it through the hardware
 * SDK, replying with the SDK's result, or with false when the argument is unusable.
 */
package com.mivarex.gswellness.hardware.composer

import android.util.Log

import com.mivarex.gswellness.hardware.composer.constants.TouchVideoOpMode
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher

import io.flutter.plugin.common.MethodChannel

class SetTouchVideoOpModeCall(
    private val argsMap: Map<*, *>,
    private val plugin: HardwareComposerPlugin,
    private val result: MethodChannel.Result
) {
    suspend operator fun invoke() {
        // This is a safe cast, so a missing or non-Int value becomes null instead of throwing.
        val opModeValue = argsMap["opMode"] as? Int
        if (null == opModeValue) {
            Log.e(
                plugin.TAG,
                "arguments is null, set touch video op mode failed [opMode=$opModeValue]"
            )
            // Replies false rather than raising an error, so the Flutter side still gets an
            // answer.
            result.success(false)
            return
        }

        val opMode = opModeValue.let { TouchVideoOpMode.findByValue(it) }
        val res = HwDispatcher.instance().getSDK().setTouchVideoOpMode(opMode)
        result.success(res)
    }
}
