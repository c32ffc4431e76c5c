package com.mivarex.my_ring.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Nap bonus points a user accepted for one day: dateTime is the nap's time, date its formatted
 * day.
 */
@Entity
data class BonusPoint(
    @PrimaryKey
    val dateTime: Long,
    val date: String?,
    val account: String?,
    val readinessBonus: Int,
    val sleepBonus: Int
)
