package com.obdevex.ringsdk.callback

import com.obdevex.be.algorithm.HealthScore

/** The day's health assessment. */
interface HealthScoreCallback {
    fun result(score: HealthScore)
}
