/*
 * Reads and writes SleepData rows, and every query method filters by one account. It turns the
 * rows into per-day, per-week and per-month series by grouping on local-time parts of date through
 * strftime. The duration series divide a sum by the number of distinct local days that have rows,
 * while the HR, HRV, SpO2, breathing and HR dip series average row by row. Most series drop rows
 * whose nap is 1. The upload query pages through rows by sleepEnd, 1000 at a time, strictly after
 * the given offset.
 */
package com.mivarex.my_ring.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SleepDataDao {
    /**
     * With REPLACE, a row whose primary key already exists is deleted and the new row is written
     * in its place, so writing the same sleep again does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg data: SleepData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: SleepData)

    /**
     * Returns how many of the given rows were found by primary key and deleted, which is 0 when
     * none of them existed.
     */
    @Delete
    fun delete(vararg data: SleepData): Int

    /**
     * Rows are matched by primary key, and a row that does not exist is not inserted.
     */
    @Update
    fun update(vararg data: SleepData)

    @Query("DELETE FROM SleepData WHERE account = :account")
    fun deleteAll(account: String)

    /**
     * date must be the local-time year and zero-padded day of year joined by a hyphen, as '%Y-%j'
     * produces, so day 5 is passed as 005. The returned count is the number of rows removed.
     */
    @Query("DELETE FROM SleepData WHERE account = :account AND strftime('%Y-%j', date, 'localtime') = :date")
    fun deleteByDate(account: String, date: String): Int

    /**
     * The bare sleepEnd condition keeps only rows whose sleepEnd is nonzero and not NULL.
     */
    @Query("SELECT * FROM SleepData WHERE account = :account AND sleepEnd ORDER BY sleepEnd ASC")
    fun load(account: String): List<SleepData>

    /**
     * BETWEEN includes both startTs and endTs.
     */
    @Query("SELECT * FROM SleepData WHERE account = :account AND sleepEnd BETWEEN :startTs and :endTs ORDER BY sleepEnd ASC")
    fun load(account: String, startTs: Long, endTs: Long): List<SleepData>

    /**
     * Rows with nap NULL are also left out, because NULL != 1 is not true in SQL. The average is
     * taken per row, so two sleeps on one night both count.
     */
    @Query("SELECT avg(hrv) FROM SleepData WHERE account = :account AND nap != 1 AND sleepEnd BETWEEN :startTs and :endTs")
    fun avgSleepHrv(account: String, startTs: Long, endTs: Long): Double

    /**
     * The window runs in local time from six days before now to one day after now. The total is
     * divided by the number of distinct local days that have rows, not by 7: three days with 420,
     * 480 and 360 give 1260 / 3 = 420. Naps are included here.
     */
    @Query("SELECT sum(qualityDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime')) FROM SleepData WHERE account = :account AND date BETWEEN datetime('now','localtime', '-6 days') AND datetime('now','localtime', '+1 days')")
    fun avg7DaysSleepDuration(account: String): Long

    /**
     * Takes the ftcBase of the row with the greatest sleepEnd, and returns null when the account
     * has no rows.
     */
    @Query("SELECT sleepEnd, ftcBase FROM SleepData WHERE account = :account ORDER BY sleepEnd DESC LIMIT 1")
    fun getCurrFtcBase(account: String): SleepFtcBase?

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, sum(duration) AS value FROM SleepData WHERE account = :account GROUP BY year, day ORDER BY sleepEnd DESC")
    fun loadDailyDurationList(account: String): List<SleepDailyLong>

    /**
     * %W numbers weeks 00 to 53 with Monday as the first day. Days before a year's first Monday
     * fall in week 00, so a week that spans the new year splits into two groups. The value is an
     * average per day with sleep: nights of 480 and 420 on two days give 900 / 2 = 450.
     */
    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, (sum(duration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = :account GROUP BY year, week ORDER BY sleepEnd DESC")
    fun loadWeeklyDurationList(account: String): List<SleepWeeklyLong>

    /**
     * %m gives months as 01 to 12. As in the weekly query, the sum is divided by the days that
     * have rows, not by the days in the month.
     */
    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, (sum(duration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = :account GROUP BY year, month ORDER BY sleepEnd DESC")
    fun loadMonthlyDurationList(account: String): List<SleepMonthlyLong>

    /**
     * %w gives 0 for Sunday through 6 for Saturday, so adding 1 yields 1 to 7 with Sunday as 1,
     * the numbering java.util.Calendar uses. Unlike the plain duration lists, these lists leave
     * naps out.
     */
    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, sum(qualityDuration) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC")
    fun loadDailyQualityDurationList(account: String): List<SleepDailyLong>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, (sum(qualityDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC")
    fun loadWeeklyQualityDurationList(account: String): List<SleepWeeklyLong>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, (sum(qualityDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC")
    fun loadMonthlyQualityDurationList(account: String): List<SleepMonthlyLong>

    /**
     * Groups come newest first because they are ordered by sleepEnd, taken from a row within each
     * group.
     */
    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, sum(deepDuration) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC")
    fun loadDailyDeepDurationList(account: String): List<SleepDailyLong>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, (sum(deepDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC")
    fun loadWeeklyDeepDurationList(account: String): List<SleepWeeklyLong>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, (sum(deepDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC")
    fun loadMonthlyDeepDurationList(account: String): List<SleepMonthlyLong>

    /**
     * Rows whose hrDip is 0, below 0 or NULL are left out so they do not pull the average down. A
     * day with no such rows produces no group at all.
     */
    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(hrDip) AS value FROM SleepData WHERE account = :account AND hrDip > 0.0 AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC")
    fun loadDailyHrDipList(account: String): List<SleepDailyDouble>

    /**
     * This averages rows, not days, so a day with two sleeps weighs twice as much in the week as a
     * day with one.
     */
    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, avg(hrDip) AS value FROM SleepData WHERE account = :account AND hrDip > 0.0 AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC")
    fun loadWeeklyHrDipList(account: String): List<SleepWeeklyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(hrDip) AS value FROM SleepData WHERE account = :account AND hrDip > 0.0 AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC")
    fun loadMonthlyHrDipList(account: String): List<SleepMonthlyDouble>

    /**
     * Unlike the duration lists, a day with two non-nap sleeps averages both rows rather than
     * summing them.
     */
    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(hr) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC")
    fun loadDailyHrList(account: String): List<SleepDailyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, avg(hr) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC")
    fun loadWeeklyHrList(account: String): List<SleepWeeklyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(hr) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC")
    fun loadMonthlyHrList(account: String): List<SleepMonthlyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(hrv) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC")
    fun loadDailyHrvList(account: String): List<SleepDailyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, avg(hrv) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC")
    fun loadWeeklyHrvList(account: String): List<SleepWeeklyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(hrv) AS value FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC")
    fun loadMonthlyHrvList(account: String): List<SleepMonthlyDouble>

    /**
     * Readings of 70 or below, and NULL readings, are left out of each SpO2 series.
     */
    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(spo2) AS value FROM SleepData WHERE account = :account AND spo2 > 70.0 AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC")
    fun loadDailySpO2List(account: String): List<SleepDailyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime')  AS week, avg(spo2) AS value FROM SleepData WHERE account = :account AND spo2 > 70.0 AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC")
    fun loadWeeklySpO2List(account: String): List<SleepWeeklyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(spo2) AS value FROM SleepData WHERE account = :account AND spo2 > 70.0 AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC")
    fun loadMonthlySpO2List(account: String): List<SleepMonthlyDouble>

    /**
     * Only positive breathing rates count, and a day with none produces no row.
     */
    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(br) AS value FROM SleepData WHERE account = :account AND br > 0.0 AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC")
    fun loadDailyBrList(account: String): List<SleepDailyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%W', date, 'localtime') AS week, avg(br) AS value FROM SleepData WHERE account = :account AND br > 0.0 AND nap != 1 GROUP BY year, week ORDER BY sleepEnd DESC")
    fun loadWeeklyBrList(account: String): List<SleepWeeklyDouble>

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%m', date, 'localtime') AS month, avg(br) AS value FROM SleepData WHERE account = :account AND br > 0.0 AND nap != 1 GROUP BY year, month ORDER BY sleepEnd DESC")
    fun loadMonthlyBrList(account: String): List<SleepMonthlyDouble>

    /**
     * Over no rows, sum gives NULL and the division stays NULL, so the Long? is null for an empty
     * range. Naps count here, unlike in the deep and quality averages that follow.
     */
    @Query("SELECT (sum(duration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) FROM SleepData WHERE account = :account AND sleepEnd BETWEEN :fromTs AND :toTs")
    fun durationAverageOfTimeRange(account: String, fromTs: Long, toTs: Long): Long?

    @Query("SELECT (sum(deepDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) FROM SleepData WHERE account = :account AND nap != 1 AND sleepEnd BETWEEN :fromTs AND :toTs")
    fun deepDurationAverageOfTimeRange(account: String, fromTs: Long, toTs: Long): Long?

    @Query("SELECT (sum(qualityDuration) / count(DISTINCT strftime('%Y-%j', date, 'localtime'))) FROM SleepData WHERE account = :account AND nap != 1 AND sleepEnd BETWEEN :fromTs AND :toTs")
    fun qualityDurationAverageOfTimeRange(account: String, fromTs: Long, toTs: Long): Long?

    @Query("SELECT strftime('%Y', date, 'localtime') AS year, strftime('%j', date, 'localtime') AS day, strftime('%w', date, 'localtime') + 1 AS dayOfWeek, avg(ftcAvg) - avg(ftcBase) AS avgVal, avg(ftcMax) - avg(ftcBase) AS maxVal, avg(ftcMin) - avg(ftcBase) AS minVal FROM SleepData WHERE account = :account AND nap != 1 GROUP BY year, day ORDER BY sleepEnd DESC")
    fun loadDailyFtcList(account: String): List<SleepDailyFtc>

    /**
     * Earliest sleepEnd of a non-nap row, or null when the account has none.
     */
    @Query("SELECT min(sleepEnd) FROM SleepData WHERE account = :account AND nap != 1")
    fun firstDataSleepEnd(account: String): Long?

    @Query("SELECT * FROM SleepData WHERE account = :account ORDER BY sleepEnd DESC limit 1")
    fun newestSleepData(account: String): SleepData?

    @Query("SELECT * FROM SleepData WHERE account = :account AND sleepEnd > :offsetTs ORDER BY sleepEnd ASC LIMIT 1000")
    fun loadForUploadService(account: String, offsetTs: Long): List<SleepData>

    /**
     * A sleep is returned when its start or its end lies in the inclusive range. A sleep that
     * starts before dayStart and ends after dayEnd passes neither test and is not returned.
     */
    @Query("SELECT sleepStart, sleepEnd FROM SleepData WHERE account = :account AND ((sleepStart >= :dayStart AND sleepStart <= :dayEnd) OR (sleepEnd >= :dayStart AND sleepEnd <= :dayEnd)) ORDER BY sleepStart ASC")
    fun sleepCycleListOfDay(account: String, dayStart: Long, dayEnd: Long): List<SleepCycle>
}
