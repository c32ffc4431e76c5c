/*
 * Data class holding one required pkg string; two instances are equal when the strings match.
 */
package com.mivarex.bsamagent.core.event

data class UpdateIgnoreEvent(
    val pkg: String
)
