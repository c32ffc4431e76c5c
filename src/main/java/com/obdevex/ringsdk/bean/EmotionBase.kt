package com.obdevex.ringsdk.bean

/** The emotion service's answer. */
data class EmotionBase(
    val data: List<EmotionAlgoResult> = emptyList(),
)
