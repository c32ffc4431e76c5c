package com.mivarex.my_ring.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One workout the ring recorded: its start and end and the workout type.
 */
@Entity
data class WorkoutData(
    @PrimaryKey
    val startTs: Long,
    val endTs: Long,
    val account: String,
    val type: Int
)
