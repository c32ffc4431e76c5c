/*
 * Pairs a workout's id with its type code for a request.
 */
package com.mivarex.gswellness.hardware.composer.model

data class SportRequest(
        val sportId: Long,
        val sportType: Int
)
