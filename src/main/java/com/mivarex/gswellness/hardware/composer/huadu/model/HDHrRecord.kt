/*
 * Pairs one heart-rate reading with the time it was taken.
 */
package com.mivarex.gswellness.hardware.composer.huadu.model

data class HDHrRecord(
        val timestamp: Long,
        val heartRate: Int
)
