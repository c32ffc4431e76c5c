package com.obdevex.ringsdk.bean

/** The workout the ring is running: status (0 none, 1 running, 2 paused), type and id. */
data class SportStatus(
    val sportStatus: Int = 0,
    val sportType: Int = 0,
    val sportId: Long = 0L,
)
