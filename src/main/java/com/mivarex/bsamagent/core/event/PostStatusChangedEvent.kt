/*
 * Data class wrapping one required integer flag; equality and hashing come from that flag alone.
 */
package com.mivarex.bsamagent.core.event

data class PostStatusChangedEvent(
    val flag: Int
)
