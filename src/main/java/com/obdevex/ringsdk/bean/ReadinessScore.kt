/*
 * Carries one readiness score and its contributor scores, in percent per the field comments, and
 * can be parcelled.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Six contributors default to -1 and three scores to 0; private properties, date included, are
 * still parcelled.
 */
@Parcelize
data class ReadinessScore(
    private var date: Long = 0,
    //准备就绪得分(%)
    var readinessScore: Int = 0,
    //前一天晚上的睡眠分数(%)
    var previousSleepScore: Int = 0,
    //睡眠平衡分数(%)
    private var sleepBalanceScore: Int = -1,
    //前一天活动分数(%)
    var previousActivityScore: Int = 0,
    //活动平衡分数(%)
    private var activityBalanceScore: Int = -1,
    //恢复指数指标(%)
    var recoveryIndexScore: Int = -1,
    //睡眠温度偏差指标(%)
    var temperatureScore: Int = -1,
    //静息心率(%)
    var rhrScore: Int = -1,
    //心率变异性平衡指标(%)
    private var hrvBalanceScore: Int = -1
) : Parcelable
