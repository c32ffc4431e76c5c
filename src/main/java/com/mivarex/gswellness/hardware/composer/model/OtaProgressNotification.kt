package com.mivarex.gswellness.hardware.composer.model

/**
 * step of the upgrade and its progress (0..100, -1 failed).
 */
data class OtaProgressNotification(
        val step: Int,
        val progress: Int
)
