/*
 * One workout sample keyed by sportId and time; pace, speed, cadence and heart rate default to
 * zero.
 */
package com.mivarex.gswellness.hardware.composer.model

data class SportDetailItem(
        val sportId: Long,
        val timestamp: Long,
        val steps: Int,
        val calorie: Int,
        val distance: Int,
        val pace: Double = 0.0,
        val speed: Double = 0.0,
        val cadence: Int = 0,
        val heartRate: Int = 0
)
