package com.obdevex.be.algorithm

import com.obdevex.ringsdk.bean.ReadinessScore

/** The day's health assessment: activity, sleep and readiness scores of [date]. */
data class HealthScore(
    var date: Long = 0L,
    var activityScore: ActivityScore? = null,
    var sleepScore: SleepScore? = null,
    var readinessScore: ReadinessScore? = null,
)
