/*
 * Holds one step sample: a timestamp with its step count.
 */
package com.mivarex.gswellness.hardware.composer.huadu.model

data class HDStepRecord(
        val timestamp: Long,
        val step: Int
)
