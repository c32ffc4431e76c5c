/*
 * Plain holder for a nap's span, duration and efficiency, all defaulting to zero.
 */
package com.mivarex.my_ring.util

class SleepNapCard(
    val start: Float = 0f,
    val end: Float = 0f,
    val duration: Long = 0L,
    val efficiency: Double = 0.0
)
