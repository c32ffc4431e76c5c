/*
 * Room entity storing one sample row keyed by ts, so two samples with the same ts share one
 * primary key.
 */
package com.mivarex.my_ring.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Historical(
    @PrimaryKey
    var ts: Long = 0L,
    var date: String,
    var account: String = "",
    var sourceBy: String?,
    var motion: Int,
    var hr: Int = 0,
    var rawHr: String?,
    var hrv: Int = 0,
    var spo2: Int = 0,
    var steps: Int = 0,
    var skinTc: Double = 0.0,
    var rr: Int? = null,
    @ColumnInfo(defaultValue = "0")
    val workout: Int? = null,
    val fixedStepVer:Int? = null
)
