/*
 * Runs on its own thread to repair timestamps in a batch of historical ring records, keep only
 * those taken while the ring was worn and not charging, store them and report back. It first finds
 * where the timestamps jump backward. It then either rewrites the timestamps from that point or,
 * on timeout, drops those records, before converting and inserting the rest. The last inserted
 * timestamp, or 0 when nothing was kept, goes to cb through post.
 */
package com.mivarex.my_ring.util

import com.mivarex.my_ring.db.AppDatabase
import com.mivarex.my_ring.db.Historical
import java.text.SimpleDateFormat
import java.util.Calendar
import lib.linktop.carering.api.HistoricalData

class DealHistoricalDataThread(
    private val list: ArrayList<HistoricalData>,
    private val account: String,
    private val sourceBy: String?,
    private val sdf: SimpleDateFormat,
    private val isTimeout: Boolean,
    private val cb: (Long) -> Unit,
) : Thread() {

    override fun run() {
        //fix time
        var zeroIndex = -1
        list.run {
            if (size > 1) {
                for (index in 1 until size) {
                    val now = this[index]
                    val pre = this[index - 1]
                    // A break is the first record whose uuid rises while its timestamp falls below
                    // that of the previous record.
                    if (pre.uuid < now.uuid && pre.ts > now.ts) {
                        zeroIndex = index;
                        break
                    }
                }
            }
        }
        if (zeroIndex > -1 && !isTimeout) {
            Calendar.getInstance().let {
                it.set(Calendar.SECOND, 0)
                it.set(Calendar.MILLISECOND, 0)
                val end = it.timeInMillis
                // Records from zeroIndex to the end are respaced 5 minutes apart, ending at the
                // current minute. With 10 records and zeroIndex 7, index 9 gets end, index 8 gets
                // end-300000 and index 7 gets end-600000.
                for (i in list.size - 1 downTo zeroIndex) {
                    val offset = list.size - 1 - i
                    list[i] = list[i].fixTs(end - offset * 300_000);
                }
            }
        }
        var realTimeTs: Long = 0
        val result = ArrayList<Historical>()
        list.run {
            // On timeout the timestamps are not rewritten, so the scan stops before zeroIndex.
            val max = if (isTimeout && zeroIndex > -1) zeroIndex - 1 else size - 1
            val ringId = AccountSp.singleton.bondBleDeviceString
            val account = AccountSp.singleton.signInAccount
            val format = asSimpleDateFormat()
            for (index in 0..max) {
                val historical = get(index)
                // Records are tagged with the ring string and signed-in account read from
                // AccountSp, not with the constructor's account.
                if (historical.charging == 0 && historical.worn == 1) {
                    result.add(historical.toHistorical(account, ringId, format));
                }
            }
        }
        if (result.isNotEmpty()) {
            realTimeTs = result.last().ts
            AppDatabase.singleton.historicalDao?.insert(*result.toTypedArray())
        }

        val ts: Long = realTimeTs
        post { cb(ts) }
    }

    private fun HistoricalData.fixTs(ts: Long): HistoricalData {
        return HistoricalData(
            ts,
            uuid, charging, worn, motion, heartRate, rawHrData, hrv, spo2, rr,
            skinTemperature, totalSteps, fixedStepVer, workout
        )
    }
}
