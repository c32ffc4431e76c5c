/*
 * Decodes the ring's sport-record packets into SportTotal summaries and SportDetail samples,
 * buffering both in maps keyed by sportId, which is the start time read from the packet's six-byte
 * device time. processSportTotalData stores a summary, and processSportDetailData appends 16-byte
 * samples across as many packets as arrive. receiveSportDataEnd then joins the summary and samples
 * into a SportRecord, hands it to every registered callback, drops both buffers and sends
 * SportHelp.sendSportAbort for that record. A record is emitted only if its summary and at least
 * one sample were buffered before the end packet. receiveOngoingSport separately decodes the
 * activity currently running on the device.
 */
package com.obdevex.ringsdk.sport

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.bean.SportDetail
import com.obdevex.ringsdk.bean.SportRecord
import com.obdevex.ringsdk.bean.SportTotal
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.util.TimeUtil

/**
 * desc:Be运动记录数据处理助理类
 */
internal object BeSportDataUtil {

    /**
     * Summary per sportId. A later summary for the same id replaces the earlier one, and the entry
     * is removed once the record is emitted.
     */
    private val sportTotalMap: MutableMap<Long, SportTotal> by lazy { mutableMapOf() }
    /**
     * Samples per sportId, accumulated over several packets. A repeated packet appends its samples
     * again.
     */
    private val sportDetailListMap: MutableMap<Long, MutableList<SportDetail>> by lazy { mutableMapOf() }

    /**
     * Discards every half-received record, whether it has a summary, samples, or both.
     */
    fun resetSportData() {
        sportTotalMap.clear()
        sportDetailListMap.clear()
    }

    /**
     * 处理运动记录综合数据
     *
     * @param bytes 运动记录综合数据
     * @return 运动记录ID
     */
    fun processSportTotalData(bytes: ByteArray): Long {
        "processSportTotalData 收到运动记录综合数据".logBx("运动流程tag")
        //数据格式：int16 帧序号 + int48 Sport ID + int8 SportType + int8 运动状态 + int16 Duration + int16 Calories ...
        val segments = bytes.split(intArrayOf(2, 6, 1, 1, 2, 2, 4, 2, 2, 2, 2))
        // Index 9 (average heart rate) is the last segment read. A shorter split returns 0,
        // meaning no record.
        if (segments.size < 10) {
            return 0
        }

        val deviceTime = segments[1] as ByteArray
        // If the start time fails the device-time check, the record is aborted on the device and
        // listeners receive null. Nothing is buffered in that case.
        if (!TimeUtil.checkDeviceTime(deviceTime)) {
            val st = (segments[2] as ByteArray)[0].toInt()
            val sportId = AizoComUtil.getTimeLong(deviceTime)
            SportHelp.sendSportAbort(st, sportId)
            "运动开始时间（即运动Id）无效,发送删除记录9615，停止处理. 运动类型 = $st, 运动ID = $sportId".logBx("运动流程tag")
            callbackSportRecord(null)
            return 0
        }
        val sportId = AizoComUtil.getTimeLong(deviceTime)

        // A non-positive id is not stored, and 0 is returned as if nothing were parsed.
        if (sportId > 0) {
            val sportTotal = SportTotal()
            //创建时的零点时间，可用来归类日期
            sportTotal.date = sportId.cleanDay()
            sportTotal.sportId = sportId
            sportTotal.sportType = (segments[2] as ByteArray)[0].toInt()
            sportTotal.startTime = sportId

            // Duration is taken as seconds against a millisecond sportId. For example, 1800 gives
            // endTime = start + 1,800,000.
            sportTotal.duration = (segments[4] as ByteArray).toIntBig().toLong()
            sportTotal.endTime = sportId + sportTotal.duration * 1000

            // Calories arrive in tenths, so a raw 253 becomes 25.3.
            sportTotal.calorie = (segments[5] as ByteArray).toIntBig().toFloat() / 10f
            sportTotal.steps = (segments[6] as ByteArray).toIntBig().toLong()

            // Distance is scaled by 10, so a raw 150 becomes 1500.0. The 4-byte segment 6 holds
            // steps, and segment 8 is skipped.
            sportTotal.distance = (segments[7] as ByteArray).toIntBig() * 10f

            // Only the first byte of the two-byte segment is used as the average heart rate.
            sportTotal.avgHr = (segments[9] as ByteArray)[0].toInt()

            // Speed is derived from distance and duration. Pace is SportHelp's speedToPace result
            // multiplied by 60.
            sportTotal.avgSpeed = SportHelp.computeSpeed(sportTotal.distance.toLong(), sportTotal.duration)
            sportTotal.avgPace = (SportHelp.speedToPace(sportTotal.avgSpeed) * 60).toFloat()

            sportTotal.avgCadence = SportHelp.computeCadence(sportTotal.steps, sportTotal.duration).toInt()

            ("运动综合数据：" + "sportId=" + sportId + ", starttime=" + TimeUtil.getMonthDayTime(sportId)
                    + ", duration=" + sportTotal.duration + ", calorie=" + sportTotal.calorie
                    + ", steps=" + sportTotal.steps + ", dist=" + sportTotal.distance + ", avgPace=" + sportTotal.avgPace
                    + ", avgHr=" + sportTotal.avgHr).logBx("运动流程tag")

            // The removal followed by insertion replaces any summary already buffered for this id.
            sportTotalMap.remove(sportId)
            sportTotalMap[sportId] = sportTotal
            return sportId
        }
        return 0
    }

    /**
     * 处理单包运动记录详细数据
     *
     * @param bytes 单包运动记录详细数据
     * @return 运动记录ID
     */
    fun processSportDetailData(bytes: ByteArray): Long {
        "收到运动记录详细数据".logBx("运动流程tag")
        // The header is 2 + 6 + 1 + 9 = 18 bytes, and everything after it is the sample block.
        val segments = bytes.split(intArrayOf(2, 6, 1, 9, bytes.size - 18))
        if (segments.size < 5) {
            return 0
        }

        val sportId = AizoComUtil.getTimeLong(segments[1] as ByteArray)
        val sportType = (segments[2] as ByteArray).toIntBig()
        val onceDetails = segments[4] as ByteArray
        //需要遍历处理的运动详细数据
        if (onceDetails.size % 16 != 0) {
            return 0
        }

        val itemNum = onceDetails.size / 16

        // Fetches the list for this id or creates it, so samples from later packets join earlier
        // ones.
        val sportDetailList = if (sportDetailListMap.containsKey(sportId)) {
            sportDetailListMap[sportId]!!
        } else {
            sportDetailListMap[sportId] = mutableListOf()
            sportDetailListMap[sportId]!!
        }

        "运动详细数据条数：${itemNum}条".logBx("运动流程tag")

        for (i in 0 until itemNum) {
            //逐个遍历处理
            val oneDetailBytes = ByteArray(16)
            System.arraycopy(onceDetails, i * 16, oneDetailBytes, 0, 16)
            val oneDetails = oneDetailBytes.split(intArrayOf(6, 10))
            // A sample whose first six bytes decode to the sportId itself is skipped rather than
            // parsed.
            if (AizoComUtil.getTimeLong(oneDetails[0] as ByteArray) == sportId) {
                "第一包中错误的运动详细数据".logBx("运动流程tag")
                continue
            }
            // Items rejected by parseSportDetailBytes are silently left out of the list.
            val sportDetail = parseSportDetailBytes(sportId, sportType, oneDetailBytes)
            if (sportDetail != null) {
                sportDetailList.add(sportDetail)

                ("运动详细数据：" + "itemNum=" + (i + 1) + ", Time=" + sportDetail.time
                        + ", calorie=" + sportDetail.calorie + ", step=" + sportDetail.step
                        + ", dist=" + sportDetail.dist + ", pace=" + sportDetail.pace + ", speed=" + sportDetail.speed
                        + ", heartrate=" + sportDetail.hr).logBx()
            }
        }
        // Returns the id even when no sample from this packet was kept.
        return sportId
    }

    /**
     * 处理接收到运动完成通知
     *
     * @param bytes 运动完成通知
     * @return 运动记录ID
     */
    fun receiveSportDataEnd(bytes: ByteArray): Long {
        "receiveSportDataEnd 收到运动记录数据上传结束通知".logBx("运动流程tag")
        //数据格式：int16 帧序号 + int48 起始时间 + int16 总运动数据包数
        val segments = bytes.split(intArrayOf(2, bytes.size - 2))
        if (segments.size < 2) {
            return 0
        }

        // Everything after the frame number, including the trailing packet count, is passed to
        // getTimeLong.
        val sportId = AizoComUtil.getTimeLong(segments[1] as ByteArray)

        val sportTotal = sportTotalMap[sportId]
        val sportDetailList = sportDetailListMap[sportId]

        // Without both parts, the buffers are left untouched and 0 is returned, so a late summary
        // or detail packet can still complete the record.
        if (sportTotal != null && !sportDetailList.isNullOrEmpty()) {
            "存储运动综合数据".logBx("运动流程tag")
            ("运动综合数据：" + "sportId=" + sportId + ", duration=" + sportTotal.duration
                    + ", calorie=" + sportTotal.calorie + ", steps=" + sportTotal.steps
                    + ", dist=" + sportTotal.distance + ", avgPace=" + sportTotal.avgPace + ", avgSpeed=" + sportTotal.avgSpeed
                    + ", avgCadence=" + sportTotal.avgCadence).logBx("运动流程tag")
            "存储运动详细数据".logBx("运动流程tag")

            // Samples can arrive across packets in any order, so they are sorted by their time
            // offset before being handed out.
            if (sportDetailList.size > 1) {
                sportDetailList.sortBy { it.time }
            }
            // The max and min fields are never set in this class, so they carry whatever
            // SportTotal holds by default.
            val sportRecord = SportRecord(sportTotal.device, sportTotal.date, sportTotal.sportId,
                sportTotal.sportType, sportTotal.startTime, sportTotal.endTime,
                sportTotal.duration, sportTotal.interval, sportTotal.steps,
                sportTotal.calorie, sportTotal.distance, sportTotal.avgPace, sportTotal.maxPace,
                sportTotal.minPace, sportTotal.avgSpeed, sportTotal.maxSpeed, sportTotal.minSpeed, sportTotal.avgCadence,
                sportTotal.maxCadence, sportTotal.minCadence, sportTotal.avgHr, sportTotal.maxHr, sportTotal.minHr, sportDetailList)
            // Listeners get the record before the buffers are cleared and the abort command is
            // sent.
            callbackSportRecord(sportRecord)
            sportTotalMap.remove(sportId)
            sportDetailListMap.remove(sportId)
            //返回完成后发送高阶包删除指令
            SportHelp.sendSportAbort(sportTotal.sportType, sportId)
            return sportId
        }
        return 0
    }

    /**
     * 处理接收到设备当前正在进行运动报文
     *
     * @param bytes 设备当前正在进行运动报文
     */
    fun receiveOngoingSport(bytes: ByteArray): SportTotal? {
        "收到设备当前正在进行运动报文".logBx("运动流程tag")
        // The layout is frame number (2), an unread byte (1), sport type (1), then the start time.
        val segments = bytes.split(intArrayOf(2, 1, 1, bytes.size - 4))
        if (segments.size < 4) {
            return null
        }
        // A start time whose first three bytes are zero means no sport is running, so the method
        // returns null.
        if ((segments[3] as ByteArray)[0] == 0.toByte() && (segments[3] as ByteArray)[1] == 0.toByte() && (segments[3] as ByteArray)[2] == 0.toByte()) {
            return null
        } else {
            val sportTotal = SportTotal()
            sportTotal.sportType = (segments[2] as ByteArray).toIntBig()
            sportTotal.sportId = AizoComUtil.getTimeLong(segments[3] as ByteArray)
            ("当前运动 SportId=" + sportTotal.sportId + ", SportType=" + sportTotal.sportType).logBx("运动流程tag")
            return sportTotal
        }
    }

    /**
     * 解析SportDetail运动详细数据
     *
     * @param sportId 运动ID
     * @param sportType 运动类型
     * @param sportDetailBytes 单条运动详细数据
     * @return SportDetail
     */
    fun parseSportDetailBytes(sportId: Long, sportType: Int, sportDetailBytes: ByteArray): SportDetail? {
        // The 16-byte item splits into time offset, calorie, steps, distance, an unread field,
        // heart rate, another unread field, and pace.
        val segments = sportDetailBytes.split(intArrayOf(2, 2, 4, 2, 2, 1, 1, 2))
        if (segments.size < 8) {
            return null
        } else {
            // Rejects a time offset of 65535 or above, or a negative one, by returning null.
            if ((segments[0] as ByteArray).toIntBig() < 65535 &&
                (segments[0] as ByteArray).toIntBig() >= 0
            ) {
                val sportDetail = SportDetail()
                "解析运动详细数据".logBx("运动流程tag")
                sportDetail.sportId = sportId
                sportDetail.time = (segments[0] as ByteArray).toIntBig().toLong()
                sportDetail.calorie = (segments[1] as ByteArray).toIntBig().toFloat() / 10f
                sportDetail.step = (segments[2] as ByteArray).toIntBig().toLong()
                sportDetail.dist = (segments[3] as ByteArray).toIntBig() * 10f  //单位 0.01 km => m
                sportDetail.hr = (segments[5] as ByteArray).toIntBig()

                // Pace is divided by 60 before conversion to speed, so a raw 360 is passed as 6.0.
                sportDetail.pace = (segments[7] as ByteArray).toIntBig().toFloat()
                sportDetail.speed = SportHelp.paceToSpeed(sportDetail.pace / 60f)
                // Cadence uses the cumulative step count against the time offset of this sample.
                sportDetail.cadence = SportHelp.computeCadence(sportDetail.step, sportDetail.time).toInt()

                return sportDetail
            } else {
                return null
            }
        }
    }

    /**
     * 回调运动记录
     *
     * @param sportRecord
     */
    private fun callbackSportRecord(sportRecord: SportRecord?) {
        // Every registered callback is called in list order, including with null when the start
        // time was invalid.
        for (i in Constant.sportRecordCallback.indices) {
            Constant.sportRecordCallback[i].onSportRecord(sportRecord)
        }
    }
}
