/*
 * Holds one workout sample: a timestamp with its step count.
 */
package com.mivarex.gswellness.hardware.composer.huadu.model

data class HDSportRecord(
        val timestamp: Long,
        val step: Int
)
