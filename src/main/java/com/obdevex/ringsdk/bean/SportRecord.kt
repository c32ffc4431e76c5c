package com.obdevex.ringsdk.bean

/** A finished workout: its totals and samples. */
data class SportRecord(
    val device: String,
    val date: Long,
    val sportId: Long,
    val sportType: Int,
    val startTime: Long,
    val endTime: Long,
    val duration: Long,
    val interval: Int,
    val steps: Long,
    val calorie: Float,
    val distance: Float,
    val avgPace: Float,
    val maxPace: Float,
    val minPace: Float,
    val avgSpeed: Float,
    val maxSpeed: Float,
    val minSpeed: Float,
    val avgCadence: Int,
    val maxCadence: Int,
    val minCadence: Int,
    val avgHr: Int,
    val maxHr: Int,
    val minHr: Int,
    val sportDetails: List<SportDetail>,
)
