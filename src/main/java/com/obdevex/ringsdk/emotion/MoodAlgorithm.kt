package com.obdevex.ringsdk.emotion

import kotlin.math.roundToInt

/**
 * Turns the emotion service's levels into the SDK's mood values: stress 0..100, valence -10..10,
 * an emotion level (1 positive, 2 neutral, 3 negative, 0 unknown) and fatigue 0..10 with its level
 * (1 low, 2 medium, 3 high).
 */
object MoodAlgorithm {
    fun UpmoodValenceMap(valenceRaw: Double): Float = (valenceRaw * 10).toFloat().coerceIn(-10f, 10f)

    fun UpmoodStressMap(stressRaw: Double): Int = (stressRaw * 100).roundToInt().coerceIn(0, 100)

    fun emotionLabel2EmotionLevel(label: String): Int = when (label.lowercase()) {
        "positive", "happy", "calm", "relaxed" -> 1
        "neutral" -> 2
        "negative", "sad", "angry", "stressed", "tense" -> 3
        else -> 0
    }

    /** High stress with low valence is tiring: stress x (1 - valence share). */
    fun calcuFatigue(stressRaw: Double, valence: Float): Float =
        (10 * stressRaw.coerceIn(0.0, 1.0) * (1 - (valence + 10) / 20.0)).toFloat()

    fun fatigue2FatigueLevel(fatigue: Float): Int = when {
        fatigue < 3f -> 1
        fatigue < 6f -> 2
        else -> 3
    }
}
