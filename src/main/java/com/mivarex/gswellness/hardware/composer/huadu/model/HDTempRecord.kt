package com.mivarex.gswellness.hardware.composer.huadu.model

/**
 * The two values the device sends for one temperature sample (type 12 data).
 */
data class HDTempRecord(
        val timestamp: Long,
        val temp1: Int,
        val temp2: Int
)
