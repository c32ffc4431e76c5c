package com.obdevex.ringsdk.bean

/** One sleep of a day: its kind, when, and minutes in each stage. */
data class SleepRecord(
    val mac: String = "",
    val date: Long = 0L,
    val sleepType: Int = 0,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val totalDuration: Int = 0,
    val deepDuration: Int = 0,
    val lightDuration: Int = 0,
    val remDuration: Int = 0,
    val awakeDuration: Int = 0,
    val awakeTimes: Int = 0,
)
