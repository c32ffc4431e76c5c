package com.obdevex.be.algorithm

/** The night's sleep score (%) and the part scores it is made of; -1 until computed. */
data class SleepScore(
    var sleepScore: Int = -1,
    var sleepDurationScore: Int = -1,
    var sleepEfficiencyScore: Int = -1,
    var restfulnessScore: Int = -1,
    var remSleepScore: Int = -1,
    var deepSleepScore: Int = -1,
    var sleepBreathScore: Int = -1,
)
