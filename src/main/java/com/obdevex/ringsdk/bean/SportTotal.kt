package com.obdevex.ringsdk.bean

/** Totals of one workout as the ring reports them, with the values computed from its details. */
class SportTotal {
    var device: String = ""
    var date: Long = 0L
    var sportId: Long = 0L
    var sportType: Int = 0
    var startTime: Long = 0L
    var endTime: Long = 0L
    var duration: Long = 0L
    var interval: Int = 0
    var steps: Long = 0L
    var calorie: Float = 0F
    var distance: Float = 0F
    var avgPace: Float = 0F
    var maxPace: Float = 0F
    var minPace: Float = 0F
    var avgSpeed: Float = 0F
    var maxSpeed: Float = 0F
    var minSpeed: Float = 0F
    var avgCadence: Int = 0
    var maxCadence: Int = 0
    var minCadence: Int = 0
    var avgHr: Int = 0
    var maxHr: Int = 0
    var minHr: Int = 0
}
