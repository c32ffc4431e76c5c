/*
 * Turns blood-glucose packets into integer samples collected in this singleton, and replies to the
 * device's end message. parseData picks a data model from the packet's type field, cuts the
 * payload into fixed-width items and adds the model's dataOffset to each before appending it to
 * ppg. Samples pile up across calls until reset clears them. sendEndAck echoes the received time
 * bytes and then runs onFinished through runMian.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toIntSmall
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.The3rdAuthInfo
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.runMian
import com.obdevex.ringsdk.ext.toByteArray
import com.obdevex.ringsdk.util.The3rdAuthUtil

object BleBloodGluDataUtil {
    var onFinished: (() -> Unit)? = null
    var gluModel: The3rdAuthInfo = The3rdAuthUtil.getGluDataModel(1)
    var ppg = mutableListOf<Int>()
    fun parseData(byteArray: ByteArray) {
        val byteList = byteArray.split()
        // Index 8 is read below, so at least nine pieces are needed; shorter input is only logged.
        if (byteList.size >= 9) {
            val time = AizoComUtil.getTimeLong(byteList[1]);
            val seq = byteList[2].toIntBig()
            val pktNum = byteList[3].toIntBig()
            val fraNum = byteList[4].toIntBig()
            val bytesPerDot = byteList[5].toIntBig()//每个数据的字节数
            val glu_type = byteList[6].toIntBig()

            gluModel = The3rdAuthUtil.getGluDataModel(
                if (glu_type in 1..LocalSave.gluAuthInfo.size) {
                    glu_type
                } else {
                    1
                }
            )
            val gluData = byteList[8]
            // Keeps the division below from using a zero or negative width.
            if (bytesPerDot <= 0) {
                logBx(byteArray.toHex())
                return
            }
            // Integer division drops leftover bytes: 10 payload bytes at 3 bytes per item give 3
            // items, and the last byte is ignored.
            val gluCount = gluData.size / bytesPerDot

            for (index in 0 until gluCount) {
                val itemGlu = ByteArray(bytesPerDot)
                System.arraycopy(gluData, index * bytesPerDot, itemGlu, 0, bytesPerDot)
                ppg.add(itemGlu.toIntSmall() + gluModel.dataOffset)
            }
        } else {
            logBx(byteArray.toHex())
        }
    }

    fun reset() {
        ppg.clear()
    }

    private fun sendAck(currentPktNum: Int) {
        val ack = ByteArray(0)
        val data = ByteUtil.concatAll(ack, AizoComUtil.getTimeByte(System.currentTimeMillis()), currentPktNum.toByteArray())
        BtHelper.requestHex(data, "")
    }

    fun sendEndAck(byteArray: ByteArray) {
        val byte = byteArray.split()
        if (byte.size == 2) {
            val time = AizoComUtil.getTimeLong(byte[1])
            // The reply is the received time bytes followed by a single byte 1.
            BtHelper.requestHex(ByteUtil.concatAll(ByteArray(0), byte[1], byteArrayOf(1)), "")
            runMian { onFinished?.invoke() }
        } else {
            logBx("血糖end  ack error")
        }
    }

}
