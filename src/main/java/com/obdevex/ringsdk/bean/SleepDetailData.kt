package com.obdevex.ringsdk.bean

/** One sleep-stage sample of the ring: when, and the stage level. */
data class SleepDetailData(
    val time: Long = 0L,
    val level: Int = 0,
)
