/*
 * Computes sleep and recovery sub-scores, sums them into a composite and formats that composite
 * for display. Most metrics become a fraction of a goal or band, which is then weighted by
 * benchmarkScore, or by the fixed 25 when forSleep is false. compositeScore adds the four sleep
 * parts, and scoreDescription and compositeScoreText turn the result into a rated label.
 */
@file:JvmName("ScoreKt")

package com.mivarex.my_ring.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import com.mivarex.my_ring.R

/**
 * 极好：85-100
 * 良好：70-85
 * 改进：0-70
 */

private const val BENCHMARK_SCORE = 25.0
private const val BENCHMARK_SLEEP_DURATION = 1
private const val BENCHMARK_QUALITY_SLEEP = 2
private const val BENCHMARK_HR_DIP = 3
private const val BENCHMARK_DEEP_SLEEP = 4

/**
 * With hasDip the four parts weigh 20/30/20/30; without it the heart-rate dip gets 0 and its share
 * moves to quality and deep sleep (20/40/0/40). Both sets total 100, and an unknown type gives 0.
 */
fun benchmarkScore(type: Int, hasDip: Boolean): Double {
    if (hasDip) {
        return when (type) {
            BENCHMARK_SLEEP_DURATION -> 20.0
            BENCHMARK_QUALITY_SLEEP -> 30.0
            BENCHMARK_HR_DIP -> 20.0
            BENCHMARK_DEEP_SLEEP -> 30.0
            else -> 0.0
        }

    } else {
        return when (type) {
            BENCHMARK_SLEEP_DURATION -> 20.0
            BENCHMARK_QUALITY_SLEEP -> 40.0
            BENCHMARK_HR_DIP -> 0.0
            BENCHMARK_DEEP_SLEEP -> 40.0
            else -> 0.0
        }

    }
}

/**
 * Clamps actual/goal to 0..1; for example, goal 480 with actual 360 gives 0.75, and actual 600
 * gives 1.0. A zero goal with a positive actual gives 1.0, but 0/0 is NaN, which fails both
 * comparisons and is returned unchanged.
 */
fun calPercent(goal: Number, actual: Number): Double {
    val percent = if (actual.toDouble() / goal.toDouble() > 1) {
        1.0
    } else if (actual.toDouble() / goal.toDouble() < 0) {
        0.0
    } else {
        actual.toDouble() / goal.toDouble()
    }
    return percent
}

/**
 * Banded by today minus the two-week value; for example, 40 against 50 is -10, which falls in the
 * >= -15 band and gives 0.5.
 */
fun hrvScore(todaySleepHrv: Double, hrvOverTwoWeek: Double): Score {
    val percent = when {
        todaySleepHrv - hrvOverTwoWeek >= 5 -> 1.0
        todaySleepHrv - hrvOverTwoWeek >= -5 -> 0.75
        todaySleepHrv - hrvOverTwoWeek >= -15 -> 0.5
        todaySleepHrv - hrvOverTwoWeek >= -25 -> 0.25
        else -> 0.0
    }
    return Score(percent, round(percent) * BENCHMARK_SCORE)
}

/**
 * The receiver is a deviation: within ±1 it earns a full fraction, within ±1.5 half, and beyond
 * that zero.
 */
fun Double.temperatureFluctuationScore(): Score {
    val percent = when {
        Math.abs(this) <= 1 -> 1.0
        Math.abs(this) <= 1.5 -> 0.5
        else -> 0.0
    }
    return Score(percent, round(percent) * BENCHMARK_SCORE)
}

fun Double.toSpo2Status(): Score {
    return Score(0.0, this)
}

fun Double.toBrStatus(): Score {
    return Score(0.0, this)
}

fun sleepScore(goal: Long, actual: Long, forSleep: Boolean, hasDip: Boolean): Score {
    return if (forSleep) {
        val percent = calPercent(goal, actual)
        Score(percent, round(percent * benchmarkScore(BENCHMARK_SLEEP_DURATION, hasDip)))
    } else {
        val percent = calPercent(goal, actual)
        Score(percent, round(percent * BENCHMARK_SCORE))
    }
}

fun qualitySleepScore(qualityGoal: Long, quality: Long, hasDip: Boolean): Score {
    val percent = calPercent(qualityGoal, quality)
    return Score(percent, round(percent * benchmarkScore(BENCHMARK_QUALITY_SLEEP, hasDip)))
}

fun hrDipScore(level: Int, hrDip: Double, forSleep: Boolean, hasDip: Boolean): Score {
    val maxScore = if (forSleep) benchmarkScore(BENCHMARK_HR_DIP, hasDip) else BENCHMARK_SCORE

    // For levels 1 to 3 the target band is from (level-1)*0.05 to 0.05 above that, so level 2
    // gives 0.05 to 0.10.
    val lowSectionUpLimit = (level - 1) * 0.05 + 0.05
    val lowSectionDownLimit = (level - 1) * 0.05

    if (hrDip == 0.0) return Score(hrDip, maxScore)

    return if (level == 1 || level == 2 || level == 3) {
        if (hrDip >= lowSectionUpLimit) {
            Score(hrDip, maxScore)
        } else if (hrDip >= 0.01) {
            // Below the upper limit, points scale by hrDip/(0.049 + lower limit); for example,
            // level 2 with 0.08 gives 0.08/0.099, about 0.81 of maxScore. Dips under 0.01,
            // negatives included, get 0.
            val scale = if (hrDip >= 0.049 + lowSectionDownLimit) {
                1.0
            } else {
                (hrDip / (0.049 + lowSectionDownLimit))
            }
            Score(hrDip, round(scale * maxScore))
        } else {
            Score(hrDip, 0.0)
        }
    } else if (hrDip < 0) {
        Score(hrDip, 0.0)
    } else {
        Score(hrDip, maxScore)
    }
}

fun deepSleepScore(deepGoal: Long, deep: Long, hasDip: Boolean): Score {
    val percent = calPercent(deepGoal, deep)
    return Score(percent, round(percent * benchmarkScore(BENCHMARK_DEEP_SLEEP, hasDip)))
}

fun compositeScore(
        sleepScore: Double,
        qualitySleepScore: Double,
        hrDipScore: Double,
        deepSleepScore: Double
): Score {
    val score = round(sleepScore + qualitySleepScore + hrDipScore + deepSleepScore)
    // The sum is capped at 100, and the fraction is left at 0.
    return Score(0.0, if (score > 100) 100.0 else score)
}

@StringRes
fun Double.scoreDescription(): Int {
    return when {
        this >= 85 -> {
            R.string.score_description_perfect
        }
        this >= 70 -> {
            R.string.score_description_good
        }
        else -> {
            R.string.score_description_dest
        }
    }
}

fun Context.compositeScoreText(score: Double, textSize: Float): SpannableString {
    val desc = getString(score.scoreDescription())
    val allStr = "${score.toInt()} $desc"
    // indexStart is the space before the label, so the space and label are shrunk to 30% of
    // textSize in pixels and only the leading number is bold.
    val indexStart = allStr.indexOf(desc) - 1
    return SpannableString(allStr).apply {
        setSpan(AbsoluteSizeSpan((0.3f * textSize).toInt(), false), indexStart, allStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), 0, indexStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

/**
 * A separate JVM name is required because the extension above also compiles to a static
 * temperatureFluctuationScore(double) in ScoreKt.
 */
@JvmName("plainTemperatureFluctuationScore")
fun temperatureFluctuationScore(value: Double) = value.temperatureFluctuationScore()
