package com.mivarex.gswellness.hardware.composer.model

/**
 * result: 0 measured, -1 not connected, -3 unsupported type, -4 the device refused to start.
 */
data class TrainingResult(
        val result: Int,
        val type: Int,
        val value: Double
)
