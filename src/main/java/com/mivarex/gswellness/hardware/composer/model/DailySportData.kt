/*
 * Holds a timestamp with step, distance and calorie values, and every field defaults to zero.
 */
package com.mivarex.gswellness.hardware.composer.model

data class DailySportData(
        val timestamp: Long = 0,
        val step: Long = 0,
        val distance: Int = 0,
        val calorie: Int = 0
)
