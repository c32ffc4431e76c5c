package com.obdevex.ringsdk.measure

/**
 * One spot measurement: its [type] (1 heart rate, 2 blood oxygen, 6 temperature, 9 stress),
 * whether it gave a value, when, and the value.
 */
class MeasureResult {
    var type: Int = 0
    var result: Boolean = false
    var time: Long = 0L
    var heartrate: Int = 0
    var stress: Int = 0
    var bloodoxygen: Int = 0
    var bodytemp: Float = 0f
    var envtemp: Float = 0f
}
