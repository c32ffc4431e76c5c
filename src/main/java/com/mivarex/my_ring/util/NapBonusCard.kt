package com.mivarex.my_ring.util

/**
 * The naps of a day with the readiness and sleep bonus points they may add; dateTime is the day.
 */
class NapBonusCard(
    val naps: ArrayList<SleepNapCard>,
    val readinessBonusPoints: Int,
    val sleepBonusPoints: Int,
    val dateTime: Long
)
