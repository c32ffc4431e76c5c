package com.obdevex.ringsdk.score

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.be.algorithm.HealthScore
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.HealthRecord
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.bean.SportRecord
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.HealthScoreCallback
import com.brinobex.product.util.runIo

/**
 * The day's health assessment (computed on the phone by HealthScoreAlgorithm) and the daily goals
 * the ring holds: set with 0x3A 0x03 calories(2) steps(4) distance in 10 m (2) (answer 0x7A 0x03,
 * 1 in byte 2 when taken), read with 0x3A 0x04 (answer 0x7A 0x04 and the same fields).
 */
object ScoreManager {
    fun calcuHealthAssessment(
        date: Long,
        sleepData: List<SleepRecord>,
        healthData: List<HealthRecord>,
        sportData: List<SportRecord>,
        healthScore: List<HealthScore>,
        callback: HealthScoreCallback,
    ) {
        val score = HealthScoreAlgorithm.calculateHealthScore(date, sleepData, healthData, sportData, healthScore.toMutableList())
        ServiceSdkCommandV2.runMain { callback.result(score) }
    }

    fun setActivityGoals(data: ActivityGoals, callback: BCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val command = byteArrayOf(0x3A, 0x03) + data.calorie.toByteBig(2) + data.step.toByteBig(4) +
                (data.distance * 100).toInt().toByteBig(2)
            val reply = runIo { BtHelper.requestHex(command, byteArrayOf(0x7A, 0x03)) }.await()
            callback.result(reply != null && reply.size > 2 && reply[2].toInt() == 1)
        }
    }

    fun getCurrentActivityGoals(callback: ActivityGoalsCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val reply = runIo { BtHelper.requestHex(byteArrayOf(0x3A, 0x04), byteArrayOf(0x7A, 0x04)) }.await()
            val goals = if (reply != null && reply.size >= 10) {
                val p = reply.split(2, 2, 4, 2)
                ActivityGoals(p[1].toIntBig(), p[2].toIntBig(), p[3].toIntBig() / 100f)
            } else null
            callback.result(goals)
        }
    }
}
