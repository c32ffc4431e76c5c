/*
 * Declares the Room queries over ring samples in the Historical table; each read takes an account
 * and, in most cases, a millisecond time window. List reads come back ordered by ts, except
 * loadHrListOrderByHrAsc, which orders by heart rate. Single-value reads return null when nothing
 * matches unless their SQL folds that case to 0 with ifnull. The statistics objects are built from
 * one aggregate row, so callers get zeros rather than null for an empty window.
 */
package com.mivarex.my_ring.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.smartsleep.sleepstaging.SleepStagingParam

/**
 * The ring's records. Time ranges are inclusive; readings of 0 or less (not measured) are left
 * out of the statistics.
 */
@Dao
interface HistoricalDao {
    /**
     * REPLACE lets an incoming sample that clashes with a stored row on a unique key overwrite it
     * instead of aborting the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg data: Historical)

    /**
     * offsetTs is exclusive, so passing the ts of the last row already handled returns only newer
     * rows.
     */
    @Query("SELECT * FROM Historical WHERE account = :account AND ts > :offsetTs ORDER BY ts ASC")
    fun load(account: String, offsetTs: Long): List<Historical>

    /**
     * Runs the same SQL as load and returns the same rows for the same arguments.
     */
    @Query("SELECT * FROM Historical WHERE account = :account AND ts > :offsetTs ORDER BY ts ASC")
    fun loadForUploadService(account: String, offsetTs: Long): List<Historical>

    /**
     * min(ts) over no rows is NULL, hence Long?: null means the account has no samples.
     */
    @Query("SELECT min(ts) FROM Historical WHERE account = :account")
    fun firstTs(account: String): Long?

    @Query("SELECT max(ts) FROM Historical WHERE account = :account")
    fun lastTs(account: String): Long?

    @Query("SELECT count(*) FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hr > 0")
    fun getCount(account: String, startTs: Long, endTs: Long): Int

    /**
     * Here startTs is exclusive (ts > startTs), so a sample exactly at startTs is left out; only
     * hr must be positive, and hrv, motion and steps pass through unfiltered.
     */
    @Query("SELECT ts, hr, hrv, motion, steps FROM Historical WHERE account = :account AND ts > :startTs AND ts <= :endTs AND hr > 0 ORDER BY ts ASC")
    fun loadCalcSleepParamV3(account: String, startTs: Long, endTs: Long): List<SleepStagingParam>

    @Query("SELECT ts, hr FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hr > 0 ORDER BY ts ASC")
    fun loadCalcSleepParam(account: String, startTs: Long, endTs: Long): List<HrData>

    /**
     * maxHr is declared before minHr, but the SQL reads BETWEEN minHr AND maxHr; with 40 and 180,
     * a reading of 180 counts and 181 does not, and an empty match gives null.
     */
    @Query("SELECT avg(hr) FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hr BETWEEN :minHr AND :maxHr")
    fun avgHr(account: String, startTs: Long, endTs: Long, maxHr: Int, minHr: Int): Double?

    @Query("SELECT ifnull(avg(hrv), 0) FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hrv > 0")
    fun avgHrv(account: String, startTs: Long, endTs: Long): Double

    /**
     * Null rather than 0 when no positive spo2 exists, unlike avgHrv, which folds that case to 0.
     */
    @Query("SELECT avg(spo2) FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND spo2 > 0")
    fun avgSpo2(account: String, startTs: Long, endTs: Long): Double?

    @Query("SELECT avg(rr) FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND rr > 0")
    fun avgRr(account: String, startTs: Long, endTs: Long): Double?

    @Query("SELECT ifnull(max(hr), 0) AS max, ifnull(min(hr), 0) AS min, ifnull(avg(hr), 0) AS avg FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hr > 0")
    fun statisticsHr(account: String, startTs: Long, endTs: Long): HrStatistics

    /**
     * 0 stands for no positive hrv in range, since any real value is above 0.
     */
    @Query("SELECT ifnull(max(hrv), 0) FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hrv > 0")
    fun maxHrv(account: String, startTs: Long, endTs: Long): Int

    @Query("SELECT ifnull(min(hrv), 0) FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hrv > 0")
    fun minHrv(account: String, startTs: Long, endTs: Long): Int

    /**
     * Positive hrv samples, oldest first.
     */
    @Query("SELECT ts, hrv FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hrv > 0 ORDER BY ts ASC")
    fun loadHrvDataAsc(account: String, startTs: Long, endTs: Long): List<HrvData>

    /**
     * maxTemp is declared before minTemp, but the SQL reads BETWEEN minTemp AND maxTemp; with 35.0
     * and 42.0, a 34.9 reading is dropped.
     */
    @Query("SELECT ts, skinTc FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND skinTc BETWEEN :minTemp AND :maxTemp ORDER BY ts ASC")
    fun loadSkinTcListAsc(account: String, startTs: Long, endTs: Long, maxTemp: Double, minTemp: Double): List<TempData>

    /**
     * Empty windows give max, min and avg of 0.0.
     */
    @Query("SELECT ifnull(max(skinTc), 0) AS max, ifnull(min(skinTc), 0) AS min, ifnull(avg(skinTc), 0) AS avg FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND skinTc > 0")
    fun statisticsTemp(account: String, startTs: Long, endTs: Long): TempStatistics

    /**
     * Filters on skinTc >= minTemp instead of > 0, so a minTemp of 0 or below lets zero readings
     * into min and avg.
     */
    @Query("SELECT ifnull(max(skinTc), 0) AS max, ifnull(min(skinTc), 0) AS min, ifnull(avg(skinTc), 0) AS avg FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND skinTc >= :minTemp")
    fun statisticsTemp(account: String, startTs: Long, endTs: Long, minTemp: Double): TempStatistics

    /**
     * steps >= 0 keeps a count of 0, unlike the hr and hrv filters; a null fixedStepVer reads as
     * 0.
     */
    @Query("SELECT ts, steps, ifnull(fixedStepVer, 0) AS isFixedStepVer FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND steps >= 0 ORDER BY ts DESC LIMIT 1")
    fun lastSteps(account: String, startTs: Long, endTs: Long): StepData?

    @Query("SELECT max(steps) - min(steps) FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND steps >= 0")
    fun loadStepsBetween(account: String, startTs: Long, endTs: Long): Int?

    @Query("SELECT ts, hr FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hr > 0 ORDER BY hr ASC")
    fun loadHrListOrderByHrAsc(account: String, startTs: Long, endTs: Long): List<HrData>

    /**
     * Newest positive hr in the window, or null.
     */
    @Query("SELECT ts, hr FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hr > 0 ORDER BY ts DESC LIMIT 1")
    fun lastHr(account: String, startTs: Long, endTs: Long): HrData?

    @Query("SELECT ts, hrv AS value FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hrv > 0 ORDER BY ts ASC")
    fun loadOnceHrvData(account: String, startTs: Long, endTs: Long): List<HistoryRecordOnce>

    /**
     * hr is aliased as value so the rows fit HistoryRecordOnce, the type loadOnceHrvData also
     * returns.
     */
    @Query("SELECT ts, hr AS value FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hr > 0 ORDER BY ts ASC")
    fun loadOnceHrData(account: String, startTs: Long, endTs: Long): List<HistoryRecordOnce>

    /**
     * ts is divided by 1000 into seconds and shifted to device local time; grouping on year and
     * day of year gives one row per local calendar day, holding that day's hrv max, min and avg.
     */
    @Query("SELECT CAST(strftime('%Y', ts / 1000, 'unixepoch', 'localtime') AS INTEGER) AS year, CAST(strftime('%j', ts / 1000, 'unixepoch', 'localtime') AS INTEGER) AS day, max(hrv) AS max, min(hrv) AS min, avg(hrv) AS avg FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hrv > 0 GROUP BY year, day ORDER BY ts DESC")
    fun loadDailyHrvList(account: String, startTs: Long, endTs: Long): List<HistoryRecordDailyDouble>

    /**
     * The same per-day grouping as loadDailyHrvList, applied to positive hr.
     */
    @Query("SELECT CAST(strftime('%Y', ts / 1000, 'unixepoch', 'localtime') AS INTEGER) AS year, CAST(strftime('%j', ts / 1000, 'unixepoch', 'localtime') AS INTEGER) AS day, max(hr) AS max, min(hr) AS min, avg(hr) AS avg FROM Historical WHERE account = :account AND ts BETWEEN :startTs AND :endTs AND hr > 0 GROUP BY year, day ORDER BY ts DESC")
    fun loadDailyHrList(account: String, startTs: Long, endTs: Long): List<HistoryRecordDailyDouble>
}
