/*
 * Queries the hardware SDK for the sport status, logs the answer under the SportTask tag, then
 * passes it unchanged to the Flutter result.
 */
package com.mivarex.gswellness.hardware.composer

import android.util.Log

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher

import io.flutter.plugin.common.MethodChannel

/**
 * 获取当前 手表是否在跑步
 * */
class CheckSportStatusCall(
    private val result: MethodChannel.Result
){
    suspend operator fun invoke() {
        val res = HwDispatcher.instance().getSDK().checkSportStatus()
        Log.d("SportTask","checkSportStatus--res:$res")
        result.success(res)
    }
}
