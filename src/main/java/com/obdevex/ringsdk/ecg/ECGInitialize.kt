/*
 * Awaits the ECG initialize reply from an IO task and tells the callback whether it signals
 * success.
 */
package com.obdevex.ringsdk.ecg

import com.android.ktx.coroutinescope.Ktx
import com.obdevex.ringsdk.callback.BCallback

/**
 * 执行ECG初始化动作
 * 发送初始化指令，并将初始化结果回调
 * */
internal suspend fun ecgInitialize(callback: BCallback) {
    val result = Ktx.runIo {
        ecgInitializeResult()
    }.await()
    // 最后一个字节为1表示初始化成功
    val r = if (!result.isNullOrEmpty()) {
        result.last().toInt() == 1
    } else {
        // A null or empty reply means failure.
        false
    }
    callback.result(
        r
    )
}
