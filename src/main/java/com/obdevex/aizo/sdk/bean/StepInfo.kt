package com.obdevex.aizo.sdk.bean

/** The day's activity counters the device reports. */
class StepInfo(
    var mac: String = "",
    var timeMillis: Long = 0,
    var step: Int = 0,
    var dist: Int = 0,
    var calorie: Int = 0,
) {
    override fun toString(): String = "StepInfo(timeMillis=$timeMillis, step=$step, dist=$dist, calorie=$calorie)"
}
