/*
 * Room entity holding one sleep session's summary, keyed by sleepEnd, so two sessions with equal
 * sleepEnd share one primary key.
 */
package com.mivarex.my_ring.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only spo2 and nap are nullable; every other column needs a value.
 */
@Entity
data class SleepData(
    @PrimaryKey
    val sleepEnd: Long,
    val sleepStart: Long,
    val date: String,
    val account: String,
    val hr: Double,
    val hrv: Double,
    val br: Double,
    val spo2: Double?,
    val ftcBase: Double,
    val ftcAvg: Double,
    val ftcMax: Double,
    val ftcMin: Double,
    val hrDip: Double,
    val duration: Long,
    val qualityDuration: Long,
    val deepDuration: Long,
    val efficiency: Double,
    val sleepStages: String,
    val nap: Int?
)
