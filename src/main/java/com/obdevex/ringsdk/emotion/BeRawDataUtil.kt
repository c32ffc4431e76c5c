/*
 * Reassembles raw data that a wearable streams over Bluetooth as numbered packets, and drives the
 * acknowledgement exchange for it. A transfer starts with sendRawDataRequest, which sends the
 * request frame and records lastMeasureId. Each data packet then goes through receiveRawDataPkt,
 * which files it into a per-transfer list keyed by genPktCacheListId and answers with
 * sendRawDataAck when it sees a gap, the last packet or an ack boundary. The end notice goes to
 * receiveRawDataEndPkt, which sorts and merges the payloads, verifies the checksum, hands type
 * 0x06 data to BePpiDataUtil and discards the list. All of these steps share one map of lists held
 * by this singleton object.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toBoolean
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BeDataReceive
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.ext.cleanMillSec
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.util.TimeUtil
import java.util.Collections
import kotlin.math.pow

/**
 * Data packets share one layout: bytes 0-1 are not read, 2-7 hold the time, 8 the data type, 9 the
 * ack frequency, 10-11 the start number, 12-13 the packet number, 14 the last-packet flag, 15 the
 * payload length, and the payload starts at 16; the helpers at the bottom read those offsets
 * directly.
 */
object BeRawDataUtil {

    /**
     * Each sendRawDataRequest sets this and each end notice reads it, so a later request replaces
     * the id that an earlier transfer's PPI data is handed with.
     */
    var lastMeasureId: Long = 0

    val BT_FAST_RESPONSE_TIME = 1000L

    /**
     * 接收到的原始数据报文缓存队列
     */
    private val rawDataPktCacheMap by lazy { Collections.synchronizedMap(mutableMapOf<Long, RawDataCacheList>()) }

    /**
     * Drops every transfer's list, including lists that are still receiving.
     */
    fun resetPktCacheLists() {
        rawDataPktCacheMap.clear()
    }

    /**
     * Removes one transfer's list by its key; a later packet with that key starts a new list.
     */
    fun resetPktCacheList(pktListMapId: Long) {
        rawDataPktCacheMap.remove(pktListMapId)
    }

    /**
     * 穿戴设备发送原始数据快速请求
     */
    fun sendRawDataRequest(
            dataType: Int,
            datetime: Long,
            lastMeasureId: Long,
            pktAckFreq: Int,
            pktStartNum: Int = 0
    ) {
        this.lastMeasureId = lastMeasureId
        BtHelper.requestHex(
                ByteUtil.concatAll(
                        byteArrayOf(0xCC.toByte(), 0x21.toByte()),
                        AizoComUtil.getTimeByte(datetime),
                        dataType.toByteBig(1),
                        pktAckFreq.toByteBig(1),
                        pktStartNum.toByteBig(2),
                        byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte()),
                ),
                ""
        )
        // The key must be built from the same type and time that the packet and end handlers parse
        // from their frames, or their lookups miss this list.
        val genPktCacheListId = genPktCacheListId(dataType, datetime)
        // An existing list for the same type and time is only removed here, not rebuilt; the next
        // data packet then recreates it with that packet's own ack frequency and start number.
        if (rawDataPktCacheMap.containsKey(genPktCacheListId)) {
            resetPktCacheList(genPktCacheListId)
        } else {
            // The remaining counters start at zero and the packet list starts empty.
            rawDataPktCacheMap[genPktCacheListId] = RawDataCacheList(
                    pktListMapId = genPktCacheListId,
                    datetime = datetime,
                    dataType = dataType,
                    pktAckFreq = pktAckFreq,
                    pktStartNum = pktStartNum,
                    0,
                    0L,
                    0,
                    ArrayList(),
            )
        }
    }

    fun sendRawDataAck(dataType: Int, datetime: Long, ackPktNum: Int = 0) {
        // receiveRawDataPkt passes as ackPktNum either the first missing packet number or the
        // highest contiguous number plus one.
        BtHelper.requestHex(
                ByteUtil.concatAll(
                        byteArrayOf(0xCC.toByte(), 0x23.toByte()),
                        AizoComUtil.getTimeByte(datetime),
                        dataType.toByteBig(1),
                        ackPktNum.toByteBig(2)
                ),
                ""
        )
    }

    fun sendRawDataEndAck(dataType: Int, datetime: Long, lastPktNum: Int = 0, result: Int) {
        // receiveRawDataEndPkt sends result 2 when no list matches, with lastPktNum 0, or when the
        // checksum fails.
        BtHelper.requestHex(
                ByteUtil.concatAll(
                        byteArrayOf(0xCC.toByte(), 0x25.toByte()),
                        AizoComUtil.getTimeByte(datetime),
                        dataType.toByteBig(1),
                        lastPktNum.toByteBig(2),
                        result.toByteBig(1)
                ),
                ""
        )
    }

    /**
     * 穿戴设备接收原始数据报文：按报文序号加入缓存队列，并按需回复ACK，返回缓存队列号
     */
    fun receiveRawDataPkt(bytes: ByteArray): Long {
        "收到原始数据报文".logBx()
        // 16 bytes is the fixed header ahead of the payload; a shorter frame returns 0 without
        // touching the cache.
        if (bytes.size < 16) return 0L
        // The widths plus the remainder add up to bytes.size, so split[1] is the time, split[5]
        // the packet number and split[8] the payload.
        val split =
                bytes.split(intArrayOf(2, 6, 1, 1, 2, 2, 1, 1, bytes.size - 16))
        // An all-zero or invalid time returns 0 and nothing is cached.
        if (BeDataReceive.isAllNullOrZero(split[1])) return 0
        if (!TimeUtil.checkDataTime(split[1])) {
            "报文时间无效，停止处理.".logBx()
            return 0
        }
        val timeLong = AizoComUtil.getTimeLong(split[1])
        val dataType = split[2].toIntBig()
        val pktAckFreq = split[3].toIntBig()//几包回复一次Ack
        val pktStartNum = split[4].toIntBig()//缓存队列 开始接收的起点，报文序号
        val pktSn = split[5].toIntBig()//缓存队列 包序号，报文序号
        val isLastPkt = split[6].toIntBig() == 1 //本缓存包 是否是最后一个包，最后一个包需要关联Ack回复
        split[7].toIntBig()//缓存队列 有效数据字节数
        val genPktCacheListId = genPktCacheListId(dataType, timeLong)
        //加入缓存
        val pktCacheList =
                if (rawDataPktCacheMap.containsKey(genPktCacheListId)) {
                    rawDataPktCacheMap[genPktCacheListId]!!
                } else {
                    rawDataPktCacheMap[genPktCacheListId] =
                            RawDataCacheList(
                                    pktListMapId = genPktCacheListId,
                                    datetime = timeLong,
                                    dataType = dataType,
                                    pktAckFreq = pktAckFreq,
                                    pktStartNum = pktStartNum,
                                    0,
                                    0L,
                                    0,
                                    ArrayList(),
                            )
                    rawDataPktCacheMap[genPktCacheListId]!!
                }
        logBx(
                this,
                "原始报文缓存队列号=${genPktCacheListId}, 数据类型=${dataType}, 报文序号=${pktSn}, 几包Ack=${pktAckFreq}, 缓存队列中报文数量=${pktCacheList.pktList.size}"
        )

        // Packets numbered below the list's start number are dropped without an ack, but the key
        // is still returned.
        if (pktSn >= pktCacheList.pktStartNum) {
            insertDataList(pktCacheList, pktSn, bytes)
            // 判断报文是否连续（包含最后序号通知），如果不连续，进行ACK需要重传的报文序号
            val lastCheckSn = checkDataList(pktCacheList)
            logBx(
                    this,
                    "报文插入后，原始报文缓存队列号=${genPktCacheListId}, 数据类型=${dataType}, 缓存队列报文数量=${pktCacheList.pktList.size}"
            )
            // lastCheckSn falls below the highest stored number only when there is a gap. For
            // example, stored 1, 2 and 4 give lastCheckSn 3, which is less than 4, so ack 3 is
            // sent and the last flag and ack frequency are not checked.
            if (lastCheckSn < getPktSn(pktCacheList.pktList.last())) {
                logBx(
                        this,
                        "原始数据回复ACK，原始报文缓存队列号=${genPktCacheListId}, 数据类型=${dataType}, ACK报文序号=${lastCheckSn}, 有报文缺失！"
                )
                sendRawDataAck(pktCacheList.dataType, pktCacheList.datetime, lastCheckSn)
                pktCacheList.curAckSn = lastCheckSn
                // curAckSn and curAckTime record the latest ack, with the time passed through
                // cleanMillSec; nothing in this object reads them back.
                pktCacheList.curAckTime = cleanMillSec(System.currentTimeMillis())
                return genPktCacheListId
            }
            //判断是否是最后一个包，是的话 回复最后确认Ack，序号+1
            if (isLastPkt) {
                logBx(
                        this,
                        "原始数据回复ACK，原始报文缓存队列号=${genPktCacheListId}, 数据类型=${dataType}, ACK报文序号=${lastCheckSn + 1}, 已是最后一包！"
                )
                // With no gap, the last packet is acknowledged with the highest number plus one;
                // for example, contiguous 1 to 7 with the flag set sends 8.
                sendRawDataAck(pktCacheList.dataType, pktCacheList.datetime, lastCheckSn + 1)
                pktCacheList.curAckSn = lastCheckSn + 1
                pktCacheList.curAckTime = cleanMillSec(System.currentTimeMillis())
                return genPktCacheListId
            }// 判断是否是Ack回复的整数倍,是的话 回复确认Ack，序号+1
            // Without a gap or a last flag, an ack goes out only when the highest contiguous
            // number is a multiple of pktAckFreq. With frequency 5, packet 10 completing 1 to 10
            // sends 11; frequency 0 turns this ack off.
            if (pktAckFreq > 0 && (lastCheckSn % pktAckFreq) == 0) {
                logBx(
                        this,
                        "原始数据回复ACK，原始报文缓存队列号=${genPktCacheListId}, 数据类型=${dataType}, ACK报文序号=${lastCheckSn + 1}, ACK报文数${pktAckFreq}的整数倍！"
                )
                sendRawDataAck(pktCacheList.dataType, pktCacheList.datetime, lastCheckSn + 1)
                pktCacheList.curAckSn = lastCheckSn + 1
                pktCacheList.curAckTime = cleanMillSec(System.currentTimeMillis())
            }
        }
        return genPktCacheListId
    }

    /**
     * 收到传输结束通知后，合并缓存队列中的报文数据，PPI数据交由BePpiDataUtil处理
     * 返回1表示已处理，0表示报文无效或无对应的缓存队列
     */
    suspend fun receiveRawDataEndPkt(bytes: ByteArray): Long {
        "收到原始数据传输结束通知报文".logBx()
        // The end notice is 13 bytes: header 2, time 6, type 1, last packet number 2 and checksum
        // 2.
        if (bytes.size < 13) {
            return 0L
        }
        val ppiDataBytes =
                bytes.split(intArrayOf(2, 6, 1, 2, 2))
        if (BeDataReceive.isAllNullOrZero(ppiDataBytes[1])) return 0
        if (!TimeUtil.checkDataTime(ppiDataBytes[1])) {
            "报文时间无效，停止处理.".logBx()
            return 0
        }
        val timeLong = AizoComUtil.getTimeLong(ppiDataBytes[1])
        val dataType = ppiDataBytes[2].toIntBig()
        val lastPktNum = ppiDataBytes[3].toIntBig()//最后一个报文序号
        val checkSum = ppiDataBytes[4].toIntBig()//缓存队列 验证和
        val genPktCacheListId = genPktCacheListId(dataType, timeLong)
        logBx(this, "原始报文缓存队列号=${genPktCacheListId}, 数据类型=${dataType}, 最后一个报文序号=${lastPktNum}, CheckSum=${checkSum}")

        val pktCacheList: RawDataCacheList? =
                if (rawDataPktCacheMap.containsKey(genPktCacheListId)) {
                    rawDataPktCacheMap[genPktCacheListId]!!
                } else {
                    null
                }
        // With no matching list, an end ack with result 2 and packet number 0 is sent and 0 is
        // returned.
        if (pktCacheList == null) {
            sendRawDataEndAck(dataType, timeLong, 0, 2) //校验失败
            logBx(this, "无对应的报文缓存队列，原始报文缓存队列号=$genPktCacheListId, 数据类型=$dataType")
            return 0L
        }
        logBx(this, "原始报文缓存队列号=${genPktCacheListId}, 数据类型=${dataType}, 报文数量=${pktCacheList.pktList.size}, 最后一包序号=${lastPktNum}")
        val pktList = pktCacheList.pktList
        // Sorting by packet number before the merge puts payloads in order; checkDataList also
        // sorts the list on every data packet.
        if (pktList.size > 1) {
            pktList.sortBy { getPktSn(it) }
        }
        // Every stored packet is merged. lastPktNum from the notice is only logged and gaps are
        // not filled, so a missing packet shows up only through the checksum comparison.
        val dataCacheBytes: ByteArray = mergePktData(pktCacheList.pktList)
        logBx(this, "原始数据块合并成功：原始报文缓存队列号=${genPktCacheListId}, 数据类型=${dataType}, 数据块总字节数=${dataCacheBytes.size}")
        // On a mismatch the list is cleared and removed before 0 is returned, so a retried
        // transfer with the same type and time starts from an empty list.
        if (!checksumRawData(dataCacheBytes, checkSum)) {
            sendRawDataEndAck(dataType, timeLong, lastPktNum, 2) //校验失败
            pktCacheList.pktList.clear() //缓存队列清空
            resetPktCacheList(genPktCacheListId) //缓存队列清零
            return 0L
        }
        // Only type 0x06 is parsed; any other type that passes the checksum is discarded and still
        // returns 1.
        if(dataType != 0x06) {
            pktCacheList.pktList.clear() //缓存队列清空
            resetPktCacheList(genPktCacheListId) //缓存队列清零
        }
        else {//PPI 数据，需要处理了
            logBx(this, "解析PPI原始数据：数据块总字节数=${dataCacheBytes.size}")
            // The list is removed only after handlePpiData returns.
            BePpiDataUtil.handlePpiData(dataType, dataCacheBytes, lastMeasureId)
            pktCacheList.pktList.clear() //缓存队列清空
            resetPktCacheList(genPktCacheListId) //缓存队列清零
        }
        return 1
    }

    /**
     * 将收到的报文按报文序号从小到大顺序插入缓存队列，调用前请先判断队列是否存在
     * @param pktBytes 数据缓存报文数据， curPktNum 报文序号
     */
    fun insertDataList(pktCacheList: RawDataCacheList, curPktNum: Int, pktBytes: ByteArray): Int {
        // 如果队列为空，则插入元素并返回 0
        if (pktCacheList.pktList.size == 0) {
            // An empty list takes the packet at index 0, which also gives checkDataList the
            // non-empty list it needs.
            logBx(this, "队列为空，插入报文，报文序号=${curPktNum}，插入位置=0")
            pktCacheList.pktList.add(pktBytes)
            return 0
        }
        // 遍历链表，找到第一个大于指定元素的元素位置
        var i = 0
        var insertPos = 0
        var isDuplicate = false
        // The scan relies on the list being sorted by packet number. For example, with stored 1, 2
        // and 4, a new 3 stops at index 2 (4 > 3) and is inserted there, while a new 5 reaches the
        // last index with 4 < 5 and is inserted at 3.
        while (i < pktCacheList.pktList.size) {
            val pktSn = getPktSn(pktCacheList.pktList[i])
            // 重复数据返回
            if (pktSn == curPktNum) {
                logBx(this, "重复报文, 当前报文序号=${curPktNum}")
                // A duplicate leaves insertPos at 0, so the returned position is 0 and the list is
                // unchanged.
                isDuplicate = true
                break
            }
            // 小于插入元素的序号
            else if (pktSn < curPktNum) {
                // 在队列末尾插入，并返回位置
                if (i == pktCacheList.pktList.size - 1) {
                    insertPos = pktCacheList.pktList.size
                    logBx(this, "在队列末尾插入报文, 报文序号=${curPktNum}，插入位置=${insertPos}")
                    break
                }
            } else if (pktSn > curPktNum) {
                // 返回第一个大于插入元素的元素位置
                insertPos = i
                logBx(this, "在中间插入报文, 报文序号=${curPktNum}，插入位置=${i}")
                break
            }
            i++
        }
        // A duplicate is not inserted, so it is not stored twice.
        if (!isDuplicate && insertPos >= 0 && insertPos <= pktCacheList.pktList.size) {
            logBx(
                    this,
                    "插入前，缓存队列号=${pktCacheList.pktListMapId}, 数据类型=${pktCacheList.dataType}, 报文数量=${pktCacheList.pktList.size}, 插入报文位置=${insertPos}"
            )
            // The before and after listings are built only for logging.
            var pStr = "包序号:"
            for (pktBytes in pktCacheList.pktList) {
                pStr += ", ${getPktSn(pktBytes)}"
            }
            logBx(this, "插入前报文队列${pStr}")
            pktCacheList.pktList.add(insertPos, pktBytes)
            logBx(
                    this,
                    "插入报文缓存队列号成功，缓存队列号=${pktCacheList.pktListMapId}, 数据类型=${pktCacheList.dataType}, 报文数量=${pktCacheList.pktList.size}, 插入报文位置=${insertPos}"
            )
            pStr = "包序号:"
            for (bytes in pktCacheList.pktList) {
                pStr += ", ${getPktSn(bytes)}"
            }
            logBx(this, "插入后报文队列${pStr}")
        }
        return insertPos // 返回元素位置
    }

    /**
     * 获取队列缓存报文序号连续性，如果非连续，立即返回最小的非连续序号前的序号的下一个为ACK号，至少上层调用已经有报文存在，否则可以强制加个size为0的判断
     */
    fun checkDataList(pktCacheList: RawDataCacheList): Int {
        logBx(
                this,
                "检查报文连续性，缓存队列号=${pktCacheList.pktListMapId}, 数据类型=${pktCacheList.dataType}, 报文数量=${pktCacheList.pktList.size}"
        )
        val pktList = pktCacheList.pktList
        // Sorting here lets the gap scan compare only neighbours.
        if (pktList.size > 1) {
            pktList.sortBy { getPktSn(it) }
        }
        var pktSn = 0
        for (i in 1 until pktCacheList.pktList.size) {
            // A gap is reported as the number after the packet before it. For example, 2, 3 and 6
            // return 4 even though 5 is also missing, and 3, 4 and 5 have no gap and return 5.
            if (getPktSn(pktCacheList.pktList[i - 1]) + 1 != getPktSn(pktCacheList.pktList[i])) {
                pktSn = getPktSn(pktCacheList.pktList[i - 1]) + 1
                break
            }
        }
        // last() needs at least one packet; receiveRawDataPkt inserts one before calling this.
        pktSn = if (pktSn == 0) getPktSn(pktCacheList.pktList.last()) else pktSn
        logBx(
                this,
                "返回报文序号，缓存队列号=${pktCacheList.pktListMapId}, 数据类型=${pktCacheList.dataType}, 报文数量=${pktCacheList.pktList.size}, 返回报文序号=${pktSn}"
        )
        return pktSn // 返回报文序号
    }

    /**
     *  合并缓存数据
     */
    fun mergePktData(pktList: MutableList<ByteArray>): ByteArray {
        logBx(this, "原始数据块合并：原始报文数=${pktList.size}")
        var packet = ByteArray(0)
        for (i in pktList.indices) {
            // The declared length in byte 15 is capped by the bytes actually present after the
            // 16-byte header, so a 20-byte packet declaring 10 contributes 4. A packet shorter
            // than 16 bytes gives a length of 0 or less and contributes nothing.
            val pktDataLength = minOf(getPktDataLength(pktList[i]), pktList[i].size - 16)
            logBx(this, "原始数据块合并：第${i}个原始报文数据字节数=${pktDataLength}")

            if (pktDataLength > 0) {
                val tempPkt = ByteArray(pktDataLength)
                System.arraycopy(pktList[i], 16, tempPkt, 0, pktDataLength)
                // Payloads are appended in list order, which is why callers sort by packet number
                // first.
                packet = ByteUtil.concatAll(packet, tempPkt)
            }
        }
        return packet
    }

    /**
     *  进行Checksum 检验和
     */
    fun checksumRawData(dataCacheBytes: ByteArray, checkSum: Int): Boolean {
        var dataSum = 0
        var i = 0
        // Each two-byte pair from offset 0 is added as read by toIntBig, and an odd trailing byte
        // is left out; 5 bytes sum only the pairs at 0 and 2.
        while (dataCacheBytes.size - 2 * i >= 2) {
            val checkBytes = ByteArray(2)
            System.arraycopy(dataCacheBytes, 0 + 2 * i, checkBytes, 0, 2)
            dataSum += checkBytes.toIntBig()
            i++
        }
        // Only the value modulo 65536 is compared, so a sum of 70000 compares as 4464.
        val ackDataSum = (dataSum % 65536)
        logBx(this, "Checksum校验，当前=$ackDataSum, 收到=${checkSum}")
        return ackDataSum == checkSum
    }

    /**
     * The type sits above the 13 decimal digits left for the time, so type 6 with time 123 gives
     * 60000000000123. Two types can share a key only if a time value reaches 10^13.
     */
    fun genPktCacheListId(dataType: Int, datetime: Long): Long {
        return (dataType * 10.0.pow(13) + datetime).toLong()
    }

    /**
     * Reads bytes 12-13; a frame under 16 bytes counts as number 0.
     */
    fun getPktSn(pktBytes: ByteArray): Int {
        return if (pktBytes.size >= 16) {
            val dataBytes = ByteArray(2)
            System.arraycopy(pktBytes, 12, dataBytes, 0, 2) //第12-13个字节为报文序号
            dataBytes.toIntBig()
        } else {
            0
        }
    }

    /**
     * Reads the flag at byte 14 through toBoolean, whereas receiveRawDataPkt takes the same byte
     * from split[6] and compares it to 1.
     */
    fun isLastPkt(pktBytes: ByteArray): Boolean {
        return if (pktBytes.size >= 16) {
            pktBytes[14].toBoolean()
        } else {
            false
        }
    }

    /**
     * Byte 15 holds the declared payload length; callers cap it by the real size.
     */
    fun getPktDataLength(pktBytes: ByteArray): Int {
        return if (pktBytes.size >= 16) {
            val dataBytes = ByteArray(1)
            System.arraycopy(pktBytes, 15, dataBytes, 0, 1) //第15个字节为报文数据字节数
            dataBytes.toIntBig()
        } else {
            0
        }
    }

    /**
     * Uses the same capping as mergePktData for one packet; null means there are no payload bytes.
     */
    fun getPktData(pktBytes: ByteArray): ByteArray? {
        return if (pktBytes.size >= 16) {
            val dataLength = minOf(getPktDataLength(pktBytes), pktBytes.size - 16)
            if (dataLength > 0) {
                val dataBytes = ByteArray(dataLength.toInt())
                System.arraycopy(pktBytes, 16, dataBytes, 0, dataLength)
                dataBytes
            } else {
                null
            }
        } else {
            null
        }
    }
}
