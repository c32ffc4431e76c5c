/*
 * Parses a buffer of back-to-back emotion packets from the ring into timestamped PPI interval
 * lists, then builds an EmotionModel for each packet newer than a given measure time. Each packet
 * is a 16-byte header followed by PPI intervals. handlePpiData walks the buffer packet by packet,
 * using getPktDataLength to read each packet's 2-byte big-endian length at its start. It skips
 * header-only packets, sends each new packet's intervals to EmotionHttp.request on an IO task and
 * maps the first result through MoodAlgorithm. The little-endian length reader is not called
 * within this object.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.aizo.ble.ext.tryAwait
import com.android.ktx.coroutinescope.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toIntSmall
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.be.BeDataReceive
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.bean.EmotionAlgoResult
import com.obdevex.ringsdk.bean.EmotionModel
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toDataString
import com.obdevex.ringsdk.ext.toJsonString
import com.brinobex.product.util.runMain

/**
 * Be环原始PPI数据解析工具
 */
object BePpiDataUtil {


    /**
     * Returns 0 when the buffer is shorter than one header or a zero length is read. Returns 1
     * when the next declared length runs past the buffer end, which is also how a fully consumed
     * buffer ends. Suspends while each analysis request runs.
     */
    suspend fun handlePpiData(
        dataType: Int,
        pktBytes: ByteArray, lastMeasureId: Long,
    ): Int {
        logBx(this, "情绪PPI数据解析, 数据块总长度=${pktBytes.size}")
        // A buffer shorter than 16 bytes cannot hold even one packet header.
        if (pktBytes.size < 16) return 0
        val moods = mutableListOf<EmotionModel>()
        /** 数据提取拷贝起始位置 */
        var pktStartPos = 0

        /** 数据块数据标识块长度 */
        var pktDataLen = getPktDataLength(pktBytes, pktStartPos)
        var count = 0

        logBx(this, "开始解析情绪PPI数据, 数据起始位置=${pktStartPos}, 数据块长度=${pktDataLen}")

        while (true) {
            // Example: a 40-byte buffer holding two 20-byte packets. After the second packet
            // pktStartPos is 40, no new length is read, and the stale length 20 gives 60 > 40, so
            // the method returns 1.
            if ((pktStartPos + pktDataLen) > pktBytes.size) {
                runMain { moods }.await()
                return 1
            }
            /*** 本情绪包的总长度 */
            if (pktDataLen == 0) {
                logBx(this, "数据长度为0, 结束情绪数据处理, 当前位置=${pktStartPos}")
                return 0
            }
            // A packet of 16 bytes or less carries only header fields. The next length is read
            // only while at least two bytes remain, so the copy in getPktDataLength stays in
            // bounds.
            if (pktDataLen <= 16) {
                /*** 存在长度,但无PPI数据的情绪包 */
                pktStartPos += pktDataLen
                if (pktStartPos + 1 < pktBytes.size) {
                    pktDataLen = getPktDataLength(pktBytes, pktStartPos)
                    logBx(this, "本情绪数据长度<=16, 无PPI数据, 直接取下一个情绪数据, 数据起始位置=${pktStartPos}, 数据块长度=${pktDataLen}")
                }
                continue
            }
            count++
            val ppiDataLen = (pktDataLen - 16)

            // Field widths are length 2, time 6, bytes per PPI 1, coefficient 1, 6 bytes not read
            // here, then the intervals. The first five add up to the 16 subtracted for ppiDataLen.
            val buffArgs = intArrayOf(2, 6, 1, 1, 6, ppiDataLen)
            val ppiDatas = mutableListOf<PpiItemBean>()
            val pktData = ByteArray(pktDataLen)
            System.arraycopy(pktBytes, pktStartPos, pktData, 0, pktDataLen)
            val splits = pktData.split(buffArgs) //分隔数据
            val measureTime = AizoComUtil.getTimeLong(splits[1])        //测量时间

            /*** 每个PPI有几个字节组成 */
            val ppiByteSize: Int
            /*** PPI数据系数(与单位相关) */
            val coefficient: Int
            //这个兼容旧的包没有这两个参数, 所以先判断,然后默认值为２和１
            if (BeDataReceive.isAllNullOrZero(splits[2]) || BeDataReceive.isAllNullOrZero(splits[3])) {
                ppiByteSize = 2
                coefficient = 1
            } else {
                ppiByteSize = splits[2].toIntBig()
                coefficient = splits[3].toIntBig()
            }
            val ppiData = splits[5]//PPI数据内容
            logBx(this, "第${count}个情绪数据, 数据起始位置=${pktStartPos}, 测量时间=${measureTime}, 数据块长度=${pktDataLen}, 单PPI数据字节数=${ppiByteSize}, PPI数据系数=${coefficient}, PPI数据长度=${ppiDataLen}")
            /*** PPI数据个数*/

            val ppiCount = if (ppiByteSize > 0) ppiData.size.div(ppiByteSize) else 0
            var lastTimeTemp = measureTime//用于计算PPI时间
            // Each interval is read big-endian, scaled by coefficient and added to a running time,
            // so an item's time marks the end of its interval. Example: measureTime 1000 with raw
            // values 800 and 820 and coefficient 1 gives times 1800 and 2620. Trailing bytes that
            // do not fill a whole interval are ignored, and a zero ppiByteSize yields no items.
            for (i in 0..(ppiCount - 1)) {
                val value = ByteArray(ppiByteSize)
                System.arraycopy(ppiData, i * ppiByteSize, value, 0, value.size)
                val ppiValue = value.toIntBig() * coefficient
                lastTimeTemp += ppiValue.toLong()
                val item = PpiItemBean(lastTimeTemp.toString(), ppiValue.toString())
                ppiDatas.add(item)
            }
            logBx(
                this,
                "第${count}个情绪数据, 数据起始位置=${pktStartPos}, 测量时间=${
                    toDataString(
                        measureTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                }, 数据块长度=${pktDataLen}, PPI数据长度=${ppiDataLen}, PPI数据个数=${ppiDatas.size}, PPI数据=${ppiDatas.toJsonString()}"
            )
            //当前拿到的动态里面的时间已经小于最新的时间了证明数据已经同步过, 暂时没有新数据, 不需要请求接口
            if (measureTime <= lastMeasureId) {
                logBx(this, "本地时间已经回调过，measureTime ${measureTime}")
            } else {
                logBx(this, "请求upmood分析API")
                //先排序这里排序一下
                if (ppiDatas.size > 1) {
                    // Times are stored as strings, so they are converted to Long to sort
                    // numerically rather than lexically.
                    ppiDatas.sortWith(compareBy { it.time.toLong() })
                }

                // The request runs through Ktx.runIo. When tryAwait yields null, this packet adds
                // no mood and parsing moves on to the next packet.
                val task =
                    Ktx.runIo {
                        EmotionHttp.request(
                            ppiDatas
                        )
                    }

                val upmood = task.tryAwait<List<EmotionAlgoResult>>()
                if (upmood != null) {
                    // Only the first analysis result is used for this packet.
                    val item = upmood[0]
                    val stressRaw = item.stress_level
                    val stressRawLabel = item.stress_label
                    val valenceRaw = item.valence_level
                    val emotionRawLabel = item.emotion_label

                    val valence = MoodAlgorithm.UpmoodValenceMap(valenceRaw)

                    val stress = MoodAlgorithm.UpmoodStressMap(stressRaw)
                    val emotionLabel = MoodAlgorithm.emotionLabel2EmotionLevel(emotionRawLabel)

                    // Fatigue combines the raw stress level with the mapped valence, not the
                    // mapped stress.
                    val fatigue = MoodAlgorithm.calcuFatigue(stressRaw, valence)
                    val fatiqueLabel = MoodAlgorithm.fatigue2FatigueLevel(fatigue)
                    val daySec = measureTime.cleanDay()

                    logBx(
                        this,
                        "第${count}个情绪数据分析结果, 测量时间=${
                            toDataString(
                                measureTime,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        }, stressRaw=${stressRaw}, stress=${stress}, stressLabel=${stressRawLabel}, valenceRaw=${valenceRaw}, valence=${valence}, emotionLabel=${emotionRawLabel}, emotionLevel=${emotionLabel}, fatigue=${fatigue}, fatigueLevel=${fatiqueLabel}"
                    )

                    // The model is tagged with whatever currentMac holds at this moment, and it
                    // carries both the exact measure time and the day value from cleanDay.
                    val mood = EmotionModel(
                        currentMac,
                        measureTime,
                        daySec,
                        stress,
                        valence,
                        emotionLabel,
                        fatigue
                    )
                    logBx(this, "生成Mood对象, 测量时间=${toDataString(measureTime, "yyyy-MM-dd HH:mm:ss")}")
                    moods.add(mood)
                    logBx(this, "保存数据成功, 测量时间=${toDataString(measureTime, "yyyy-MM-dd HH:mm:ss")}")
                }
            }

            // This runs for both old and new packets, so skipped packets still advance the
            // position.
            pktStartPos += pktDataLen           //下标移动到下一个数据开始位置
            if (pktStartPos + 1 < pktBytes.size) {
                pktDataLen = getPktDataLength(pktBytes, pktStartPos)
                logBx(
                    this,
                    "下一个情绪数据, 数据起始位置=${pktStartPos}, 数据块长度=${pktDataLen}"
                )
            } else {
                logBx(this, "数据长度已越界, 结束情绪数据处理, 当前位置=${pktStartPos}")
            }
        }
    }

    /**
     * 获取块数据长度
     */
    fun getPktDataLength(pktBytes: ByteArray, startIndex: Int): Int {
        // The caller must leave at least two bytes from startIndex, or System.arraycopy throws
        // IndexOutOfBoundsException.
        val buff = ByteArray(2)
        System.arraycopy(pktBytes, startIndex, buff, 0, buff.size)
        return buff.toIntBig()
    }

    /**
     * 获取块数据长度
     */
    fun getPktDataLength_LittleEnd(pktBytes: ByteArray, startIndex: Int): Int {
        // Same two-byte read as getPktDataLength, but decoded with toIntSmall instead of
        // big-endian.
        val buff = ByteArray(2)
        System.arraycopy(pktBytes, startIndex, buff, 0, buff.size)
        return buff.toIntSmall()
    }
}
