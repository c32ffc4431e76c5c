/*
 * Sends the ECG start request and, when the reply's fourth byte is 1, resets BeEcgDataUtilX, arms
 * the timeout, starts the data observer, signals readiness on main and optionally starts the sync
 * test.
 */
package com.obdevex.ringsdk.ecg

import com.android.ktx.coroutinescope.Ktx
import com.obdevex.ringsdk.be.BeEcgDataUtilX
import com.obdevex.ringsdk.ext.logIx

/**
 * 发送开始ECG测量指令
 * */
internal suspend fun ecgStartMeasurement(sync: Boolean) {
    val result = Ktx.runIo {
        ecgStartResult()
    }.await()
    "已发送ECG测量报文".logIx()
    if (!result.isNullOrEmpty()) {
        val ln = result[3].toInt()
        if (ln == 1) {
            "ECG开始重置...".logIx()
            BeEcgDataUtilX.reset()
            //启动超时倒计时
            "ECG开始超时倒计时...".logIx()
            ECGManager.startTimeOut()
            //开始监听数据回调
            "ECG开始监听数据回调...".logIx()
            ECGManager.startObserver()
            //执行ECG开始回调
            "ECG开始回调".logIx()
            ECGManager.runMain {
                ecgStartReady()
            }
            //启动同步压力测试
            if (sync) {
                ECGManager.startSyncTest()
            }
            return
        }
    }
    // Reached for a null or empty reply or any status byte other than 1.
    ECGManager.runMain {
        ECGManager.ecgStartFailed()
    }
}
