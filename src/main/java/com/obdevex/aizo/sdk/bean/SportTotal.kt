/*
 * Carries one workout summary: the constructor sets only start time and MAC, and every other field
 * stays zero until it is assigned.
 */
package com.obdevex.aizo.sdk.bean

/** Summary of one workout recorded on the device. */
class SportTotal(
    var startTime: Long = 0,
    var mac: String = "",
) {
    var sportType: Byte = 0
    var sportLength: Int = 0
    var dist: Float = 0f
    var calorie: Int = 0
    var step: Int = 0
    var maxSpeed: Float = 0f
    var avgSpeed: Float = 0f
    var avgPace: Int = 0
    var avgCadence: Int = 0
    var hrAvg: Int = 0
    var hrZone1: Int = 0
    var hrZone2: Int = 0
    var hrZone3: Int = 0
    var hrZone4: Int = 0
    var hrZone5: Int = 0
}
