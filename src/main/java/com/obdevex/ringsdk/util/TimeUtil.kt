package com.obdevex.ringsdk.util

import com.obdevex.aizo.util.AizoComUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Time formats of the ring SDK's logs, and checks of the times the ring sends (six bytes: year
 * since 2000, month, day, hour, minute, second).
 */
object TimeUtil {
    private fun format(pattern: String, timeMillis: Long): String =
        SimpleDateFormat(pattern, Locale.US).format(Date(timeMillis))

    fun getDateTimeToSecond(timeMillis: Long): String = format("yyyy-MM-dd HH:mm:ss", timeMillis)

    fun getDate(timeMillis: Long): String = format("yyyy-MM-dd", timeMillis)

    fun getTimeStr2(timeMillis: Long): String = format("yyyy-MM-dd HH:mm:ss", timeMillis)

    fun getTimeStr5(timeMillis: Long): String = format("yyyy-MM-dd", timeMillis)

    fun getMonthDayTime(timeMillis: Long): String = format("MM-dd HH:mm", timeMillis)

    /** The ring's time as a calendar. */
    fun byteToTime(timeByte: ByteArray): Calendar =
        Calendar.getInstance().apply { timeInMillis = AizoComUtil.getTimeLong(timeByte) }

    /** A record time is usable when it lies after 2000 and not in the future. */
    fun checkDataTime(timeMillis: Long): Boolean =
        timeMillis > MIN_TIME && timeMillis <= System.currentTimeMillis()

    fun checkDataTime(timeByte: ByteArray): Boolean = checkDataTime(AizoComUtil.getTimeLong(timeByte))

    /** Whether the ring sent a real date (month 1-12, day 1-31, hour, minute, second in range). */
    fun checkDeviceTime(timeByte: ByteArray): Boolean =
        timeByte.size >= 6 && timeByte[1] in 1..12 && timeByte[2] in 1..31 &&
            timeByte[3] in 0..23 && timeByte[4] in 0..59 && timeByte[5] in 0..59

    private const val MIN_TIME = 946684800000L
}
