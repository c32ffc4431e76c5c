package com.obdevex.ringsdk.be

import com.obdevex.aizo.ext.cleanDay
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.bean.SleepRecord

/**
 * The ring's second sleep format: detail packets (command(2), index(1), then 7 bytes a stage:
 * time(6), level(1) — 1 awake, 2 light, 3 deep, 4 REM), a detail end packet (command(2), day
 * time(6)), total packets (command(2), time(6)) and a total end packet (command(2), time(6)).
 * Stages are collected until their day ends and then make that day's sleep.
 */
object BeSleepDataTwoUtil {
    private val stages = mutableListOf<Pair<Long, Int>>()

    /** Keeps the packet's stages; answers the packet's index, -1 for a short packet. */
    @Synchronized
    fun parseSleepDetailPkt(bytes: ByteArray): Int {
        if (bytes.size < 3) return -1
        bytes.copyOfRange(3, bytes.size).split(7).filter { it.size == 7 }.forEach {
            val p = it.split(6, 1)
            stages.add(AizoComUtil.getTimeLong(p[0]) to p[1].toIntBig())
        }
        return bytes[2].toIntBig()
    }

    /** The day the details ended for (its midnight), 0 for a short packet. */
    fun parseSleepDetailFinishPkt(bytes: ByteArray): Long =
        if (bytes.size < 8) 0L else AizoComUtil.getTimeLong(bytes.copyOfRange(2, 8)).cleanDay()

    /** The sleep the kept stages of [dayTime] make (minutes per level), and forgets them. */
    @Synchronized
    fun returnSleepData(dayTime: Long): List<SleepRecord> {
        val day = stages.filter { it.first.cleanDay() == dayTime }.sortedBy { it.first }
        stages.removeAll(day)
        if (day.size < 2) return emptyList()
        val minutes = IntArray(5)
        day.zipWithNext { a, b -> if (a.second in 1..4) minutes[a.second] += ((b.first - a.first) / 60000).toInt() }
        val awakeTimes = day.zipWithNext().count { (a, b) -> a.second != 1 && b.second == 1 }
        return listOf(
            SleepRecord(
                getCurrentMac(), dayTime, 0, day.first().first, day.last().first,
                minutes[2] + minutes[3] + minutes[4], minutes[3], minutes[2], minutes[4], minutes[1], awakeTimes
            )
        )
    }

    /** 0 when the total packet holds a time, else -1. */
    fun parseSleepTotalPkt(bytes: ByteArray): Int = if (bytes.size >= 8) 0 else -1

    /** The time the totals end at, 0 for a short packet. */
    fun parseSleepTotalFinishPkt(bytes: ByteArray): Long =
        if (bytes.size < 8) 0L else AizoComUtil.getTimeLong(bytes.copyOfRange(2, 8))
}
