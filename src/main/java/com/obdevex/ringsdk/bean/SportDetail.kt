package com.obdevex.ringsdk.bean

/** One sample of a workout: seconds since its start and the values then. */
class SportDetail {
    var sportId: Long = 0L
    var time: Long = 0L
    var calorie: Float = 0F
    var step: Long = 0L
    var dist: Float = 0F
    var hr: Int = 0
    var pace: Float = 0F
    var speed: Float = 0F
    var cadence: Int = 0
}
