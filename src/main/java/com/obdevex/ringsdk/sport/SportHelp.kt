/*
 * Builds byte frames for a ring's workout commands, sends some of them through BtHelper, and
 * recomputes workout statistics from a list of per-sample details. The send functions each pair a
 * builder with BtHelper.requestHex and return the reply, or null if requestHex gives none. The
 * detail, detail-ACK and end-ACK functions frame a sport id the same way and discard any reply.
 * recomputeSportTotal drives computeLastOne and the two-point computeSpeed, computePace and
 * computeCadence helpers, writing results into the SportTotal and SportDetail objects it is given.
 */
package com.obdevex.ringsdk.sport

import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.SportDetail
import com.obdevex.ringsdk.bean.SportTotal
import com.obdevex.ringsdk.ext.logBx

object SportHelp {
    /**
     * Window size used by computeLastOne: once a sample has this many or more earlier samples, its
     * baseline is nine positions before it instead of the first sample.
     */
    private const val intervalsNum = 10

    /**
     * 查询正在进行的运动
     */
    fun queryOngoingSport(): ByteArray? {
        // Sends only the two-byte head with no payload. Each send function passes its own fixed
        // second argument to requestHex.
        return BtHelper.requestHex(byteArrayOf(0x96.toByte(), 0x10), 38432)
    }

    /**
     * F1开始运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     */
    fun sendSportStart(sportType: Int, startTime: Long): ByteArray? {
        // Each send function builds its frame with the matching ForRing builder, so the time bytes
        // come before the sport type byte.
        val hex = startSportForRing(sportType, startTime)
        return BtHelper.requestHex(hex, 38433)
    }

    /**
     * F1暂停运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     */
    fun sendSportPause(sportType: Int, startTime: Long): ByteArray? {
        val hex = pauseSportForRing(sportType, startTime)
        return BtHelper.requestHex(hex, 38434)
    }

    /**
     * 恢复运动
     */
    fun sendSportResume(sportType: Int, startTime: Long): ByteArray? {
        val hex = resumeSportForRing(sportType, startTime)
        return BtHelper.requestHex(hex, 38435)
    }

    /**
     * F1结束运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     */
    fun sendSportStop(sportType: Int, startTime: Long): ByteArray? {
        val hex = stopSportForRing(sportType, startTime)
        return BtHelper.requestHex(hex, 38436)
    }

    /**
     * 查询某次运动详细数据
     *
     * @param sportId
     */
    fun sendGetSportDetailData(sportId: Long) {
        logBx("发送获取运动详细数据请求报文：SportId=$sportId")
        // Uses the one-argument requestHex and ignores its result. The frame is the two-byte head
        // followed by the sport id encoded with getTimeByte.
        BtHelper.requestHex(
            ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x32), AizoComUtil.getTimeByte(sportId))
        )
    }

    /**
     * 当获取了运动详细数据包之后，需要回复ACK给手环
     *
     * @param sportId
     */
    fun sendSportDetailDataAck(sportId: Long) {
        logBx("发送运动详细数据上传ACK报文：SportId=$sportId")
        // Same framing as the detail request; only the second head byte differs.
        BtHelper.requestHex(
            ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x33), AizoComUtil.getTimeByte(sportId))
        )
    }

    /**
     * 上传运动结束请求
     *
     * @param sportId
     */
    fun sendSportDataEndAck(sportId: Long) {
        logBx("发送运动数据上传结束ACK报文：SportId=$sportId")
        // Same framing again, with its own second head byte.
        BtHelper.requestHex(
            ByteUtil.concatAll(byteArrayOf(0x96.toByte(), 0x34), AizoComUtil.getTimeByte(sportId))
        )
    }

    /**
     * F1终止运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     */
    fun sendSportAbort(sportType: Int, startTime: Long): ByteArray? {
        val hex = abortSportForRing(sportType, startTime)
        return BtHelper.requestHex(hex, 38437)
    }

    /**
     * F1开始运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun startSport(sportType: Int, startTime: Long): ByteArray {
        // The 0x36-headed builders put the one-byte sport type before the time bytes, the reverse
        // of the ForRing builders. Nothing in this object sends them.
        val head = byteArrayOf(0x36, 0x37)
        return ByteUtil.concatAll(head, sportType.toByteBig(1), AizoComUtil.getTimeByte(startTime))
    }

    /**
     * F1开始运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun startSportForRing(sportType: Int, startTime: Long): ByteArray {
        val head = byteArrayOf(0x96.toByte(), 0x11)
        // Layout: two-byte head, then startTime from getTimeByte, then the sport type as one
        // big-endian byte.
        return ByteUtil.concatAll(head, AizoComUtil.getTimeByte(startTime), sportType.toByteBig(1))
    }

    /**
     * F1暂停运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun pauseSport(sportType: Int, startTime: Long): ByteArray {
        val head = byteArrayOf(0x36, 0x38)
        return ByteUtil.concatAll(head, sportType.toByteBig(1), AizoComUtil.getTimeByte(startTime))
    }

    /**
     * F1暂停运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun pauseSportForRing(sportType: Int, startTime: Long): ByteArray {
        val head = byteArrayOf(0x96.toByte(), 0x12)
        return ByteUtil.concatAll(head, AizoComUtil.getTimeByte(startTime), sportType.toByteBig(1))
    }

    /**
     * 继续运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun resumeSport(sportType: Int, startTime: Long): ByteArray {
        val head = byteArrayOf(0x36, 0x40)
        return ByteUtil.concatAll(head, sportType.toByteBig(1), AizoComUtil.getTimeByte(startTime))
    }

    /**
     * 恢复运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun resumeSportForRing(sportType: Int, startTime: Long): ByteArray {
        val head = byteArrayOf(0x96.toByte(), 0x13)
        return ByteUtil.concatAll(head, AizoComUtil.getTimeByte(startTime), sportType.toByteBig(1))
    }

    /**
     * F1结束运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun stopSport(sportType: Int, startTime: Long): ByteArray {
        val head = byteArrayOf(0x36, 0x39)
        return ByteUtil.concatAll(head, sportType.toByteBig(1), AizoComUtil.getTimeByte(startTime))
    }

    /**
     * F1结束运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun stopSportForRing(sportType: Int, startTime: Long): ByteArray {
        val head = byteArrayOf(0x96.toByte(), 0x14)
        return ByteUtil.concatAll(head, AizoComUtil.getTimeByte(startTime), sportType.toByteBig(1))
    }


    /**
     * 终止运动
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun abortSportForRing(sportType: Int, startTime: Long): ByteArray {
        val head = byteArrayOf(0x96.toByte(), 0x15)
        return ByteUtil.concatAll(head, AizoComUtil.getTimeByte(startTime), sportType.toByteBig(1))
    }

    /**
     * 上报运动实时数据
     *
     * @param sportType 运动类型
     * @param startTime 运动开始时间
     * @return byteArr
     */
    fun getRealSportDataForRing(sportType: Int, startTime: Long): ByteArray {
        val head = byteArrayOf(0x96.toByte(), 0x36)
        // Built here but not sent by any function in this object.
        return ByteUtil.concatAll(head, AizoComUtil.getTimeByte(startTime), sportType.toByteBig(1))
    }

    /**
     * 重新计算总数运动参数
     *
     * @param sportTotal    总数
     * @param sportDetails  详细信息集合
     * @param bleSend       是否是蓝牙上传过来的数据
     */
    fun recomputeSportTotal(
        sportTotal: SportTotal,
        sportDetails: MutableList<SportDetail>,
        bleSend: Boolean = false
    ) {
        // Returning early leaves sportTotal untouched. It also avoids the maxOf and minOf calls
        // below, which throw on an empty collection.
        if (sportDetails.isEmpty()) {
            return
        }
        // Averages come from the totals, with time treated as seconds. Example: duration 1800 and
        // distance 5000 give 5 km, 30 minutes and 0.5 hours, so avgPace = 360, avgSpeed = 10 and,
        // with 3000 steps, avgCadence = 100.
        if (!bleSend) {
            val sportTime = sportTotal.duration
            val sportKM: Float = (sportTotal.distance / 1000).toFloat()
            val sportMinutes = sportTime.toFloat() / 60
            val sportHours = sportTime.toFloat() / 3600
            sportTotal.avgPace = if (sportKM.toFloat() != 0f) sportTime.toFloat() / sportKM else 0f //平均配速
            sportTotal.avgCadence =
                if (sportMinutes != 0f) (sportTotal.steps / sportMinutes).toInt() else 0 //平均步频
            sportTotal.avgSpeed = if (sportHours != 0f) sportKM / sportHours else 0f // 平均速度
            // Speed range is set only on this path; when bleSend is true the existing maxSpeed and
            // minSpeed are kept.
            sportTotal.maxSpeed = sportDetails.maxOf { it.speed } // 最大速度
            sportTotal.minSpeed = sportDetails.minOf { it.speed } // 最小速度
        }


        //获取最近intervalsNum次的速度，然后重新赋值给sportTotal
        //需要现根据当前运动详细信息中获取最新一次的速度、配速、步频，然后才能根据最大最小值运算

        if (bleSend) { //如果是蓝牙计算
            // Rewrites each detail's speed, pace and cadence in place. The first detail always
            // gets zeros because its list of earlier samples is empty.
            var count: Int = 0 //当前计算的下标位置
            for (sportInfoDetail: SportDetail in sportDetails) {
                // A view of the samples before the current one, so its size equals count. Example:
                // count 12 passes the 12 earlier samples and size 12.
                val list = sportDetails.subList(0, count)
                computeLastOne(sportInfoDetail, list, list.size)
                count++
            }
        }

        // maxPace takes the smallest nonzero pace, since a lower pace value means covering a
        // kilometre faster. minPace takes the largest pace over all details.
        if (sportDetails.any { it.pace != 0f }) { //获取所有配速不为0的数据，然后比较出最大值和最小值
            val pair = sportDetails.filter { filter ->
                filter.pace != 0f
            }
            sportTotal.maxPace = pair.minOf { v ->
                v.pace
            }

            sportTotal.minPace =
                sportDetails.maxOf { v ->
                    v.pace
                }
        } else { //上传的数据为0
            sportTotal.maxPace = 0f
            sportTotal.minPace = 0f
        }

        // Cadence range covers all details, including any with cadence 0.
        sportTotal.maxCadence =
            sportDetails.maxOf { it.cadence }
        sportTotal.minCadence =
            sportDetails.minOf { it.cadence }
    }

    /**
     * 蓝牙上传过来的数据没有存储分段运动数据，需要重新计算
     *
     * @param currentDetail     需要计算的当前对象
     * @param sportInfoDetails  之前上传的集合
     * @param size              当前下标位置
     */
    fun computeLastOne(
        currentDetail: SportDetail,
        sportInfoDetails: List<SportDetail>?,
        size: Int
    ): SportDetail {
        // With no earlier samples there is no baseline, so all three values are zeroed.
        if (sportInfoDetails == null || sportInfoDetails.isEmpty()) {
            currentDetail.speed = 0f
            currentDetail.pace = 0f
            currentDetail.cadence = 0
            return currentDetail
        }
        // With fewer than ten earlier samples, the values are measured from the very first sample,
        // which makes them cumulative from the start.
        if (size < intervalsNum) { //如果不足intervalsNum条时，计算与第一条之间得到的信息
            currentDetail.speed =
                computeSpeed(
                    currentDetail,
                    sportInfoDetails[0]
                )
            currentDetail.pace =
                computePace(
                    currentDetail,
                    sportInfoDetails[0]
                )
            currentDetail.cadence = computeCadence(
                currentDetail,
                sportInfoDetails[0]
            ).toInt()
        } else { //如果有>=intervalsNum条记录，取往前第intervalsNum-1条，然后计算
            // Example: size 12 gives index 12 - 9 = 3, nine positions before the current sample at
            // index 12.
            val preSportInfo =
                sportInfoDetails[size - (intervalsNum - 1)]
            currentDetail.speed =
                computeSpeed(currentDetail, preSportInfo)
            currentDetail.pace =
                computePace(currentDetail, preSportInfo)
            currentDetail.cadence = computeCadence(
                currentDetail,
                preSportInfo
            ).toInt()
        }
        return currentDetail
    }

    //计算配速
    fun computePace(
        currentDetail: SportDetail,
        preDetail: SportDetail
    ): Float {
        val preTime = preDetail.time
        val distDetail = ((currentDetail.dist - preDetail.dist) / 1000).toFloat()
        // Time difference per kilometre of distance difference. Zero distance gives 0 rather than
        // a division by zero.
        return if (distDetail == 0f) 0f else (currentDetail.time - preTime) / distDetail
    }

    //计算当前速度
    fun computeSpeed(
        currentDetail: SportDetail,
        preDetail: SportDetail
    ): Float {
        val preTime = preDetail.time
        val dist = ((currentDetail.dist - preDetail.dist) / 1000).toFloat()
        // Example: 1000 further units of distance over 360 time units gives 1 / 0.1 = 10.
        val timeDetail = (currentDetail.time - preTime).toFloat() / 3600
        return if (timeDetail != 0f) dist / timeDetail else 0f
    }

    //计算步频
    fun computeCadence(
        currentDetail: SportDetail,
        preDetail: SportDetail
    ): Long {
        val preTime = preDetail.time
        val cadence = (currentDetail.step.toFloat() - preDetail.step) * 60
        val timeDetail = (currentDetail.time - preTime).toFloat()
        // Steps per minute from the step difference, rounded up. Example: 25 steps over 15 seconds
        // gives 1500 / 15 = 100.
        return if (timeDetail != 0f) Math.ceil((cadence / timeDetail).toDouble()).toLong() else 0
    }

    //根据总路程和总时间计算平均速度
    fun computeSpeed(dist: Long, time: Long): Float {
        // Example: dist 5000 and time 1800 give 5 / 0.5 = 10.
        val timeDetail = time.toFloat() / 3600
        return if (timeDetail != 0f) dist.toFloat() / 1000 / timeDetail else 0f
    }

    //根据总路程和总时间计算平均配速
    fun computePace(dist: Long, time: Long): Float {
        // Example: dist 5000 and time 1800 give 1800 / 5 = 360. Zero distance returns 0.
        return if (dist != 0L) time / (dist.toFloat() / 1000) else 0f
    }

    //根据总步数和总时间计算平均步频
    fun computeCadence(steps: Long, time: Long): Long {
        val cadence = steps.toFloat()
        val timeDetail = time.toFloat() / 60
        // Example: 3000 steps over 1800 seconds gives 3000 / 30 = 100, rounded up when the result
        // is fractional.
        return if (timeDetail != 0f) Math.ceil((cadence / timeDetail).toDouble())
            .toLong() else 0
    }

    /**
     * 根据配速来计算速度
     *
     * @param pace
     * @return
     */
    fun paceToSpeed(pace: Float): Float {
        // Example: pace 6 gives 10. A zero pace returns 0 instead of dividing by zero.
        return if (pace != 0f) 60 / pace else 0f
    }

    // 根据速度来计算配速
    fun speedToPace(speed: Float): Float {
        // Uses the same 60 / x formula as paceToSpeed, so speed 10 gives 6.
        return if (speed != 0f) 60 / speed else 0f
    }

}
