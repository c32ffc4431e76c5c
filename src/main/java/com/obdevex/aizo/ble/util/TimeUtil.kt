package com.obdevex.aizo.ble.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats times in milliseconds for logs, log-file names and the weather packets.
 */
object TimeUtil {
    private fun format(pattern: String, timeMillis: Long): String =
        SimpleDateFormat(pattern, Locale.US).format(Date(timeMillis))

    /** Date and time to the second, for log lines. */
    fun getDateTimeToSecond(timeMillis: Long): String = format("yyyy-MM-dd HH:mm:ss", timeMillis)

    /** Date and time to the minute. */
    fun getDateTimeToMinute(timeMillis: Long): String = format("yyyy-MM-dd HH:mm", timeMillis)

    /** The day, which names a log file. */
    fun getDate(timeMillis: Long): String = format("yyyy-MM-dd", timeMillis)

    fun getOnlyYear(timeMillis: Long): String = format("yyyy", timeMillis)

    fun getOnlyMonth(timeMillis: Long): String = format("M", timeMillis)

    fun getOnlyDay(timeMillis: Long): String = format("d", timeMillis)
}
