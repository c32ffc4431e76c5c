package com.obdevex.ringsdk.sport

import com.android.ktx.coroutinescope.Ktx
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.bean.SportLiveData
import com.obdevex.ringsdk.bean.SportStatus
import com.obdevex.ringsdk.callback.ICallback
import com.obdevex.ringsdk.callback.SportLiveDataCallback
import com.obdevex.ringsdk.callback.SportRecordCallback
import com.obdevex.ringsdk.callback.SportStatusCallback

internal object SportManager {
    /** The workout the ring runs: status 1 with its type and id, or status 0 when none. */
    fun getSportStatus(callback: SportStatusCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val total = Ktx.runIo { SportHelp.queryOngoingSport()?.let { BeSportDataUtil.receiveOngoingSport(it) } }.await()
            val status = if (total == null) SportStatus() else SportStatus(1, total.sportType, total.sportId)
            runMain { callback.status(status) }
        }
    }

    /**
     * The running workout's values so far, from the ring's detail records of [sportId] (0x96 0x32;
     * the ring answers with its detail and end packets, which BeDataReceive turns into a record).
     */
    fun getSportLiveData(sportType: Int, sportId: Long, callback: SportLiveDataCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val total = Ktx.runIo { SportHelp.queryOngoingSport()?.let { BeSportDataUtil.receiveOngoingSport(it) } }.await()
            val live = if (total == null || total.sportId != sportId) SportLiveData(sportId, 3, System.currentTimeMillis())
            else SportLiveData(
                sportId, 1, System.currentTimeMillis(), total.steps, total.calorie, total.distance,
                total.avgPace.toDouble(), total.avgSpeed.toDouble(), total.avgCadence, total.avgHr
            )
            runMain { callback.onSportLiveData(live) }
        }
    }

    fun onStart(sportType: Int, sportId: Long, callback: ICallback) =
        answer(callback) { SportHelp.sendSportStart(sportType, sportId) }

    fun onPause(sportType: Int, sportId: Long, callback: ICallback) =
        answer(callback) { SportHelp.sendSportPause(sportType, sportId) }

    fun onResume(sportType: Int, sportId: Long, callback: ICallback) =
        answer(callback) { SportHelp.sendSportResume(sportType, sportId) }

    /** The record of the last finished workout: asked for with its detail request; null when none. */
    fun getSportRecord(callback: SportRecordCallback) {
        ServiceSdkCommandV2.aLifeScope.launch { Ktx.runIo { loadRecord(callback) }.await() }
    }

    /** The ring's answer byte 8 (1 when it did it), -1 when it did not answer. */
    private fun answer(callback: ICallback, request: () -> ByteArray?) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val reply = Ktx.runIo { request() }.await()
            val result = if (reply != null && reply.size > 8) reply[8].toInt() else -1
            runMain { callback.result(result) }
        }
    }

    private fun readResultBytes(sportType: Int, sportId: Long): ByteArray? = SportHelp.sendSportStop(sportType, sportId)

    private fun runMain(action: () -> Unit) = ServiceSdkCommandV2.runMain(action)

    private fun notifyNoResult(callback: ICallback) = callback.result(-1)

    private fun notifyInvalidResult(callback: ICallback) = callback.result(-2)

    private fun notifyFailed(callback: ICallback) = callback.result(0)

    private fun notifySuccess(callback: ICallback) = callback.result(1)

    /** Asks the ring for the workout's details; BeDataReceive hands the finished record to the record callbacks. */
    private fun loadRecord(recordCallback: SportRecordCallback) {
        Constant.sportRecordCallback.clear()
        Constant.sportRecordCallback.add(recordCallback)
        val total = SportHelp.queryOngoingSport()?.let { BeSportDataUtil.receiveOngoingSport(it) }
        if (total == null) {
            runMain { recordCallback.onSportRecord(null) }
            return
        }
        SportHelp.sendGetSportDetailData(total.sportId)
    }

    suspend fun onStop(
        sportType: Int,
        sportId: Long,
        callback: ICallback,
        recordCallback: SportRecordCallback
    ) {
        val resultBytes = Ktx.runIo {
            readResultBytes(
                sportType,
                sportId,
            )
        }.await()
        if (resultBytes == null) {
            runMain { notifyNoResult(callback) }
        } else {
            // Fewer than 9 bytes means index 8 does not exist, so the length is checked before the
            // flag is read.
            if (resultBytes.size < 9) {
                runMain { notifyInvalidResult(callback) }
            } else {
                // Byte 8 is the status flag. Only the value 1 counts as success; any other value
                // reports failure.
                if (resultBytes[8].toInt() != 1) {
                    runMain { notifyFailed(callback) }
                } else {
                    // Success is reported once the record's query (0x96 0x10) is answered: the
                    // phone's next 0x96 0x10 (checkSportStatus) would take its reply's place.
                    Ktx.runIo {
                        loadRecord(recordCallback)
                    }.await()
                    runMain { notifySuccess(callback) }
                }
            }
        }
    }

    suspend fun sportStopAndGetRecord(
        sportType: Int,
        sportId: Long,
        callback: ICallback,
        recordCallback: SportRecordCallback
    ) {
        val resultBytes = Ktx.runIo {
            readResultBytes(
                sportType,
                sportId,
            )
        }.await()
        if (resultBytes == null) {
            runMain { notifyNoResult(callback) }
        } else {
            if (resultBytes.size < 9) {
                runMain { notifyInvalidResult(callback) }
            } else {
                if (resultBytes[8].toInt() != 1) {
                    runMain { notifyFailed(callback) }
                } else {
                    // Same order as in onStop: the record's query first, then success.
                    Ktx.runIo {
                        loadRecord(recordCallback)
                    }.await()
                    runMain { notifySuccess(callback) }
                }
            }
        }
    }
}
