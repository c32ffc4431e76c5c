/*
 * Decodes the ring's health frames by their second byte and passes the results to the registered
 * listener or one-shot callback. It also builds the commands that request historical records and
 * blood-oxygen measurement. A historical download has two steps: getHistoricalData sends command
 * 12, and the -127 count reply stores the expected total. Unless onlyCount is set, that reply then
 * schedules command 13, and each record reply raises mHistoricalDataIndex until it equals the
 * count. mHistoryTimeout is re-armed for 5 seconds on every request and record, and removed on a
 * zero count or the last record. Most listener calls are posted, but historical records and
 * acceleration samples are delivered on the calling thread.
 */
package lib.linktop.carering.work

import lib.linktop.carering.ICareRingManager
import lib.linktop.carering.Tools
import lib.linktop.carering.api.BoMeasureResult
import lib.linktop.carering.api.HealthApi
import lib.linktop.carering.api.HistoricalData
import lib.linktop.carering.api.OnBloodOxygenMeasurementListener
import lib.linktop.carering.api.OnHistoricalDataListener
import lib.linktop.carering.bitArrayToByte
import lib.linktop.carering.byteToBitArray
import lib.linktop.carering.loge
import lib.linktop.carering.logi
import lib.linktop.carering.packData
import lib.linktop.carering.parseState
import lib.linktop.carering.post
import lib.linktop.carering.postDelayed
import lib.linktop.carering.removePostCallback
import lib.linktop.carering.spell
import lib.linktop.carering.split
import lib.linktop.carering.toByteArrayString
import lib.linktop.carering.toHeartRate
import lib.linktop.carering.toHrv
import lib.linktop.carering.toSkinTemperature
import lib.linktop.carering.toSqrt

/**
 * 健康数据相关操作的工作者
 */
internal class HealthWorker(manager: ICareRingManager) : Worker(manager), HealthApi {

    private val tag = "HealthWorker"

    /**
     * Total record count from the latest -127 reply; compared with mHistoricalDataIndex to spot
     * the last record.
     */
    private var mHistoricalDataCount = 0
    /**
     * Start marker built by getHistoricalData from a positive beginUUID and appended to commands
     * 12 and 13; cleared after the last record or on timeout.
     */
    private var beginTsArray: ByteArray? = null
    private var onlyCount = false
    /**
     * Number of records delivered so far; reset to 0 on each count reply.
     */
    private var mHistoricalDataIndex = 0
    /**
     * Holds the last enable flag written by measureBloodOxygen; decides between start and end when
     * command 5 is acknowledged.
     */
    private var isBoMeasuring = false
    private var mOnHistoricalDataListener: OnHistoricalDataListener? = null
    private var mOnBoMeasurementListener: OnBloodOxygenMeasurementListener? = null

    private var mStepsResultCb: ((Pair<Int, Boolean>) -> Unit)? = null //计步结果数据回调
    private var mBtResultCb: ((Double) -> Unit)? = null //体表温度结果数据回调
    private var mAccResultCb: ((Triple<Int, Int, Int>) -> Unit)? = null //手表3D采样数据

    /**
     * Dispatches on data[1]; every branch reads fixed offsets, so a historical record frame must
     * hold at least 19 bytes and an acceleration frame at least 14.
     */
    override fun parseData(data: ByteArray) {
        when (data[1]) {
            // 历史数据条数
            (-127).toByte() -> {
                mHistoricalDataIndex = 0
                // The count is a two-byte value from data[2..3], and the start and end stamps are
                // three-byte values.
                val srcCount = spell(data[2], data[3])
                val startTS = spell(data[4], data[5], data[6])
                val endTS = spell(data[7], data[8], data[9])
                mHistoricalDataCount = srcCount
                mOnHistoricalDataListener?.let { lis ->
                    post { lis.onHistoricalDataStart(this@HealthWorker, startTS, endTS) }
                }
                // Only a full request with at least one record goes on to command 13; a count-only
                // request or a zero count just stops the timeout.
                if (!onlyCount && mHistoricalDataCount > 0) {
                    postDelayed {
                        getHistoricalDataReal()
                    }
                } else {
                    cancelTimeoutTask()
                }
            }

            // 历史数据
            (-126).toByte(), (-111).toByte(), (-110).toByte() -> {
                // The flag argument is true for the -111 and -110 variants and false for -126;
                // stateData[2] then selects how bytes 13 to 15 are laid out.
                val stateData = parseState(data[6], data[1] != (-126).toByte(), data[8])
                val crcData = toHeartRate(data[7])
                var hrFlag = stateData[1]

                var hr: Int

                var gestation: Int?
                var gestationS: Int

                var historicalData: HistoricalData

                var heartRateRaw: String? = null
                if (stateData[2] == 1) {
                    // Both samples must be non-zero; if either byte is 0, hr is 0 and heartRateRaw
                    // stays null.
                    if (data[13] != 0.toByte() && data[14] != 0.toByte()) {
                        //特殊处理
                        val tempHr2 = toHeartRate(data[13])
                        val tempHr3 = toHeartRate(data[14])
                        // A flag of 1 is cleared when every sample is at least 190, e.g. samples
                        // 195 and 200 turn hrFlag 1 into 0.
                        if (hrFlag == 1 && tempHr2 >= 190 && tempHr3 >= 190) {
                            hrFlag = 0
                        }
                        heartRateRaw = toRawHrData(tempHr2, tempHr3)
                        hr = toHrv(heartRateRaw, crcData)
                    } else {
                        hr = 0
                    }
                    gestationS = spell(data[15])
                    gestation = null
                } else {
                    // Entries 4 to 7 of the bit array equal to 0,1,1,1 mark the packed form:
                    // entries 0 to 2 are rebuilt into a byte that is combined with data[14] into
                    // hr, data[15] becomes gestation, and no raw string is kept.
                    val s = byteToBitArray(data[13], 8)
                    loge(tag, "" + s.contentToString())
                    if (s[4] == 0 && s[5] == 1 && s[6] == 1 && s[7] == 1) {
                        val s2 = intArrayOf(s[0], s[1], s[2])
                        val b = bitArrayToByte(s2)
                        hr = spell(data[14], b)
                        gestation = spell(data[15])
                        loge(tag, "" + hr)
                    } else {
                        // Otherwise all three bytes are treated as samples, and the 190 rule needs
                        // all three.
                        val tempHr4 = toHeartRate(data[13])
                        val tempHr5 = toHeartRate(data[14])
                        val tempHr6 = toHeartRate(data[15])
                        heartRateRaw = toRawHrData(tempHr4, tempHr5, tempHr6)
                        hr = toHrv(heartRateRaw, crcData)
                        if (hrFlag == 1 && tempHr4 >= 190 && tempHr5 >= 190 && tempHr6 >= 190) {
                            hrFlag = 0
                        }
                        gestation = null
                    }
                    gestationS = 0
                }

                // Four-byte stamp; it is multiplied by 1000 when stored, so 1,000 becomes
                // 1,000,000.
                val timestamp = spell(data[2], data[3], data[4], data[5])
                val step = spell(data[9], data[10], data[11])
                val movementStatus = stateData[0]
                val wearStatus = stateData[3]

                val skinTemperatureData = toSkinTemperature(data[16])

                val measureStatus = spell(data[17], data[18])
                // The thirteenth argument is 1 only for the -110 frame type.
                historicalData = HistoricalData(
                    timestamp * 1000L,
                    step,
                    movementStatus,
                    hrFlag,
                    wearStatus,
                    crcData,
                    heartRateRaw, //可能为null
                    hr,
                    gestationS,
                    gestation,
                    skinTemperatureData,
                    measureStatus,
                    if (data[1] == (-110).toByte()) 1 else 0,
                    stateData[4]
                )
                // The index is raised before delivery, so the first record is reported as 1; with
                // a count of 3, the third record sets finish.
                mHistoricalDataIndex++
                val finish = mHistoricalDataIndex == mHistoricalDataCount
                // Every record re-arms the 5-second timeout, so it fires only if the gap between
                // records exceeds 5 seconds.
                runTimeoutTask()
                mOnHistoricalDataListener?.apply {
                    // Called directly rather than posted, and it also receives the undecoded
                    // frame.
                    onHistoricalData(mHistoricalDataIndex, historicalData, data)
                }
                if (finish) {
                    cancelTimeoutTask()
                    mOnHistoricalDataListener?.let { lis ->
                        post {
                            lis.onHistoricalDataEnd()
                        }
                    }
                    // With the marker cleared, a later request without a positive beginUUID is
                    // sent with an empty payload.
                    beginTsArray = null
                }
            }

            // 血氧测量结果
            (-125).toByte() -> {
                // Fields come from fixed offsets; the last is a four-byte value divided by
                // 100000.0, so 150000 gives 1.5.
                val bloodOxygenResult = BoMeasureResult(
                    spell(data[6]),
                    spell(data[2]),
                    toHeartRate(data[3]),
                    toSqrt(spell(data[4], data[5])),
                    spell(data[7], data[8]),
                    spell(data[9]),
                    spell(data[10]),
                    spell(data[11], data[12], data[13], data[14]) / 100000.0
                )
                mOnBoMeasurementListener?.apply {
                    post {
                        onMeasurementResult(bloodOxygenResult)
                    }
                }
            }

            // 全天计步
            (-124).toByte() -> {
                val step = spell(data[2], data[3])

                mStepsResultCb?.apply {
                    post {
                        // The Boolean is true only when data[4] equals 1.
                        this.invoke(step to (data[4] == 1.toByte()))
                    }
                }
                // One-shot: later -124 frames are dropped until getTotalSteps stores a callback
                // again.
                mStepsResultCb = null
            }

            // 体表温度
            (-123).toByte() -> {
                val skinTemperatureData = toSkinTemperature(data[2])

                mBtResultCb?.apply {
                    post {
                        this.invoke(skinTemperatureData)
                    }
                }
                // One-shot, like the steps callback; getSkinTemperature must be called again for
                // the next reading.
                mBtResultCb = null
            }

            // 3D 加速度数据
            (-66).toByte() ->{
                // The loop runs for i = 2 and 8 (14 is past 13), so each frame yields two samples
                // of three two-byte axes.
                for (i in 2..13 step (6)) {
                    val x = Tools.parseAccData(data[i], data[i + 1])
                    val y = Tools.parseAccData(data[i + 2], data[i + 3])
                    val z = Tools.parseAccData(data[i + 4], data[i + 5])
                    mAccResultCb?.invoke(Triple(x, y, z))
                }
            }

            else -> loge(tag, "else parseData(): ${data.toByteArrayString()}")
        }
    }

    /**
     * Handles acknowledgements keyed by the command code in data[2]; every frame, known or not,
     * then goes to the base Worker.
     */
    override fun backPack(data: ByteArray) {
        when (data[2]) {
            // CMD_CTL_BO
            5.toByte() -> {
                logi(tag, "send command success: CMD_CTL_BO")
                // Only a zero status in data[4] notifies the listener, and isBoMeasuring as read
                // when the post runs chooses start or end.
                if (data[4] == 0.toByte()) {
                    mOnBoMeasurementListener?.let { lis ->
                        post {
                            if (isBoMeasuring) {
                                lis.onMeasurementStart()
                            } else {
                                lis.onMeasurementEnd()
                            }
                        }
                    }
                }
            }

            // CMD_GET_HISTORICAL_DATA_COUNT
            12.toByte() -> {
                logi(tag, "send command success: CMD_GET_HISTORICAL_DATA_COUNT")
            }

            // CMD_GET_HISTORICAL_DATA
            13.toByte() -> {
                // The count comes from data[4]; when it is 1 and data[5] is positive it becomes 2
                // + data[5], e.g. data[5] = 3 gives 5.
                var count = data[4].toInt()
                val lastCount = data[5]
                if (count == 1 && lastCount > 0) {
                    count = count + lastCount + 1
                }
                if (count > 0) {
                    // A positive count stops the timeout; the next record re-arms it.
                    cancelTimeoutTask()
                    mOnHistoricalDataListener?.let { lis ->
                        post {
                            lis.onHistoricalDataCount(count)
                        }
                    }
                }
                logi(tag, "send command success: CMD_GET_HISTORICAL_DATA ${data[4]}, ${data[5]}")
            }

            // CMD_CLEAR_HISTORICAL_DATA
            14.toByte() -> {
                logi(tag, "send command success: CMD_CLEAR_HISTORICAL_DATA")
            }

            else -> loge(tag, "else backPack(): ${data.toByteArrayString()}")
        }
        super.backPack(data)
    }

    override fun setOnHistoricalDataListener(listener: OnHistoricalDataListener?) {
        mOnHistoricalDataListener = listener
    }

    /**
     * Sets onlyCount for the coming -127 reply and arms the timeout before sending command 12. A
     * null or non-positive beginUUID keeps any earlier beginTsArray.
     */
    override fun getHistoricalData(beginUUID: Int?, onlyCount: Boolean) {
        this.onlyCount = onlyCount
        runTimeoutTask()
        loge(tag, "beginUUID : $beginUUID")
        beginUUID?.run {
            if (this > 0) {
                // The split result is sent after a one-byte 0 prefix.
                beginTsArray = split(this, 3)
            }
        }
        val dataPack = beginTsArray?.let {
            packData(12, arrayOf(byteArrayOf(0), it))
        } ?: packData(12, byteArrayOf())
        writeData(dataPack)
    }

    override fun clearHistoricalData(result: ((Int) -> Unit)?) {
        // The result callback is registered under code 14 before the command goes out.
        addResult(14, result)
        sendCommand(14)
    }

    override fun setOnBloodOxygenMeasurementListener(listener: OnBloodOxygenMeasurementListener?) {
        mOnBoMeasurementListener = listener
    }

    override fun measureBloodOxygen(enable: Boolean, onlyHr: Boolean, result: ((Int) -> Unit)?) {
        addResult(5, result)
        // Set before writing so the command 5 acknowledgement reports start or end to match. The
        // payload's first byte is 1 to start and 0 to stop; its second byte is 0 for onlyHr and 1
        // otherwise.
        isBoMeasuring = enable
        var d = if (enable) 0x01.toByte() else 0x00.toByte()
        var d2 = if (onlyHr) 0x00.toByte() else 0x01.toByte()
        writeData(packData(5, byteArrayOf(d, d2)))
    }

    override fun isBloodOxygenMeasuring() = isBoMeasuring

    /**
     * Sends command 13 with the same optional start marker as command 12, after re-arming the
     * timeout.
     */
    private fun getHistoricalDataReal() {
        runTimeoutTask()
        val dataPack = beginTsArray?.let {
            packData(13, arrayOf(byteArrayOf(0), it))
        } ?: packData(13, byteArrayOf())
        writeData(dataPack)
    }

    /**
     * On expiry it notifies the listener, drops the start marker and removes its own pending post.
     */
    private val mHistoryTimeout = Runnable {
        mOnHistoricalDataListener?.run {
            post {
                onGetHistoricalDataTimeOut()
            }
        }
        beginTsArray = null
        cancelTimeoutTask()
    }

    fun cancelTimeoutTask() {
        removePostCallback(mHistoryTimeout)
    }

    private fun runTimeoutTask() {
        // Cancelling first keeps repeated calls from queuing several timeouts.
        cancelTimeoutTask()
        postDelayed(mHistoryTimeout, 5 * 1000L)
    }

    /**
     * Joins positive samples with commas and returns null when none is positive; e.g. (72, 0, 75)
     * gives "72,75".
     */
    private fun toRawHrData(vararg rawHr: Int): String? {
        val sb = StringBuilder()
        for (hr in rawHr) {
            if (hr > 0) {
                sb.append(hr).append(",")
            }
        }
        if (sb.isNotEmpty() && sb.endsWith(",")) {
            sb.deleteCharAt(sb.length - 1)
            return sb.toString()
        }

        return null
    }

    /**
     * 获取全天计步
     */
    override fun getTotalSteps(result: ((Pair<Int, Boolean>) -> Unit)?) {
        // Only stores the callback; no command is sent, so the next -124 frame delivers the
        // result.
        mStepsResultCb = result
    }

    /**
     * 获取体表温度
     */
    override fun getSkinTemperature(result: ((Double) -> Unit)?) {
        // The callback is stored before command 7 goes out, so the -123 reply can find it.
        mBtResultCb = result
        sendCommand(7)
    }

    /**
     * Replaces any earlier acceleration callback; null stops delivery.
     */
    override fun registerAccCb(result: ((Triple<Int, Int, Int>) -> Unit)?) {
        this.mAccResultCb = result
    }
}
