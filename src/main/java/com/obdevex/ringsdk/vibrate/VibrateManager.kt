/*
 * Reads and writes the ring's vibration toggles and high/low health warnings over Bluetooth. Each
 * public suspend method builds a request payload and runs a private helper on an IO coroutine
 * through Ktx.runIo; that helper adds the two-byte command header and names the reply header for
 * BtHelper.requestHex. The reply is awaited with tryAwait, where null means no reply. Replies are
 * then read as a two-byte header, a one-byte result code and a body of fixed-size records. Alarm
 * calls are passed straight to AlarmHelper.
 */
package com.obdevex.ringsdk.vibrate

import com.obdevex.aizo.ble.ext.tryAwait
import com.android.ktx.coroutinescope.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.ringsdk.bean.AlarmModel
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.VibrateToggleModel
import com.obdevex.ringsdk.bean.VibrateWainingModel
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx

object VibrateManager {


    /**
     * 插入多个类型的开关
     *  @param list List<VibrateToggleModel> 多个插入类型以及开关
     *  @return  Boolean 是否成功
     */
    suspend fun insert(
        list: List<VibrateToggleModel>
    ): Boolean {
        // Each model becomes two bytes, type then status, kept in list order: [(1,1),(3,0)] gives
        // 01 01 03 00. An empty list sends only the header.
        val byteList = mutableListOf<Byte>()
        list.forEach {
            byteList.addAll(
                listOf(
                    it.type.toByte(),
                    it.status.toByte()
                )
            )
        }
        val dataReq: ByteArray = byteList.toByteArray()
        val result = Ktx.runIo { insertResult(list, dataReq) }
        // Byte 2 is the result code after the two-byte reply header, and only 1 counts as success.
        // A null reply gives false.
        return result.tryAwait<ByteArray>()?.let { it[2].toInt() == 1 } ?: false
    }

    /**
     * 查询指定类型的震动开关
     * @param type Int 查询类型
     */
    suspend fun query(type: Int): List<VibrateToggleModel> {

        val result = mutableListOf<VibrateToggleModel>()

        val byteData = Ktx.runIo { queryResult(type) }.tryAwait<ByteArray>()
        if (byteData != null) {
            // A reply of three bytes or fewer has no body, so an empty list is returned.
            if (byteData.size > 3) {
                // Part 2 of the split is treated as the body that follows the header and the code.
                val byteByList = byteData.split(intArrayOf(2, 1, byteData.size - 3) )
                // Pairs are counted by whole pairs, so a 5-byte body gives 2 models and the last
                // byte is ignored.
                val count = byteByList[2].size / 2
                logIx("当前查询类型 $type , 一共多少个 = $count")
                for (c in 0 until count) {
                    val singleByte = ByteArray(2)
                    System.arraycopy(byteByList[2], c * 2, singleByte, 0, 2)
                    logBx(singleByte[0].toInt(), "----------->类型")
                    logBx(singleByte[1].toInt(), "----------->开关")
                    result.add(VibrateToggleModel(singleByte[0].toInt(), singleByte[1].toInt() ))
                }
            }
        }
        return result
    }


    /**
     * 来电震动
     * @param type Int 来电事件类型
     */
    suspend fun callEvent(type: Int) {
        // Only whether a reply arrived is checked here; its code and body are not read.
        val result = Ktx.runIo { callEventResult(type) }.tryAwait<ByteArray>()
        if (result != null) {
            logBx("来电事件发送成功")
        } else {
            logBx("来电事件发送失败")
        }
    }

    /**
     * 创建高低预警
     * @param model VibrateWainingModel
     */
    suspend fun warningSet(model: VibrateWainingModel): Boolean {
        val result =
            Ktx.runIo { warningSetResult(model) }.tryAwait<ByteArray>()
        logBx("当前健康预警类型 =${model.type}  结果code ${result?.get(2)}")
        // Byte 2 is read as in insert: 1 means taken, and a null reply returns false.
        return result?.let { it[2].toInt() == 1 } ?: false
    }

    /**
     * 查询高低预警
     * @param type Int 预警类型
     */
    suspend fun getWaining(type: Int): List<VibrateWainingModel> {
        val result = mutableListOf<VibrateWainingModel>()
        val data =
            Ktx.runIo { getWainingResult(type) }.tryAwait<ByteArray>()
        if (data != null) {
            if (data.size > 3) {
                val list = data.split(intArrayOf(2, 1, data.size - 3))
                // Records are 8 bytes each, and leftover bytes are dropped, so a 17-byte body
                // yields 2 warnings.
                val count = list[2].size / 8
                logBx("查询的预警类型 =${type}, 结果个数= $count")
                for (c in 0 until count) {
                    val single = ByteArray(8)
                    System.arraycopy(list[2], c * 8, single, 0, 8)
                    // 当前分组 这一组数据
                    val newData = single.split(intArrayOf(1, 1, 2, 1, 2, 1))
                    val ttype = newData[0].toIntBig()
                    val highTurnOn = newData[1].toIntBig()
                    val highValue = newData[2].toIntBig()
                    val lowTurnOn = newData[3].toIntBig()
                    val lowValue = newData[4].toIntBig()
                    logBx("预警数据  类型 =$type 过高开关 =$highTurnOn 过高值 =$highValue 过低开关 =$lowTurnOn 过低值 =$lowValue")
                    result.add(VibrateWainingModel(ttype , highTurnOn , highValue , lowTurnOn , lowValue))
                }
            }
        }
        return result
    }

    // 获取闹钟
    suspend fun getAllAlarm() = AlarmHelper.getAllAlarm()

    // 设置闹钟
    suspend fun setAlarm(alarm: AlarmModel) = AlarmHelper.setAlarm(alarm)


    /*
     * The ring's vibration settings: 0x87 0x01 type/status pairs (answer 0x88 0x01, 1 in byte 2
     * when taken), 0x87 0x02 type (answer 0x88 0x02, 1 byte code, then type/status pairs),
     * 0x87 0x03 call event, 0x87 0x04 warning (answer 0x88 0x04, 1 in byte 2 when taken),
     * 0x87 0x05 type (answer 0x88 0x05, 1 byte code, then 8 bytes a warning).
     */
    private fun insertResult(list: List<VibrateToggleModel>, dataReq: ByteArray): ByteArray? =
        BtHelper.requestHex(byteArrayOf(0x87.toByte(), 0x01) + dataReq, byteArrayOf(0x88.toByte(), 0x01))

    /**
     * The type is cut to its low 8 bits by toByte.
     */
    private fun queryResult(type: Int): ByteArray? =
        BtHelper.requestHex(byteArrayOf(0x87.toByte(), 0x02, type.toByte()), byteArrayOf(0x88.toByte(), 0x02))

    private fun callEventResult(type: Int): ByteArray? =
        BtHelper.requestHex(byteArrayOf(0x87.toByte(), 0x03, type.toByte()), byteArrayOf(0x88.toByte(), 0x03))

    /**
     * Each threshold is sent high byte first and limited to 16 bits, so 300 becomes 0x01 0x2C.
     * This is the same byte order getWaining reads back.
     */
    private fun warningSetResult(model: VibrateWainingModel): ByteArray? =
        BtHelper.requestHex(
            byteArrayOf(
                0x87.toByte(), 0x04, model.type.toByte(), model.highTurnOn.toByte(),
                (model.highValue shr 8).toByte(), model.highValue.toByte(), model.lowTurnOn.toByte(),
                (model.lowValue shr 8).toByte(), model.lowValue.toByte()
            ), byteArrayOf(0x88.toByte(), 0x04)
        )

    private fun getWainingResult(type: Int): ByteArray? =
        BtHelper.requestHex(byteArrayOf(0x87.toByte(), 0x05, type.toByte()), byteArrayOf(0x88.toByte(), 0x05))
}
