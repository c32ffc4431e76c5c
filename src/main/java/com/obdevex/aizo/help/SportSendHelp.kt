/*
 * Collects workout data pushed by the device in packets, keyed by workout start time, until an end
 * packet arrives. totalData stores one summary per start time, replacing any earlier one, and
 * detailData appends per-sample records to a list under the same key. sportEnd needs both the
 * summary and at least one sample. It then sorts the samples, copies the sport type onto them,
 * sends a fixed request, removes both entries and hands the data to aizoBtCommend.sendSportData.
 * If the summary or samples are missing, the end packet is ignored and the partial data stays
 * until resetSportData clears everything.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.sdk.bean.SportDetail
import com.obdevex.aizo.sdk.bean.SportTotal
import com.obdevex.aizo.util.AizoComUtil

class SportSendHelp(val aizoBtCommend: AizoBtCommend) {
    //运动 key = 开始时间
    private val sportTotalMap by lazy { mutableMapOf<Long, SportTotal>() }
    /**
     * A list grows across many detail packets for one workout. It is emptied only by sportEnd or
     * resetSportData.
     */
    private val sportDetailListMap by lazy { mutableMapOf<Long, MutableList<SportDetail>>() }

    fun resetSportData() {
        sportTotalMap.clear()
        sportDetailListMap.clear()
    }

    /***
     * 运动汇总数据
     */
    fun totalData(bytes: ByteArray) {
        val splitBytes = bytes.split(intArrayOf())
        // Packets with fewer than 18 fields are ignored, since fields 1 through 16 are read below.
        if (splitBytes.size < 18) return
        val startTime = AizoComUtil.getTimeLong(splitBytes[2])
        // A start time of zero or less is dropped, so it never becomes a map key.
        if (startTime <= 0) return
        val sportTotal = SportTotal(startTime = startTime, mac = aizoBtCommend.mac).apply {
            sportType = splitBytes[1][0]
            this.startTime = AizoComUtil.getTimeLong(splitBytes[2])
            sportLength = splitBytes[3].toIntBig()
            // Raw distance is multiplied by 10, and speeds by 0.01, so a raw 523 becomes 5.23.
            dist = splitBytes[4].toIntBig().toFloat() * 10
            calorie = (splitBytes[5].toIntBig())
            step = (splitBytes[6].toIntBig())
            maxSpeed = (splitBytes[7].toIntBig() * 0.01).toFloat()
            avgSpeed = (splitBytes[8].toIntBig() * 0.01).toFloat()
            avgPace = (splitBytes[9].toIntBig())
            avgCadence = (splitBytes[10].toIntBig())
            hrAvg = (splitBytes[11].toIntBig())
            hrZone1 = (splitBytes[12].toIntBig())
            hrZone2 = (splitBytes[13].toIntBig())
            hrZone3 = (splitBytes[14].toIntBig())
            hrZone4 = (splitBytes[15].toIntBig())
            hrZone5 = (splitBytes[16].toIntBig())
        }
        // A repeated summary for the same start time replaces the earlier one.
        sportTotalMap.remove(startTime)
        sportTotalMap[startTime] = sportTotal
    }

    /***
     * 运动详情数据
     */
    fun detailData(bytes: ByteArray) {
        val splitBytes = bytes.split(intArrayOf())
        if (splitBytes.size < 4) return
        val detailBytes = splitBytes[3]
        val startTime = AizoComUtil.getTimeLong(splitBytes[2])

        // The detail block must be a whole number of 12-byte records, or the whole packet is
        // dropped; 36 bytes gives 3 records. The start time is not checked for being positive
        // here.
        if (detailBytes.size % 12 != 0) return
        val size = detailBytes.size / 12
        val sportDetailList = if (sportDetailListMap.containsKey(startTime)) {
            sportDetailListMap[startTime]!!
        } else {
            sportDetailListMap[startTime] = mutableListOf()
            sportDetailListMap[startTime]!!
        }

        repeat(size) {
            val indexBytes = ByteArray(12)
            System.arraycopy(detailBytes, it * 12, indexBytes, 0, 12)
            val detailList = indexBytes.split(intArrayOf())
            // This return leaves detailData itself, not just one repeat pass. Records already
            // added from this packet stay, and later ones are skipped.
            if (detailList.size < 5) return
            val sportDetail = SportDetail(startTime = startTime, mac = aizoBtCommend.mac).apply {
                timePos = detailList[0].toIntBig()
                dist = detailList[1].toIntBig().toFloat() * 10
                // Raw calories are divided by 10, so 125 becomes 12.5. Heart rate is read from
                // byte index 3 of the fifth field only.
                calorie = detailList[2].toIntBig() / 10f
                step = detailList[3].toIntBig()
                heart = byteArrayOf(detailList[4][3]).toIntBig()
            }
            sportDetailList.add(sportDetail)
        }
    }

    /***
     * 运动结束
     */
    fun sportEnd(bytes: ByteArray) {
        val splitBytes = bytes.split(intArrayOf(2, bytes.size - 2))
        if (splitBytes.size < 2) return
        val startTime = AizoComUtil.getTimeLong(splitBytes[1])

        val sportTotal = sportTotalMap[startTime] ?: return
        val sportDetailList = sportDetailListMap[startTime]
        // With a summary but no samples, the method returns and leaves the summary in the map.
        if (null == sportDetailList || sportDetailList.isEmpty()) return
        // Samples are sorted by timePos before handoff, whatever order the packets came in.
        if (sportDetailList.size > 1) sportDetailList.sortWith(compareBy { it.timePos })
        sportDetailList.forEach {
            it.sportType = sportTotal.sportType
        }

        aizoBtCommend.requestHex(requestParam = byteArrayOf(0x96.toByte(),
            0x98.toByte()))
        // Both entries are removed before sendSportData is called, but the removed list object is
        // still the one passed on.
        sportTotalMap.remove(startTime)
        sportDetailListMap.remove(startTime)
        aizoBtCommend.sendSportData(sportTotal, sportDetailList)
    }
}
