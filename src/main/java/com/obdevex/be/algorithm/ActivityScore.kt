package com.obdevex.be.algorithm

/**
 * @date 日期
 * @activityScore 活动量值
 * @stayActivityScore 静坐值
 * @meatDailyGoalScore 达成每日量度值
 * @exerciseFrequencyScore 运动次数 (训练次数)
 * @exerciseVolumeScore 运动量值 (训练量值)
 */
data class ActivityScore(
    private val date: Long = 0,
    var activityScore: Int = -1,
    var stayActivityScore: Int = -1,
    private val moveEveryHourScore: Int = -1,
    var meatDailyGoalScore: Int = -1,
    var exerciseFrequencyScore: Int = -1,
    var exerciseVolumeScore: Int = -1,
    private val recoveryTimeScore: Int = -1
)
