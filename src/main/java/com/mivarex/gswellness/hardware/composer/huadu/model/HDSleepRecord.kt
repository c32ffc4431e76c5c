/*
 * Holds one sleep sample: a timestamp and the device's value.
 */
package com.mivarex.gswellness.hardware.composer.huadu.model

data class HDSleepRecord(
        val timestamp: Long,
        val value: Int
)
