/*
 * Data class carrying one required field string; two events are equal when the strings match.
 */
package com.mivarex.bsamagent.core.event

data class ProfileUpdateEvent(
    val field: String
)
