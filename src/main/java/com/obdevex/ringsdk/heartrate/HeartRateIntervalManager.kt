package com.obdevex.ringsdk.heartrate

import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.callback.BCallback
import com.brinobex.product.util.runIo

/**
 * How often (minutes) the ring measures heart rate on its own: read with 0x31 0x02 (answer 0x71
 * 0x02, minutes in byte 2), set with 0x31 0x01 (answer 0x71 0x01, 1 in byte 2 when taken).
 */
object HeartRateIntervalManager {
    fun getDeviceMeasureTime(callback: MeasureTimeCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val reply = runIo { BtHelper.requestHex(byteArrayOf(0x31, 0x02), byteArrayOf(0x71, 0x02)) }.await()
            callback.result(if (reply != null && reply.size > 2) reply[2].toInt() and 0xff else -1)
        }
    }

    fun setDeviceMeasureTime(measureTime: Int, callback: BCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val reply = runIo {
                BtHelper.requestHex(byteArrayOf(0x31, 0x01, measureTime.toByte()), byteArrayOf(0x71, 0x01))
            }.await()
            callback.result(reply != null && reply.size > 2 && reply[2].toInt() == 1)
        }
    }
}
