package com.mivarex.my_ring.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Tags a user set on one sleep cycle (keyed by its sleepEnd), comma separated.
 */
@Entity
data class SleepDataTag(
    @PrimaryKey
    val sleepEnd: Long,
    val account: String,
    val tags: String
)
