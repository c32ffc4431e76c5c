/*
 * Computes a day's activity, sleep and readiness scores from ring records. Each score is a
 * weighted sum of sub-scores, most of them fitted polynomials or piecewise-linear curves.
 * calculateHealthScore drives the flow: it computes activity, then sleep, then finds yesterday's
 * stored activity score in the supplied history and passes it, with today's sleep score, to
 * calculateReadinessScore. Records are matched to the day by equality with their date field, so
 * callers must pass the same day-start value the records carry. The object holds only constant
 * weights and thresholds; the helpers pass one mutable ActiveTimeBean between them and read user
 * age and weight from UserManager.
 */
package com.obdevex.ringsdk.score

import com.alibaba.fastjson.JSON
import com.obdevex.be.algorithm.ActivityScore
import com.obdevex.be.algorithm.HealthScore
import com.obdevex.ringsdk.bean.ReadinessScore
import com.obdevex.be.algorithm.SleepScore
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.bean.HealthRecord
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.bean.SportRecord
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.ext.dayNum
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ext.toPercentage
import com.obdevex.ringsdk.userinfo.UserManager
import com.obdevex.ringsdk.util.TimeUtil
import com.brinobex.product.config.JsonConfig
import com.brinobex.product.ext.compliance
import com.brinobex.product.ext.log
import com.brinobex.product.ext.toDiv
import com.brinobex.product.ext.toRoundingInt
import com.brinobex.product.ext.pow
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 健康综合算法模块
 */
object HealthScoreAlgorithm {
    private const val debug = true

    //活动综合得分权重
    private val activityScoreW = floatArrayOf(
            0.33f,  //日常活动
            0.00f,
            0.30f,  //每日目标
            0.22f,  //运动频率
            0.15f,  //运动量
            0.00f,
    )
    //睡眠综合得分权重
    private val sleepScoreW = floatArrayOf(
            0.25f,  //睡眠时长
            0.00f,  //睡眠效率
            0.20f,  //快速眼动
            0.30f,  //深度睡眠
            0.00f,
            0.25f,  //安宁睡眠
            0.00f,
    )
    //恢复综合得分权重
    private val readinessScoreW = floatArrayOf(
            0.31f,  //睡眠综合得分
            0.00f,
            0.19f,  //昨日活动综合得分
            0.00f,
            0.15f,  //恢复指数
            0.12f,  //体温变化
            0.23f,  //静息心率
            0.00f,
    )

    /**
     * 睡眠清醒减分项权重
     */
    //每醒1次，扣3分
    val AWAKE_TIMES_SCORE_WEIGHT = 3.0f
    //夜间睡眠清醒不小于40分钟，扣5分
    val AWAKE_DURATION_SCORE_WEIGHT = 5.0F
    /**
     * Awake minutes at or above this make calculateSleepScore subtract AWAKE_DURATION_SCORE_WEIGHT
     * once more.
     */
    val AWAKE_DURATION_SCORE_THRESHOLD = 40

    //心率记录间隔超过31分钟时按30分钟计
    private val HR_DIVIDE_INTERVAL = (31 * 60 * 1000)
    /**
     * A heart-rate gap longer than HR_DIVIDE_INTERVAL (31 min) is credited as only
     * HR_INCREMENT_TIME (30 min), so a two-hour gap adds 30 minutes to one intensity zone, not
     * 120.
     */
    private val HR_INCREMENT_TIME = (30 * 60 * 1000)

    private val TEN_MIN = 10 * 60 * 1000
    /**
     * EFFECTIVE_AVG_MET and EFFECTIVE_ACTIVITY_RATE turn the day's calories into an equivalent
     * effective-activity time in calcuDailyActivityScore.
     */
    val EFFECTIVE_AVG_MET = 5.5f

    val EFFECTIVE_ACTIVITY_RATE = 0.42f
    /**
     * Sleep must be scored before readiness, because its total is an input there. A null sleep
     * score falls back to 0, and so does a missing yesterday. Activity receives the whole
     * healthScore history, which sets its exercise-frequency window.
     */
    fun calculateHealthScore(
        date: Long,
        sleepData: List<SleepRecord>,
        healthData: List<HealthRecord>,
        sportData: List<SportRecord>,
        healthScore: MutableList<HealthScore>
    ): HealthScore {
        val score = HealthScore().apply {
            this.date = date
        }

        score.activityScore =
            calculateActivityScore(date, sleepData, healthData, sportData, healthScore)
        score.sleepScore = calculateSleepScore(date, sleepData, healthData)
        // Yesterday is found by exact equality with date minus 86,400,000 ms. When several entries
        // match, the last in list order wins.
        val yesterdayScores = healthScore.filter {
            it.date == date - 24 * 60 * 60 * 1000L
        }
        var yesterdayScore: HealthScore? = null
        if (yesterdayScores.isNotEmpty()) {
            yesterdayScore = yesterdayScores.last()
        }
        score.readinessScore = calculateReadinessScore(
            date,
            sleepData,
            healthData,
            yesterdayScore?.activityScore?.activityScore ?: 0,
            score.sleepScore?.sleepScore ?: 0
        )
        // A serialization failure is logged only when JsonConfig.debug is set, and an empty string
        // is logged in its place, so scoring never fails because of JSON.
        logIx(kotlin.runCatching { JSON.toJSONString(score) }.onFailure {
            if (JsonConfig.debug) log(it)
        }.getOrDefault(""), "健康综合评分")
        return score
    }

    /**
     * 活动评分计算：日常活动、每日目标、运动频率和运动量
     */
    private fun calculateActivityScore(
        date: Long,
        sleepData: List<SleepRecord>,
        healthData: List<HealthRecord>,
        sportData: List<SportRecord>,
        healthScore: MutableList<HealthScore>
    ): ActivityScore {

        logIx(TimeUtil.getTimeStr5(date), "计算活动得分指标")
        // Sub-scores are filled in first and the combined score last, because calcuActivityScore
        // reads them from this object.
        var activityScore = ActivityScore()
        //日常活动得分
        activityScore.stayActivityScore = calcuStayActivityScore(date, healthData, sleepData)
        //每日目标
        val healthList =
            healthData.filter { it.date == date }.sortedBy { it.time }
        // The daily goal uses the calorie value of the record with the greatest time, not a sum
        // over the day. With no records for the day it passes 0, which scores 0.
        activityScore.meatDailyGoalScore = calcuDailyActivityScore(
            date,
            if (healthList.isNotEmpty()) healthList.last().calorie else 0f,
            UserManager.getUserWeight()
        )

        //运动频率和运动量
        val sportActivityScore = calculateSportScore(date, sportData, healthScore)
        // Only the frequency and volume fields are taken from the temporary object that
        // calculateSportScore returns.
        activityScore.exerciseFrequencyScore = sportActivityScore.exerciseFrequencyScore
        activityScore.exerciseVolumeScore = sportActivityScore.exerciseVolumeScore

        activityScore.activityScore = calcuActivityScore(activityScore)
        return activityScore
    }

    /**
     * Uses indexes 0, 2, 3 and 4 of activityScoreW, whose weights sum to 1.0. Sub-scores of 80,
     * 60, 50 and 40 give 26.4+18+11+6=61.4 before toPercentage.
     */
    private fun calcuActivityScore(oldScore: ActivityScore): Int {
        val activityScoreWeight = activityScoreW

        return toPercentage(
            oldScore.stayActivityScore * activityScoreWeight[0]
                    + oldScore.meatDailyGoalScore * activityScoreWeight[2]
                    + oldScore.exerciseFrequencyScore * activityScoreWeight[3]
                    + oldScore.exerciseVolumeScore * activityScoreWeight[4]
        ).apply {
            logIx(this, "活动综合得分")
        }
    }

    /**
     * 根据运动记录得到运动频率和运动量评分
     */
    private fun calculateSportScore(
        date: Long,
        sportList: List<SportRecord>,
        healthScore: MutableList<HealthScore>
    ): ActivityScore {
        // Frequency and volume need at least one sport record and at least one stored health
        // score; otherwise both are 0.
        logIx(TimeUtil.getTimeStr5(date), "计算运动锻炼得分")
        val activityScore = ActivityScore()
        if (sportList.isNotEmpty()) {
            logIx(sportList.size, "运动总次数sportList.size")
            //一周内运动日期，从第一条评分数据的日期开始算，大于一周就等于7
            val sortedScores = healthScore.sortedBy { it.date }
            // The earliest stored score date sets the window: weekNums is the inclusive day count
            // from it to date, capped at 7. A user with three days of history is judged over 3
            // days, not 7.
            val healthScore1 = sortedScores.firstOrNull()
            if (healthScore1 == null) {
                activityScore.exerciseFrequencyScore = 0
                activityScore.exerciseVolumeScore = 0
            } else {
                var weekNums = 7L
                if (dayNum(date) - dayNum(healthScore1.date) + 1 <= 7) {
                    weekNums = dayNum(date) - dayNum(healthScore1.date) + 1
                }
                //运动天数量
                val exerciseDateNum = sportList.groupBy {
                    it.date
                }.size
                // Exercise days are the distinct date values among all the sport records passed
                // in; the list is not filtered to the window here.
                logIx(exerciseDateNum, "最近七天内运动天数")
                //运动天数/
                val frqW = compliance(toDiv(exerciseDateNum * 1f, weekNums), 0f, 1f).toDouble()
                // The quadratic gives 16.554 at ratio 0 and 101.421 at ratio 1. At 0.4286 it gives
                // -10.295+60.394+16.554 ≈ 66.65.
                activityScore.exerciseFrequencyScore = toPercentage(
                    -56.043 * frqW * frqW + 140.910 * frqW + 16.554
                )

                //运动锻炼量
                var totalCal = 0f
                // Volume sums the calories of every sport record passed in, whatever its date.
                sportList.forEach {
                    totalCal += it.calorie
                }
                logIx(totalCal, "最近七天内运动总卡路里")
                // 3500 or more scores 100, and a negative total scores 0. In between the quadratic
                // applies: 0 gives 23.522, and 2000 gives -12+71.8+23.522=83.322.
                activityScore.exerciseVolumeScore = when {
                    totalCal >= 3500F -> 100
                    0F <= totalCal && totalCal < 3500F -> toPercentage(
                        -0.000003f * totalCal * totalCal + 0.0359f * totalCal + 23.522f
                    )
                    else -> 0
                }
            }
            logIx(activityScore.exerciseFrequencyScore, "运动锻炼频率得分")
            logIx(activityScore.exerciseVolumeScore, "运动锻炼量得分")
        } else {
            logIx("没有运动数据")
            activityScore.exerciseFrequencyScore = 0
            activityScore.exerciseVolumeScore = 0
        }
        return activityScore
    }


    /**
     * 计算日常活动得分
     */
    private fun calcuStayActivityScore(
        date: Long,
        healthData: List<HealthRecord>,
        sleepData: List<SleepRecord>
    ): Int {
        // Heart-rate samples of the day are sorted by time because calculateActiveTime credits the
        // gaps between neighbours.
        val list = healthData.filter {
            it.date == date
        }.sortedBy { it.time }
        val lists = sleepData.filter { it.date == date }
        val currentTime = System.currentTimeMillis()
        // nextMinute is the start of the following day. It is the upper bound of the window and
        // also the date value of the next day's sleep records.
        val nextMinute = date + 24 * 60 * 60 * 1000L

        // The first night-sleep record (sleepType 0) of this day and of the next day bound the
        // waking periods that are scored. These are: before this day's sleep starts, between its
        // end and the next sleep's start, and after the next sleep ends.
        val earliestStRecord = sleepData.filter { it.date == date && it.sleepType == 0 }.firstOrNull()
        val lateStRecord = sleepData.filter { it.date == nextMinute && it.sleepType == 0 }.firstOrNull()

        //保证在本日范围内
        val nightStartTime = earliestStRecord?.startTime ?: date
        // A sleep start before midnight is moved to date so group0 stays inside the day. With no
        // record, start and end both fall back to date, making that sleep span empty.
        var earliestStArrestingTime = if (nightStartTime <= date) date else nightStartTime
        val earliestStOffTime = earliestStRecord?.endTime ?: date
        val lateStArrestingTime = lateStRecord?.startTime ?: nextMinute
        // The next sleep start is capped at nextMinute. With no next-day record its start and end
        // are both nextMinute, so group2 holds only samples exactly at nextMinute.
        val lateStart = if (lateStArrestingTime >= nextMinute) nextMinute else lateStArrestingTime
        val lateStOffTime = lateStRecord?.endTime ?: nextMinute

        // The ranges are inclusive, so a sample exactly on a boundary can fall into two groups.
        val group0 = list.filter { it.time in date..earliestStArrestingTime }
        val group1 = list.filter { it.time in earliestStOffTime..lateStart }
        val group2 = list.filter { it.time in lateStOffTime..nextMinute }

        //不作为活动时间的计算,就是睡眠时间和计算的
        val activeTimeBean = ActiveTimeBean()
        // restTime is the sleep time around the day, which is later subtracted from 24 h. A sleep
        // from 22:00 the previous day to 06:00 counts 6 h here, because its start is clipped to
        // midnight.
        activeTimeBean.restTime = (earliestStOffTime - earliestStArrestingTime) + (lateStOffTime - lateStart)
        // A group's start value (date, first sleep end, second sleep end) is used only when the
        // group has one sample; otherwise only the gaps between samples count.
        calculateActiveTime(
            group0,
            date,
            activeTimeBean
        )
        calculateActiveTime(
            group1,
            earliestStOffTime,
            activeTimeBean
        )
        calculateActiveTime(
            group2,
            lateStOffTime,
            activeTimeBean
        )

        // No-wear time is whatever part of the 86,400,000 ms day is neither a classified zone nor
        // rest. It is stored but not used in the score below.
        activeTimeBean.noWearTime = 24 * 60 * 60 * 1000 - activeTimeBean.inactiveTime -
                activeTimeBean.lowActivityTime - activeTimeBean.mediumActivityTime - activeTimeBean.highActivityTime -
                activeTimeBean.restTime

        val now = System.currentTimeMillis()
        val today = cleanDay(now)
        // s is inactive ms divided by the ms elapsed since midnight for today or a later date, or
        // by a full day for past dates. Six inactive hours on a past day give s=0.25 and a result
        // of about 93.224.
        val s = activeTimeBean.inactiveTime.toFloat() / (if (date >= today) (now - today).toFloat()
        else 86400000f)

        // A day with no inactive time at all scores 0 rather than the polynomial's value.
        return (if (activeTimeBean.inactiveTime == 0L) {
            0
        } else {
            toPercentage(-0.0002 * s * s + 0.0681 * s + 93.207)
        }).apply {
            logIx(this, "活跃性得分")
        }

    }

    //按心率记录间隔累计各活动强度的时长
    private fun calculateActiveTime(
        hrList: List<HealthRecord>,
        startA: Long,
        activeTimeBean: ActiveTimeBean
    ): ActiveTimeBean {
        // The same bean is changed and returned, so the three calls in calcuStayActivityScore add
        // into one total.
        if (hrList.isNotEmpty()) {
            // A lone sample is credited with the time since startA, with the same 31/30-minute
            // cap.
            if (hrList.size == 1) {
                var time = hrList[0].time - startA
                if (time > HR_DIVIDE_INTERVAL) {
                    time = HR_INCREMENT_TIME.toLong()
                }
                calculateDiffTime(time, hrList[0].hr,  activeTimeBean)
                return activeTimeBean
            }
            // For n samples, n-1 gaps are credited, each to the zone of the earlier sample of the
            // pair, so the last sample's heart rate adds no time. Samples at 0, 10 and 60 min
            // credit 10 min to the first sample's zone and 30 min (50, capped) to the second's.
            for (i in 0..(hrList.size - 2)) {
                var time = hrList[i + 1].time - hrList[i].time
                if (time > HR_DIVIDE_INTERVAL) {
                    time = HR_INCREMENT_TIME.toLong()
                }
                val j = i
                calculateDiffTime(time, hrList[j].hr, activeTimeBean)
            }
            return activeTimeBean
        }
        return activeTimeBean
    }

    //根据心率所在区间累计时长
    private fun calculateDiffTime(
        diffTime: Long,
        hr: Int,
        activeTimeBean: ActiveTimeBean
    ) {
        // Zones come from 220 minus age: below 50% is inactive, 50–70% low, 70–80% medium, and 80%
        // or more high. Age 40 gives 180, with cut-offs 90, 126 and 144. Age is read again on
        // every call.
        val ageX = 220 - UserManager.getUserAge()
        val inactiveMax = (ageX * 0.5).toInt()
        val lowActivityMax = (ageX * 0.7).toInt()
        val mediumActivityMax = (ageX * 0.8).toInt()
        if (hr < inactiveMax) {
            activeTimeBean.inactiveTime += diffTime
        } else if (inactiveMax <= hr && hr < lowActivityMax) {
            activeTimeBean.lowActivityTime += diffTime
        } else if (lowActivityMax <= hr && hr < mediumActivityMax) {
            activeTimeBean.mediumActivityTime += diffTime
        } else {
            activeTimeBean.highActivityTime += diffTime
        }

    }

    /**
     * Non-positive calories score 0. Otherwise calories are divided by 0.0167, the weight and
     * EFFECTIVE_AVG_MET, then scaled by EFFECTIVE_ACTIVITY_RATE and fed to a cubic. For example,
     * 500 kcal at 60 kg gives about 38.1, and the cubic gives 27.67-131.85+206.30+6.5 ≈ 108.6.
     */
    private fun calcuDailyActivityScore(date: Long, calorie: Float, weight: Float): Int {

        logIx(TimeUtil.getTimeStr5(date), "计算每日活动得分")
        return (if (calorie <= 0F) {
            0
        } else {
            val equivalentEffeTime = calorie / 0.0167 / weight / EFFECTIVE_AVG_MET * EFFECTIVE_ACTIVITY_RATE
            logIx(equivalentEffeTime, "等效有效活动时长")
            toPercentage(
                0.0005 * equivalentEffeTime * equivalentEffeTime * equivalentEffeTime - 0.0908
                        * equivalentEffeTime * equivalentEffeTime + 5.4136 * equivalentEffeTime + 6.5
            ).let {
                // A non-positive polynomial result is raised to 1, so any positive calorie value
                // scores at least 1.
                if (it <= 0) 1 else it
            }
        }).apply {
            logIx(this, "每日活动得分")
        }
    }

    /**
     * 计算睡眠得分
     */
    fun calculateSleepScore(
        date: Long,
        sleepData: List<SleepRecord>,
        healthData: List<HealthRecord>
    ): SleepScore {
        logIx(TimeUtil.getTimeStr5(date), "计算睡眠评分指标")
        // Only night sleep (sleepType 0) of this date counts. When there are several records, the
        // last in list order is scored.
        val records = sleepData.filter {
            it.date == date && it.sleepType == 0
        }
        // With no night sleep, every sub-score and the total are 0.
        if (records.isEmpty()) {
            logIx("没有夜间睡眠数据")
            return SleepScore().apply {
                deepSleepScore = 0
                remSleepScore = 0
                sleepDurationScore = 0
                sleepEfficiencyScore = 0
                restfulnessScore = 0
                sleepBreathScore = 0
                sleepScore = 0
            }
        }
        val heaData = SleepScore()
        val nightSleep = records.last()
        // Sleep duration leaves out awake time: it is deep plus light plus REM minutes.
        val sleepDuration =
            nightSleep.deepDuration + nightSleep.lightDuration + nightSleep.remDuration
        // Efficiency is the sleep duration as a percent of totalDuration. 420 of 480 min gives
        // 87.5, which the efficiency score below turns into 100-7.5*0.95=92.875.
        val sleepEfficiencyW = toDiv(sleepDuration * 100f, nightSleep.totalDuration)
        //总睡眠时间得分，分段阈值为300、480、600、750分钟
        heaData.sleepDurationScore = when {
            // This piecewise curve peaks just below 480 min. 420 min gives 75+30/3.6=83.3, so 83;
            // 540 min gives 70; 200 min gives 28+50/7=35.1, so 35.
            sleepDuration < 300 -> (28 + (sleepDuration - 150) / 7.0f).toInt()
            sleepDuration < 480 -> (75 + (sleepDuration - 390) / 3.6f).toInt()
            sleepDuration < 600 -> (70 + (540 - sleepDuration) / 2.0f).toInt()
            sleepDuration < 750 -> (20 + (750 - sleepDuration) / 7.5f).toInt()
            else -> 0
        }.let {
            compliance(it, 0, 100)
        }.apply {
            logIx(this, "睡眠时长得分")
        }
        // 睡眠效率就是实际睡眠时间与上床时间的百分比
        //睡眠效率得分，以95%为基准
        heaData.sleepEfficiencyScore = (100 - abs(sleepEfficiencyW - 95.0f) * 0.95)
            .let { toPercentage(it) }.apply {
                logIx(sleepEfficiencyW, "睡眠效率占比")
                logIx(this, "睡眠效率得分")
            }
        //眼动睡眠得分，条件测试阈值为0.2和0.25
        val remSleepW = toDiv(nightSleep.remDuration * 1f, nightSleep.totalDuration)
        // The REM share of totalDuration only nudges the score that follows.
        logIx(remSleepW, "眼动睡眠时长占比")
        // The base REM score is a quadratic in REM minutes. 90 min gives -52.65+165.56-30.37 ≈
        // 82.54.
        var remScore = nightSleep.remDuration.let {
            -0.0065 * pow(it, 2) + 1.8396 * it - 30.372
        }

        // Below a 0.25 share it adds 10*(share-0.20); at or above 0.25 it adds 10*(0.25-share).
        // For shares between 0.15 and 0.35 this moves the score by under one point.
        remScore = if (remSleepW < 0.25f) remScore + 10 * (remSleepW - 0.20) else remScore + 10 * (0.25 - remSleepW)
        heaData.remSleepScore = toPercentage(remScore).apply {
            logIx(this, "眼动睡眠得分")
        }

        //深睡得分，条件测试阈值为30、60、90、120、150、180分钟
        heaData.deepSleepScore = when {
            // Deep minutes map piecewise-linearly: 45 min gives 55+5=60, and 130 min gives
            // 85+1.67, so 87. The bands join except at 30 min, where 29 min gives 53 and 30 min
            // gives 55.
            nightSleep.deepDuration < 30 -> (nightSleep.deepDuration * (11f / 6f)).roundToInt()
            nightSleep.deepDuration < 60 -> (55 + (nightSleep.deepDuration - 30) * (1f / 3f)).roundToInt()
            nightSleep.deepDuration < 90 -> (65 + (nightSleep.deepDuration - 60) * (1f / 3f)).roundToInt()
            nightSleep.deepDuration < 120 -> (75 + (nightSleep.deepDuration - 90) * (1f / 3f)).roundToInt()
            nightSleep.deepDuration < 150 -> (85 + (nightSleep.deepDuration - 120) * (1f / 6f)).roundToInt()
            nightSleep.deepDuration < 180 -> (90 + (nightSleep.deepDuration - 150) * (1f / 6f)).roundToInt()
            else -> (95 + (nightSleep.deepDuration - 180) * (1f / 24f)).roundToInt()
        }.let {
            compliance(it, 0, 100)
        }.apply {
            logIx(this, "深睡得分")
        }
        //安宁睡眠得分，每醒1次扣5分，再按清醒时长扣分
        heaData.restfulnessScore = compliance(
            100 - (nightSleep.awakeTimes * 5f).toInt(), 0, 100
        )

        when {
            // This awake-duration penalty is taken from the awake-count score. 20 min costs 10, 45
            // min 25, 90 min 40 and 200 min 55, so 2 awakenings and 45 min give 100-10-25=65.
            nightSleep.awakeDuration < 30 -> toRoundingInt(nightSleep.awakeDuration * (1F / 2F))
            nightSleep.awakeDuration < 60 -> toRoundingInt((nightSleep.awakeDuration - 30) * (2F / 3F)) + 15
            nightSleep.awakeDuration < 151 -> toRoundingInt((nightSleep.awakeDuration - 60) * (1F / 6F)) + 35
            else -> toRoundingInt((nightSleep.awakeDuration - 150) * (1F / 10F)) + 50
        }.let {
            compliance(heaData.restfulnessScore - it, 0, 100)
        }.let {
            heaData.restfulnessScore = it
        }
        // A perfect 100 is lowered to 97, so restfulness never reports 100.
        if (heaData.restfulnessScore == 100) {
            heaData.restfulnessScore = heaData.restfulnessScore - 3
        }
        heaData.restfulnessScore.apply {
            logIx(this, "睡眠安宁得分")
        }


        //计算HRV得分 暂时没有做
        //血氧呼吸质量得分
        val nightHeas = healthData.filter {
            it.time in nightSleep.startTime..nightSleep.endTime && Constant.MIN_BO <= it.bo &&
                    it.bo <= Constant.MAX_BO
        }
        logIx(nightHeas.size, "夜间睡眠期间血痒数据个数")
        var avgBo = 0f
        nightHeas.forEach {
            // Each sample's mapped value is divided by the count before it is added, so the sum is
            // the mean. 99 maps to 92.5, 96 to 77.5 and 90 to 67.0. With no samples avgBo stays 0.
            when {
                99 <= it.bo && it.bo < 101 -> {
                    85 + (it.bo - 98) * (15f / 2f)
                }
                95 <= it.bo && it.bo < 99 -> {
                    70 + (it.bo - 94) * (15f / 4f)
                }
                else -> {
                    0 + it.bo * 0.7446808f
                }
            }.let { temBo ->
                avgBo += (temBo / nightHeas.size)
            }
        }
        // The breath score is bounded to 40..100 by compliance. It is reported but does not enter
        // the weighted total below.
        heaData.sleepBreathScore = avgBo.roundToInt().let {
            compliance(it, 40, 100)
        }.apply {
            logIx(this, "睡眠呼吸质量得分")
        }

        logIx(heaData.sleepDurationScore, "heaData.totalScore")
        logIx(heaData.sleepEfficiencyScore, "heaData.sleepEfficiencyScore")
        logIx(heaData.remSleepScore, "heaData.remScore")
        logIx(heaData.deepSleepScore, "heaData.deepScore")
        logIx(heaData.restfulnessScore, "heaData.restfulnessScore")
        logIx(heaData.sleepBreathScore, "heaData.sleepBreathScore")
        // Weights are 0.25 for duration, 0.20 for REM, 0.30 for deep and 0.25 for restfulness;
        // efficiency has weight 0. Scores of 83, 82, 87 and 65 give 20.75+16.4+26.1+16.25=79.5.
        heaData.sleepScore = toPercentage(
            heaData.sleepDurationScore * sleepScoreW[0] + heaData.sleepEfficiencyScore * sleepScoreW[1]
                    + heaData.remSleepScore * sleepScoreW[2] + heaData.deepSleepScore * sleepScoreW[3] +
                    heaData.restfulnessScore * sleepScoreW[5]
        )
        logIx(heaData.sleepScore, "睡眠综合得分")
        heaData.sleepScore =
            compliance(heaData.deepSleepScore - ((100 - heaData.sleepScore) / 10.0F).roundToInt(), 0, 100)
        //按清醒次数和清醒时长扣分
        logIx(nightSleep.awakeTimes, "清醒次数")
        // Each awakening costs AWAKE_TIMES_SCORE_WEIGHT points, so 2 awakenings subtract 6.
        if (nightSleep.awakeTimes >= 0) {
            heaData.sleepScore = compliance(
                toRoundingInt(heaData.sleepScore - nightSleep.awakeTimes * AWAKE_TIMES_SCORE_WEIGHT), 0, 100
            )
        }
        // An awake duration of at least 40 subtracts a further 5, once.
        if (nightSleep.awakeDuration >= AWAKE_DURATION_SCORE_THRESHOLD) {
            heaData.sleepScore = compliance(
                toRoundingInt(heaData.sleepScore - AWAKE_DURATION_SCORE_WEIGHT), 0, 100
            )
        }
        logIx(heaData.sleepScore, "计算清醒后睡眠综合得分")
        return heaData
    }

    /**
     *  恢复得分计算
     */
    fun calculateReadinessScore(
        date: Long,
        sleepData: List<SleepRecord>,
        healthData: List<HealthRecord>,
        previousActivityScore: Int,
        sleepScore: Int
    ): ReadinessScore {
        logIx(TimeUtil.getTimeStr5(date), "计算恢复评分指标")
        val reaData = ReadinessScore()
        // Yesterday's activity and today's sleep scores are stored first, so they survive the
        // early return below.
        reaData.previousSleepScore = sleepScore
        reaData.previousActivityScore = previousActivityScore
        //恢复指数
        val sleepGroup = sleepData.filter { it.date == date && it.sleepType == 0 }
        // Without night sleep the other sub-scores and the total are 0, even though the two inputs
        // are already stored.
        if (sleepGroup.isEmpty()) {
            logIx("没有夜间睡眠数据")
            reaData.recoveryIndexScore = 0
            reaData.temperatureScore = 0
            reaData.rhrScore = 0
            reaData.readinessScore = 0
            return reaData
        }
        val nightSleep = sleepGroup.last()
        //夜间睡眠期间的健康记录
        val overlapHealths =
            healthData.filter { it.time in nightSleep.startTime..nightSleep.endTime }
        // heartRateLeastTime defaults to the sleep end, so with no samples the recovery interval
        // is 0 and its score is 0.
        var heartRateLeastTime = nightSleep.endTime
        var avgHr = 0f
        if (overlapHealths.isNotEmpty()) {
            var maxHrv: Int = overlapHealths[0].hrv
            //最低心率
            var minHr: Int = overlapHealths.first().hr
            heartRateLeastTime = overlapHealths.first().time
            var sumHr = 0
            var sumHrv = 0

            // The strict comparison keeps the earliest time among equal minimum heart rates.
            overlapHealths.forEach {
                if (minHr > it.hr) {
                    heartRateLeastTime = it.time
                    minHr = it.hr
                }
                if (maxHrv < it.hrv) {
                    maxHrv = it.hrv
                }
                sumHr += it.hr
                sumHrv += it.hrv
            }
            // avgHr, the mean heart rate during the night, serves as the resting heart rate below.
            avgHr = toDiv(sumHr * 1f, overlapHealths.size)
            val sleepHrv = toDiv(sumHrv, overlapHealths.size)
        }
        //睡眠结束时间与最低心率出现时间的间隔（分钟）
        val bedTime = ((nightSleep.endTime - heartRateLeastTime) / 60000).toInt()
        when {
            bedTime >= 360 -> 100//间隔不小于6小时
            // 360 min or more scores 100, 0 or less scores 0, and in between a quadratic applies.
            // 120 min gives -4.32+35.26+32.95 ≈ 63.9.
            bedTime in 1..359 -> toPercentage(-0.0003 * pow(bedTime, 2) + 0.2938 * bedTime + 32.948)
            else -> 0
        }.apply {
            reaData.recoveryIndexScore = this
            logIx(this, "恢复指数得分")
        }
        //体温基准，取其他夜间睡眠期间的平均体温
        val sixDaysSleepData = sleepData.filter { it.sleepType == 0 && it.date != date }
        // The baseline is the mean of all valid temperatures recorded during every other night
        // sleep in sleepData. It stays Constant.INVALID_TP when there are none.
        var midnightTemperature = Constant.INVALID_TP

        var tempSum = 0f
        var tempNums = 0
        sixDaysSleepData.forEach { slData ->
            healthData.filter { rd ->
                //睡眠期间的有效体温
                rd.time in slData.startTime..slData.endTime && Constant.MIN_TP <= rd.temp && rd.temp <= Constant.MAX_TP
            }.run {
                // Samples are pooled across nights, so a night with more samples weighs more.
                tempNums += size
                forEach {
                    tempSum += it.temp
                }
            }
        }
        if (tempNums > 0) {
            midnightTemperature = tempSum / tempNums
        }
        logIx(midnightTemperature, "前7天睡眠平均体温")

        //体温变化指数
        var sleepTemperature = Constant.INVALID_TP
        var temNums = 0
        overlapHealths.forEach {
            if (Constant.MIN_TP <= it.temp && it.temp <= Constant.MAX_TP) {
                temNums++
                sleepTemperature += it.temp
            }
        }
        sleepTemperature /= temNums
        logIx(sleepTemperature, "昨晚睡眠平均体温")
        // A deviation within ±0.5 goes through a cubic, so +0.2 gives 99.563-1.158-5.706-3.426 ≈
        // 89.3. A larger deviation scores 10, and no baseline scores 0.
        if (midnightTemperature > Constant.INVALID_TP) {//判断有数据
            val astT = sleepTemperature - midnightTemperature
            logIx(astT, "体温变化")
            if (abs(astT) <= 0.5f) {
                reaData.temperatureScore = (-144.75 * Math.pow(astT.toDouble(), 3.0).toFloat()
                        - 142.66 * Math.pow(astT.toDouble(), 2.0).toFloat() - 17.1318 * astT
                        + 99.563)
                    .let { x -> toPercentage(x) }
            } else {
                reaData.temperatureScore = 10
            }
        } else {
            reaData.temperatureScore = 0
        }
        reaData.temperatureScore.apply {
            logIx(this, "体温变化得分")
        }

        //静息心率得分，条件测试阈值为55,73
        reaData.rhrScore = when {
            // No night samples gives 0, 55 or below gives 100, and above 73 gives 5. Between those
            // a quadratic applies: 60 gives -1118.88+2067.54-852.33 ≈ 96.3.
            overlapHealths.isEmpty() -> 0
            avgHr <= 55F -> 100
            avgHr in 55F..73F -> toPercentage(
                -0.3108 * Math.pow(avgHr.toDouble(), 2.0).toFloat() + 34.459 * avgHr - 852.33
            )
            else -> 5
        }.apply {
            logIx(this, "静息心率得分")
        }
        //恢复评分
        reaData.readinessScore = toPercentage(
            reaData.previousSleepScore * readinessScoreW[0] + reaData.previousActivityScore * readinessScoreW[2]
                    + reaData.recoveryIndexScore * readinessScoreW[4] + reaData.temperatureScore * readinessScoreW[5] +
                    reaData.rhrScore * readinessScoreW[6]
        ).apply {
            // Indexes 0, 2, 4, 5 and 6 of readinessScoreW sum to 1.0. Sleep 80, activity 60,
            // recovery 64, temperature 89 and resting rate 96 give
            // 24.8+11.4+9.6+10.68+22.08=78.56.
            logIx(this, "恢复综合得分")
        }
        return reaData
    }
}
