package com.obdevex.ringsdk.sport

import com.android.ktx.coroutinescope.Ktx
import com.obdevex.ringsdk.callback.ICallback
import com.obdevex.ringsdk.callback.SportRecordCallback

internal object SportManager {

    private suspend fun onStop(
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
                    // Success is reported before the record is loaded, so the callback fires even
                    // if loading the record later fails.
                    runMain { notifySuccess(callback) }
                    Ktx.runIo {
                        loadRecord(recordCallback)
                    }.await()
                }
            }
        }
    }

    private suspend fun sportStopAndGetRecord(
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
                    // Same order as in onStop: success is reported first, then the record is
                    // loaded.
                    runMain { notifySuccess(callback) }
                    Ktx.runIo {
                        loadRecord(recordCallback)
                    }.await()
                }
            }
        }
    }
}
