/*
 * Runs up to ten rounds of nine sync steps, each run on the IO scope with startDelay(500) and
 * awaited before the next begins. Rounds stop early once BeEcgDataUtilX.rcvEnd or
 * ECGManager.forceStop is set.
 */
package com.obdevex.ringsdk.ecg

import com.obdevex.aizo.ble.ext.startDelay
import com.obdevex.aizo.ble.ext.tryAwait
import com.android.ktx.coroutinescope.Ktx
import com.obdevex.ringsdk.be.BeEcgDataUtilX
import com.obdevex.ringsdk.ext.logIx

/**
 * 同步压力测试，最多循环10次，每轮依次执行9个步骤
 * 数据接收结束或强制停止时终止循环
 * */
internal suspend fun ecgSyncTest() {
    repeat(10) {
        // Checked only at the start of a round, so a stop mid-round still lets that round's
        // remaining steps run.
        if (BeEcgDataUtilX.rcvEnd || ECGManager.forceStop) {
            //终止所有同步压力测试
            "停止所有同步压力测试".logIx()
            return
        }
        Ktx.runIo {
            syncStep1()
        }.startDelay(500).tryAwait()
        Ktx.runIo {
            syncStep2()
        }.startDelay(500).tryAwait()
        Ktx.runIo {
            syncStep3()
        }.startDelay(500).tryAwait()
        Ktx.runIo {
            syncStep4()
        }.startDelay(500).tryAwait()
        Ktx.runIo {
            syncStep5()
        }.startDelay(500).tryAwait()
        Ktx.runIo {
            syncStep6()
        }.startDelay(500).tryAwait()
        Ktx.runIo {
            syncStep7()
        }.startDelay(500).tryAwait()
        Ktx.runIo {
            syncStep8()
        }.startDelay(500).tryAwait()
        Ktx.runIo {
            syncStep9()
        }.startDelay(500).tryAwait()
    }
}
