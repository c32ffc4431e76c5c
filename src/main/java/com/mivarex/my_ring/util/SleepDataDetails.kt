package com.mivarex.my_ring.util

import com.mivarex.my_ring.db.BonusPoint

/**
 * One day's sleep summary from CalcCenter: the daily values (null when the day had none), the
 * main cycles, naps and nap time, and the detail cards.
 */
class SleepDataDetails(
    val dailyHr: Double?,
    val dailyHrv: Double?,
    val dailyHrDip: Double?,
    val dailySkinTempFlu: Double?,
    val dailySpo2: Double?,
    val dailyBr: Double?,
    val dailySleepDuration: Long?,
    val dailyQualitySleepDuration: Long?,
    val dailyDeepSleepDuration: Long?,
    val preTwoWeeksHrv: Double?,
    val sleepDetails: Triple<ArrayList<SleepDetailCard>, ArrayList<SleepNapCard>, Long>?,
    val hrDetailCard: DetailCard?,
    val hrvDetailCard: DetailCard?,
    val tempDetailCard: DetailCard?,
    val bonusPoint: BonusPoint?
)
