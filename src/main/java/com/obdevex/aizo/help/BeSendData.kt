/*
 * Takes raw packets from a band, reads the first two bytes as a hex command and handles each
 * packet in its own coroutine. The handler parses the payload and forwards readings to
 * AizoBtCommend, or answers the device with a reply packet. Sleep data comes in stages: a summary
 * (7575) is kept in tempSleepTotal, detail records (9595) are added to sleepInfoList, and an end
 * marker (9596) checks both and sends them together. Sport packets go to SportSendHelp. Each
 * handler runs inside ErrorReturningAwait, so an exception is logged rather than passed on.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.bean.BlePkgByte
import com.obdevex.aizo.ble.ext.alogI
import com.obdevex.aizo.ble.util.AizoLog
import com.android.ktx.coroutinescope.IAwait
import com.obdevex.aizo.ble.util.TimeUtil
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.BtDials
import com.obdevex.aizo.ext.OtherWise
import com.obdevex.aizo.ext.Success
import com.obdevex.aizo.ext.allDialsBean
import com.obdevex.aizo.ext.cleanDay
import com.obdevex.aizo.ext.sleepDetail
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.status
import com.obdevex.aizo.ext.stepInfo
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.sdk.bean.CurrentDials
import com.obdevex.aizo.sdk.bean.SleepDetail
import com.obdevex.aizo.sdk.bean.SleepTotal
import com.obdevex.aizo.sdk.bean.StepInfo
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.BtSendUtil
import com.obdevex.aizo.util.ByteUtil
import kotlinx.coroutines.delay

class BeSendData(val aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {

    /**
     * Created on first use with the same AizoBtCommend; its pending sport state is cleared in
     * destory along with the sleep state.
     */
    internal val sportSendHelp: SportSendHelp by lazy { SportSendHelp(aizoBtCommend) }

    /**
     * Byte widths of one 4-byte history record: one value byte, a two-byte big-endian interval,
     * then one byte that is not read.
     */
    internal val INT_ARRAY_SPLIT_121 = intArrayOf(1, 2, 1)
    /**
     * Layout of a real-time reading: two-byte command, six-byte timestamp, one value byte.
     */
    internal val INT_ARRAY_SPLIT_261 = intArrayOf(2, 6, 1)

    /**
     * Clears the sleep and sport data that is built up across several packets, so a later
     * connection does not finish an earlier partial sync.
     */
    override fun destory() {
        super.destory()
        resetSleepData()
        sportSendHelp.resetSportData()
    }
    fun operateHexData(pkgByte: BlePkgByte) {
        val data = pkgByte.bytes ?: return
        // The packet is dropped unless this split gives exactly one piece; that piece is the
        // command prefix.
        val subArrays = split(data, intArrayOf(2))
        if (subArrays.size != 1) return
        // This hex text is the key that OperateHexDataBlock matches; for example, bytes 0x71 0x62
        // give "7162".
        val hexCommand = subArrays[0].toHex(false)
        alogI(hexCommand, "Receive.CMD")
        // Each packet gets its own coroutine, so a handler that suspends (the 9596 delay) does not
        // stop later packets from being handled.
        aLifeScope.launch {
            ErrorReturningAwait(OperateHexDataBlock(hexCommand, data, this@BeSendData)).await()
        }
    }

    /***
     * 发送心率数据
     */
    internal fun sendHeartRateData(timeMillis: Long, heartRate: Int, isImmediate: Boolean = true) {
        // Readings that BtSendUtil rejects are dropped before logging. isImmediate stays true for
        // live packets; the history handlers pass false.
        if (!BtSendUtil.isAvailHr(heartRate)) return

        alogI("检测时间：${TimeUtil.getDateTimeToSecond(timeMillis)}，心率值：$heartRate，实时数据：$isImmediate")
        aizoBtCommend.sendHeartRateData(timeMillis, heartRate, isImmediate)
    }

    /**
     * 发送压力数据
     */
    internal fun sendPressureData(timeMillis: Long, pressure: Int, isImmediate: Boolean = true) {
        if (!BtSendUtil.isAvailPre(pressure)) return
        alogI("检测时间：${TimeUtil.getDateTimeToSecond(timeMillis)}，压力值：$pressure，实时数据：$isImmediate")
        aizoBtCommend.sendPressureData(timeMillis, pressure, isImmediate)
    }

    /**
     * 发送血氧数据
     */
    internal fun sendBloodOxygenData(timeMillis: Long, bloodOxygen: Int, isImmediate: Boolean = true) {
        if (!BtSendUtil.isAvailBo(bloodOxygen)) return
        alogI("检测时间：${TimeUtil.getDateTimeToSecond(timeMillis)}，血氧值：$bloodOxygen，实时数据：$isImmediate")
        aizoBtCommend.sendBloodOxygenData(timeMillis, bloodOxygen, isImmediate)
    }

    /**
     * Detail records gathered from 9595 packets until 9596 ends the sync; cleared by
     * resetSleepData.
     */
    internal val sleepInfoList by lazy { arrayListOf<SleepDetail>() }
    /**
     * Latest 7575 summary; each new summary packet replaces it.
     */
    internal var tempSleepTotal: SleepTotal? = null

    /**
     * 整体睡眠数据
     */
    internal fun sendSleepData(sleepTotal: SleepTotal?, detailList: List<SleepDetail>?) {
        // Nothing is sent without detail records, even if a summary is present.
        if (detailList == null || detailList.isEmpty()) return
        aizoBtCommend.sendSleepData(sleepTotal, detailList)
        if (AizoLog.debug) {
            alogI("sleepTotal=$sleepTotal")
            alogI(detailList.size, "detailList.size")
            for (i in detailList.indices) {
                alogI("$i=${detailList[i]}")
            }
        }
    }

    internal fun resetSleepData() {
        tempSleepTotal = null
        sleepInfoList.clear()
    }

    internal fun sendStepData(stepInfo: StepInfo) {
        // A step record with a zero or negative timestamp is ignored.
        if (stepInfo.timeMillis <= 0) return
        alogI(stepInfo.step, "步数")
        aizoBtCommend.sendStepData(stepInfo)
    }

    /**
     * 发送紧急信息
     */
    internal fun sendEmergencyData(timeMillis: Long, type: Int) {
        alogI("紧急信息时间：${TimeUtil.getDateTimeToSecond(timeMillis)}，报警类型：$type")
        aizoBtCommend.sendEmergencyData(timeMillis, type)
    }

    /**
     * 处理设备上报的指令
     */
    internal inner class OperateHexDataBlock(val cmd: String, val bytes: ByteArray, val sendData: BeSendData) : IAwait<Unit> {

        override suspend fun await() {
            // A command that matches no branch is ignored.
            when (cmd) {
                "2001" -> {
                    // A two-byte packet carries no flag and does nothing. A third byte of 0x01
                    // starts the phone search; any other value stops it.
                    if (bytes.size > 2) {
                        if (bytes[2].toInt() == 0x01) {
                            //查找手机
                            sendData.aizoBtCommend.startFindPhone()
                        } else {
                            //取消查找手机
                            sendData.aizoBtCommend.stopFindPhone()
                        }
                    }
                }
                "AA01" -> {
                    //回复设备
                    sendData.aizoBtCommend.requestHex(byteArrayOf(0xAA.toByte(), 0x02.toByte()))
                }
                "7979" -> {
                    // 14 bytes is the sum of the split widths 2+1+6+1+2+2, so every piece read
                    // below exists.
                    if (bytes.size < 14) return
                    //紧急信息
                    val byteArrays = split(bytes, intArrayOf(2, 1, 6, 1, 2, 2))
                    val time = AizoComUtil.getTimeLong(byteArrays[2])
                    // Piece 1 is the one-byte alarm type and piece 2 is the six-byte time.
                    sendData.sendEmergencyData(time, byteArrays[1].toIntBig())
                    // Acknowledges the alarm by sending 0x39 0x39 followed by the same type byte.
                    sendData.aizoBtCommend.requestHex(ByteUtil.concatAll(byteArrayOf(0x39.toByte(), 0x39.toByte()), byteArrays[1]))
                }
                "7162" -> {//正常压力数据返回
                    // Separates the two-byte command from the record payload.
                    val split = split(bytes, intArrayOf(2, bytes.size - 2))
                    if (split.size < 2) return
                    val byteArray = split[1]
                    val byteSize = 4
                    if (!BtSendUtil.checkArray(byteArray, byteSize)) return
                    // Integer division; for example, a 12-byte payload gives three records at
                    // offsets 0, 4 and 8.
                    val allSize = byteArray.size / byteSize
                    for (i in 0 until allSize) {
                        val dayInt = ByteArray(byteSize)
                        System.arraycopy(byteArray, (i * byteSize), dayInt, 0, byteSize)
                        // The pressure interval is multiplied by 30 before getDeviation. The blood
                        // oxygen and heart rate history handlers pass it unscaled.
                        val subArray1 = split(dayInt, INT_ARRAY_SPLIT_121)
                        //获取时间间隔并纠正误差时间
                        val timeDeviation = BtSendUtil.getDeviation(subArray1[1].toIntBig() * 30)
                        //检测时间不能超过当前时间
                        if (timeDeviation < System.currentTimeMillis()) {
                            // Records whose corrected time is not before now are skipped, and
                            // readings that fail the validity check are dropped inside
                            // sendPressureData.
                            sendData.sendPressureData(timeDeviation, subArray1[0].toIntBig(), false)
                        }
                    }
                }
                "7262" -> {//正常血氧数据返回
                    val split = split(bytes, intArrayOf(2, bytes.size - 2))
                    if (split.size < 2) return
                    val byteArray = split[1]
                    val byteSize = 4
                    if (!BtSendUtil.checkArray(byteArray, byteSize)) return
                    val allSize = byteArray.size / byteSize
                    for (i in 0 until allSize) {
                        val dayInt = ByteArray(byteSize)
                        System.arraycopy(byteArray, (i * byteSize), dayInt, 0, byteSize)
                        val subArray1 = split(dayInt, INT_ARRAY_SPLIT_121)
                        //获取时间间隔并纠正误差时间
                        val timeDeviation = BtSendUtil.getDeviation(subArray1[1].toIntBig())
                        //检测时间不能超过当前时间
                        if (timeDeviation < System.currentTimeMillis()) {
                            sendData.sendBloodOxygenData(timeDeviation, subArray1[0].toIntBig(), false)
                        }
                    }
                }
                "7171" -> {//实时心率数据返回
                    // Piece 1 is the six-byte time and piece 2 the value; it is sent as a live
                    // reading through the default isImmediate.
                    val split = split(bytes, INT_ARRAY_SPLIT_261)
                    if (split.size < 3) return
                    sendData.sendHeartRateData(AizoComUtil.getTimeLong(split[1]), split[2].toIntBig())
                }
                "7272" -> {//实时血氧数据返回
                    val split = split(bytes, INT_ARRAY_SPLIT_261)
                    if (split.size < 3) return
                    sendData.sendBloodOxygenData(AizoComUtil.getTimeLong(split[1]), split[2].toIntBig())
                }
                "7172" -> {//实时压力数据返回
                    val split = split(bytes, INT_ARRAY_SPLIT_261)
                    if (split.size < 3) return
                    sendData.sendPressureData(AizoComUtil.getTimeLong(split[1]), split[2].toIntBig())
                }
                "7373" ->//实时计步数据返回
                    stepInfo(bytes)?.let { sendData.sendStepData(it) }
                "7878" -> {//手环状态信息返回
                    // Byte 2 is a subtype, and only 0x02 is treated as a status report carrying
                    // the battery level.
                    val arrays = split(bytes, intArrayOf(2, 1))
                    if (arrays.size < 2) return
                    if (arrays[1].toIntBig() == 0x02) {
                        //手环状态信息
                        status(bytes)?.let { sendData.aizoBtCommend.sendBattery(it.electricity) }
                    }
                }
                "2027" -> {//收到所有表盘
                    // Byte 2 is the total number of dials the device announces; the rest is
                    // 18-byte dial records.
                    val byteArrays = split(bytes, intArrayOf(2, 1, bytes.size - 3))
                    if (byteArrays.size < 3) return
                    //表盘总个数
                    val allSize = byteArrays[1].toIntBig()
                    BtDials.allDialSize = allSize
                    val allDialByte = byteArrays[2]
                    val onceSize = 18 // 每个表盘18字节
                    // For example, 54 record bytes give three dials, and any trailing bytes short
                    // of 18 are ignored.
                    val allSize1 = allDialByte.size / onceSize
                    val allData = arrayListOf<CurrentDials>()
                    for (i in 0 until allSize1) {
                        val dayInt = ByteArray(onceSize)
                        System.arraycopy(allDialByte, (i * onceSize), dayInt, 0, onceSize)
                        // Records that allDialsBean cannot parse are skipped, so they do not count
                        // toward the total.
                        val byBean = allDialsBean(dayInt, aizoBtCommend.mac)
                        byBean?.let { allData.add(it) }
                    }
                    // BtDials.allDials grows across successive 2027 packets. Completion is logged
                    // only when its size equals the announced total.
                    BtDials.allDials.addAll(allData)
                    if (allSize == BtDials.allDials.size) {
                        alogI("接收完所有表盘")
                        Success(Unit)
                    } else OtherWise
                }
                "3101" -> sendData.aizoBtCommend.needWeather(days = 1)//接收到获取天气的请求
                "3102" -> sendData.aizoBtCommend.needWeather(days = 2)//接收到获取天气的请求
                "3103" -> sendData.aizoBtCommend.needWeather(days = 3)//接收到获取天气的请求
                "3111" -> sendData.aizoBtCommend.needWeather(days = 4)//接收到获取天气的请求
                "100A", "2009" -> {//接收重置手环
                    // The reset is sent before the connection is dropped.
                    sendData.aizoBtCommend.sendReset()
                    sendData.aizoBtCommend.disconnect()
                }
                "7161" -> {//收到心率数据
                    // Same record layout as 7162, but the interval is used unscaled.
                    val split = split(bytes, intArrayOf(2, bytes.size - 2))
                    if (split.size < 2) return
                    val byteArray = split[1]
                    val byteSize = 4
                    if (!BtSendUtil.checkArray(byteArray, byteSize)) return
                    val allSize = byteArray.size / byteSize
                    for (i in 0 until allSize) {
                        val dayInt = ByteArray(byteSize)
                        System.arraycopy(byteArray, (i * byteSize), dayInt, 0, byteSize)
                        val subArray1 = split(dayInt, INT_ARRAY_SPLIT_121)
                        //先获取心率值
                        val heartRate = subArray1[0].toIntBig()
                        //获取时间间隔并纠正误差时间
                        val timeDeviation = BtSendUtil.getDeviation(subArray1[1].toIntBig())
                        //检测时间不能超过当前时间
                        if (timeDeviation < System.currentTimeMillis()) {
                            sendData.sendHeartRateData(timeDeviation, heartRate, false)
                        }
                    }
                }
                "7575" -> {//睡眠综合数据返回
                    // A 27-byte packet matches the first layout exactly (2+1+2+2+2+1+2+2+2+2+3+6).
                    // Any other size of at least 16 bytes uses the 28-byte layout, whose widths
                    // add up to 28.
                    if (bytes.size < 16) return
                    val hasFall = bytes.size == 27
                    val split = if (hasFall) {
                        split(bytes, intArrayOf(2, 1, 2, 2, 2, 1, 2, 2, 2, 2, 3, 6))
                    } else {
                        split(
                            bytes,
                            intArrayOf(2, 1, 2, 2, 2, 1, 2, 2, 2, 2, 3, 3, 4)
                        )
                    }
                    if (split.size < 10) return
                    // Pieces 1 to 7 are type, deep sleep, light sleep, awake, awake count, eye
                    // movement and total time, in that order.
                    val type = split[1].toIntBig()
                    val deepSleep = split[2].toIntBig()
                    val lightSleep = split[3].toIntBig()
                    val awakePast = split[4].toIntBig()
                    val awakeTimes = split[5].toIntBig()
                    val eyeMove = split[6].toIntBig()
                    val totalTime = split[7].toIntBig()
                    val dayTime = System.currentTimeMillis().cleanDay()
                    // In the 27-byte layout the start and end values are combined with today's
                    // midnight. In the other layout they are combined with the three-byte pieces
                    // 10 and 11.
                    val startTime = if (hasFall) BtSendUtil.getSleepTimeLong(
                        split[8].toIntBig(),
                        dayTime
                    ) else BtSendUtil.getSleepTimeLong(
                        split[10],
                        split[8].toIntBig().toLong()
                    )
                    val endTime = if (hasFall) BtSendUtil.getSleepTimeLong(
                        split[9].toIntBig(),
                        dayTime
                    ) else BtSendUtil.getSleepTimeLong(
                        split[11],
                        split[9].toIntBig().toLong()
                    )
                    // The date is piece 10 or piece 12, depending on the layout. Its bytes are
                    // stored as raw year, month and day values without conversion.
                    val timeByte = if (hasFall) split[10] else split[12]
                    val year = timeByte[0]
                    val month = timeByte[1]
                    val day = timeByte[2]
                    alogI("开始时间：${TimeUtil.getDateTimeToMinute(startTime)}，结束时间：${TimeUtil.getDateTimeToMinute(endTime)}")
                    val sleepSummary =
                        "睡眠综合数据，测量：$type，深睡：$deepSleep，浅睡：$lightSleep" +
                                "，清醒：$awakePast，清醒次数：$awakeTimes，总时长：$totalTime" +
                                "，开始时间时间戳：$startTime，结束时间时间戳：$endTime ;" + Unit
                    // Stamping the summary with today's midnight lets finishSleepData match it
                    // against the detail records.
                    val timeId = System.currentTimeMillis().cleanDay()
                    val sleepTotal = SleepTotal().also {
                        it.timeId = timeId
                        it.type = type
                        it.mac = sendData.aizoBtCommend.mac
                        it.deepSleep = deepSleep
                        it.lightSleep = lightSleep
                        it.awake = awakePast
                        it.eyeMovement = eyeMove
                        it.year = year
                        it.month = month
                        it.day = day
                        it.awakeTimes = awakeTimes
                        // Counts only deep and light sleep; for example, 120 deep plus 200 light
                        // gives 320, leaving out awake and eye movement.
                        it.sleepAllTime = deepSleep + lightSleep
                        it.startTimeMillis = startTime
                        it.endTimeMillis = endTime
                    }
                    // Only the latest summary is kept until the end marker arrives.
                    tempSleepTotal = sleepTotal
                }
                "9595" -> {//睡眠详细数据返回
                    val timeId = System.currentTimeMillis().cleanDay()
                    val allSplit = split(bytes, intArrayOf(2, bytes.size - 2))
                    if (allSplit.size < 2) return
                    val detailByte = allSplit[1]
                    // Each detail record is 8 bytes; for example, a 24-byte payload gives three
                    // records.
                    val sleepDetailOnceSize = 8
                    val allSize = detailByte.size / sleepDetailOnceSize
                    alogI("睡眠详细数据个数=$allSize")
                    if (allSize > 0) {
                        val detailByteSplit = split(detailByte, sleepDetailOnceSize)
                        for (temp in detailByteSplit) {
                            val hexDetail = temp.toHex(false)
                            // Records that are all 0xFF or all zero are skipped, and so are
                            // records sleepDetail cannot parse.
                            if (hexDetail == "FFFFFFFFFFFFFFFF" || hexDetail == "0000000000000000") continue
                            val sleepDetail = sleepDetail(temp, aizoBtCommend.mac) ?: continue
                            // Stamped with today's midnight, the same key as the summary, so the
                            // end check can compare them.
                            sleepDetail.timeId = timeId
                            alogI("睡眠详细数据=ID${timeId}   ${TimeUtil.getDateTimeToSecond(sleepDetail.timeMillis)}    mode=${sleepDetail.mode}    flag=${sleepDetail.flag}")
                            sleepInfoList.add(sleepDetail)
                        }
                    }
                }
                "9596" -> {//睡眠详细数据返回结束
                    // Waits 5000 ms before finishing. Packets that arrive meanwhile run in their
                    // own coroutines and can still add to sleepInfoList.
                    delay(5000)
                    finishSleepData()
                }
                "9696" -> {
                    sportSendHelp.detailData(bytes)

                }
                "9697" -> sportSendHelp.sportEnd(bytes)
                "7676" -> sportSendHelp.totalData(bytes)
                "7672" -> {//运动继续
                    // Piece 2 is a six-byte time that is echoed back. The callback runs only if
                    // the packet is long enough, because && stops at the size check.
                    val nnn = split(bytes, intArrayOf(2, 1, 6))
                    val pass = nnn.size >= 3 && aizoBtCommend.sportPursue()
                    // Reply is 0x36, a code byte (0x54 here; 0x52, 0x53 and 0x51 in the branches
                    // below), the echoed time (empty if missing), then 0x01 if the callback agreed
                    // or 0x02 otherwise.
                    aizoBtCommend.requestHex(ByteUtil.concatAll(byteArrayOf(0x36.toByte(), 0x54.toByte()), nnn.getOrNull(2) ?: ByteArray(0), byteArrayOf(if (pass) 0x01.toByte() else 0x02.toByte())))
                }
                "7673" -> {//运动结束
                    val nnn = split(bytes, intArrayOf(2, 1, 6))
                    val pass = nnn.size >= 3 && aizoBtCommend.sportEnd()
                    aizoBtCommend.requestHex(ByteUtil.concatAll(byteArrayOf(0x36.toByte(), 0x52.toByte()), nnn.getOrNull(2) ?: ByteArray(0), byteArrayOf(if (pass) 0x01.toByte() else 0x02.toByte())))
                }
                "7674" -> {//运动暂停
                    val nnn = split(bytes, intArrayOf(2, 1, 6))
                    val pass = nnn.size >= 3 && aizoBtCommend.sportPause()
                    aizoBtCommend.requestHex(ByteUtil.concatAll(byteArrayOf(0x36.toByte(), 0x53.toByte()), nnn.getOrNull(2) ?: ByteArray(0), byteArrayOf(if (pass) 0x01.toByte() else 0x02.toByte())))
                }
                "7675" -> {//运动开始
                    val nnn = split(bytes, intArrayOf(2, 1, 6))
                    val pass = nnn.size >= 3 && aizoBtCommend.sportStart()
                    aizoBtCommend.requestHex(ByteUtil.concatAll(byteArrayOf(0x36.toByte(), 0x51.toByte()), nnn.getOrNull(2) ?: ByteArray(0), byteArrayOf(if (pass) 0x01.toByte() else 0x02.toByte())))
                }
            }
        }

        /**
         * 完成睡眠信息接收
         */
        private fun finishSleepData() {
            val timeId = System.currentTimeMillis().cleanDay()
            alogI("接收睡眠数据完成")
            //判断数据是否匹配，不匹配则清除
            val tempSleepTotal = tempSleepTotal
            // A missing summary or an empty detail list discards everything gathered so far.
            if (tempSleepTotal == null) {
                alogI("睡眠数据不一致，丢弃")
                resetSleepData()
                return
            }
            if (sleepInfoList.isEmpty()) {
                alogI("睡眠数据不一致，丢弃")
                resetSleepData()
                return
            }
            // Discards the data if the summary or the first detail record was not stamped with
            // today's midnight, for example when midnight passed between the summary and the end
            // marker. Only the first detail record is checked.
            if (this@BeSendData.tempSleepTotal?.timeId != timeId || sleepInfoList[0].timeId != timeId) {
                alogI("睡眠数据不一致，丢弃")
                resetSleepData()
                return
            }
            // A copy is passed, so the clear in resetSleepData does not empty the list that was
            // sent.
            sendSleepData(tempSleepTotal, sleepInfoList.toMutableList())
            // Tells the device with 0x95 0x97 that the sleep data was accepted; this is sent only
            // when all checks pass.
            sendData.aizoBtCommend.requestHex(byteArrayOf(0x95.toByte(), 0x97.toByte()))
            resetSleepData()
        }
    }

}
