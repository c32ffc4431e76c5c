package com.obdevex.aizo.sdk.bean

/** One point of a workout recorded on the device. */
class SportDetail(
    var startTime: Long = 0,
    var mac: String = "",
) {
    var sportType: Byte = 0
    var timePos: Int = 0
    var dist: Float = 0f
    var calorie: Float = 0f
    var step: Int = 0
    var heart: Int = 0
}
