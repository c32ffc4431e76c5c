package com.obdevex.ringsdk.callback

/** Today's activity from the ring: steps, calories (kcal) and distance (cm). */
fun interface StepDataCallback {
    fun result(step: Long, calorie: Float, distance: Int)
}
