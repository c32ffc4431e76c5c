package com.obdevex.ringsdk.score

/** Daily goals: calories, steps and distance. */
data class ActivityGoals(
    val calorie: Int = 0,
    val step: Int = 0,
    val distance: Float = 0F,
)
