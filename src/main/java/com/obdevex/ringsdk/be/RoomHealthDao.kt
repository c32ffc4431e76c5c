package com.obdevex.ringsdk.be

import com.obdevex.ringsdk.bean.HealthDataBean
import com.obdevex.ringsdk.bean.SleepRecord

/** The health and sleep records the SDK has taken from the ring. */
interface RoomHealthDao {
    fun insertHeartList(list: List<HealthDataBean>)

    /** Records of the day starting at [dayTime], latest last. */
    fun queryHeartRateLast4EndList(dayTime: Long): List<HealthDataBean>

    fun insertSleepDataList(list: List<SleepRecord>)
}

private object HealthStore : RoomHealthDao {
    private val health = mutableListOf<HealthDataBean>()
    private val sleep = mutableListOf<SleepRecord>()

    @Synchronized
    override fun insertHeartList(list: List<HealthDataBean>) {
        health.removeAll { old -> list.any { it.time == old.time } }
        health.addAll(list)
    }

    @Synchronized
    override fun queryHeartRateLast4EndList(dayTime: Long): List<HealthDataBean> =
        health.filter { it.date == dayTime }.sortedBy { it.time }

    @Synchronized
    override fun insertSleepDataList(list: List<SleepRecord>) {
        sleep.removeAll { old -> list.any { it.startTime == old.startTime } }
        sleep.addAll(list)
    }
}

/** The SDK's record store (kept while the app runs). */
fun getRoomHealthDao(): RoomHealthDao? = HealthStore
