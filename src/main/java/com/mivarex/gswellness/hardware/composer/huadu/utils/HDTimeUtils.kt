/*
 * Counts whole calendar days between two millisecond timestamps, capped at seven.
 */
package com.mivarex.gswellness.hardware.composer.huadu.utils

import java.util.Calendar

object HDTimeUtils {

    /**
     * 时间差计算，以自然天数计算，最多7天
     */
    fun dayDifference(startTime: Long, endTime: Long): Int {
        // A start at or after the end gives 0. A non-positive start with a later end gives the cap
        // of 7.
        if (startTime >= endTime) {
            return 0
        }
        if (startTime <= 0) {
            return 7
        }

        // Both times are cut to local midnight first, so 23:00 one day to 01:00 the next counts as
        // 1 day, and ten days apart still returns 7.
        val start = Calendar.getInstance()
        start.timeInMillis = startTime
        start[Calendar.HOUR_OF_DAY] = 0
        start[Calendar.MINUTE] = 0
        start[Calendar.SECOND] = 0
        start[Calendar.MILLISECOND] = 0

        val end = Calendar.getInstance()
        end.timeInMillis = endTime
        end[Calendar.HOUR_OF_DAY] = 0
        end[Calendar.MINUTE] = 0
        end[Calendar.SECOND] = 0
        end[Calendar.MILLISECOND] = 0

        val days = ((end.timeInMillis - start.timeInMillis) / (1000 * 3600 * 24)).toInt()
        return if (days > 7) 7 else days
    }

}
