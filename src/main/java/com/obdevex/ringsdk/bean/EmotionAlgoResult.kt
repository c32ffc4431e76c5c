package com.obdevex.ringsdk.bean

/** One result of the emotion service for a PPI series: stress and valence levels (0..1, -1..1) and labels. */
data class EmotionAlgoResult(
    val stress_level: Double = 0.0,
    val stress_label: String = "",
    val valence_level: Double = 0.0,
    val emotion_label: String = "",
)
