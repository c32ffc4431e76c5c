package lib.linktop.carering.work

import java.util.Calendar
import lib.linktop.carering.ICareRingManager
import lib.linktop.carering.api.HRMeasureParam
import lib.linktop.carering.api.SettingsApi
import lib.linktop.carering.logi
import lib.linktop.carering.packData
import lib.linktop.carering.post
import lib.linktop.carering.split
import lib.linktop.carering.spell
import lib.linktop.carering.toByteArrayString

/**
 * 功能设置方面的操作
 */
internal class SettingsWorker(manager: ICareRingManager) : Worker(manager), SettingsApi {
    /**
     * Log tag passed to every logi call in this worker.
     */
    private var tag = "SettingsWorker"
    /**
     * Pending callback for getChargingType. Only one request is held at a time, so a second call
     * before the reply replaces the first callback. The callback is cleared once a reply is
     * parsed.
     */
    private var mCbChargingTyp: ((Int) -> Unit)? = null
    private var mCbBloodOxygenParam: ((Pair<Int, Boolean>) -> Unit)? = null
    private var mCbHRMeasureParam: ((HRMeasureParam) -> Unit)? = null

    /**
     * Replies are dispatched on the type byte at data[1]. Each branch reads fixed byte offsets,
     * posts the pending callback through post, and then clears the field. If no callback is
     * pending, the reply is parsed and dropped.
     */
    override fun parseData(data: ByteArray) {
        when (data[1]) {
            (-121).toByte() -> {
                val typ = spell(data[14])
                mCbChargingTyp?.run {
                    post(Runnable { invoke(typ) })
                }
                // The field is cleared even when it was already null, so a later reply of this
                // type cannot re-fire an old callback.
                mCbChargingTyp = null
            }
            (-120).toByte() -> {
                var sampleRate = spell(data[17])
                // A reported sample rate of 0 is turned into 1, so callers never receive 0.
                if (sampleRate == 0)
                    sampleRate = 1
                val withSignal = data[18].toInt() == 1
                // sampleRate is a var, so it is copied into a val before the posted Runnable
                // captures it.
                val finalSampleRate = sampleRate
                mCbBloodOxygenParam?.run {
                    post(Runnable { invoke(Pair(finalSampleRate, withSignal)) })
                }
                mCbBloodOxygenParam = null
            }
            (-113).toByte() -> {
                // Offsets match the layout written by setHeartRateMeasureParam: one byte for
                // duration at 2, then three four-byte fields at 3–6, 7–10 and 11–14.
                val duration = spell(data[2])
                val samplingThreshold = spell(data[3], data[4], data[5], data[6])
                val samplingFluctuationRange1 = spell(data[7], data[8], data[9], data[10])
                val samplingFluctuationRange2 = spell(data[11], data[12], data[13], data[14])
                val hrMeasureParam = HRMeasureParam(
                    duration,
                    samplingThreshold,
                    samplingFluctuationRange1,
                    samplingFluctuationRange2
                )

                mCbHRMeasureParam?.run {
                    post(Runnable { invoke(hrMeasureParam) })
                }
                mCbHRMeasureParam = null
            }
        }
    }

    /**
     * data[2] carries the command code being acknowledged.
     */
    override fun backPack(data: ByteArray) {
        when (data[2]) {
            32.toByte() -> {
                logi(tag, "send command success: CMD_SET_WORKOUT_MODE")
            }
            2.toByte() -> {
                logi(tag, "send command success: CMD_SET_HR_BT")
            }
            3.toByte() -> {
                logi(tag, "send command success: CMD_SET_BO")
            }
            22.toByte() -> {
                logi(tag, "send command success: CMD_SET_SOS_PARAM")
            }
            4.toByte() -> {
                logi(tag, "send command success: CMD_TIMESTAMP_SYNC")
            }
            57.toByte() -> {
                logi(tag, "send command success: CMD_TEST_MODE")
            }
            29.toByte() -> {
                logi(tag, "send command success: CMD_SET_BLUETOOTH_NAME")
            }
            26.toByte() -> {
                logi(tag, "send command success: CMD_SET_CHARGING_TYPE")
            }
            60.toByte() -> {
                logi(tag, "send command success: CMD_SET_HR_MEASURE_PARAM")
            }
            61.toByte() -> {
                logi(tag, "send command success: CMD_GET_DEVICE_INFO_5")
            }
            else -> {
                logi(tag, "unknown back pack ${data.toByteArrayString()}")
                return
            }
        }
        // 所有操作命令需要回调结果
        super.backPack(data)
    }

    override fun setWorkoutMode(
        on: Boolean,
        interval: Int,
        duration: Int,
        result: ((Int) -> Unit)?,
    ) {
        // The result is registered under the same code (32) that backPack matches, and it is
        // registered before the write.
        addResult(32, result)

        val enable = if (on) 1 else 0
        // interval and duration are each packed as two bytes.
        val data = packData(
            32,
            enable.split(),
            interval.split(2),
            duration.split(2)
        )
        writeData(data)
    }

    override fun setHealthMeasurement(
        on: Boolean,
        hrInterval: Int,
        btInterval: Int,
        result: ((Int) -> Unit)?,
    ) {
        addResult(2, result)

        // Eight zero bytes sit between the on/off flag and the two 2-byte intervals.
        val data = packData(
            2,
            (if (on) 1 else 0).split(),
            ByteArray(8),
            hrInterval.split(2),
            btInterval.split(2)
        )
        writeData(data)
    }

    override fun setBloodOxygenMeasurement(
        on: Boolean,
        startHH: Int,
        startMM: Int,
        startSS: Int,
        endHH: Int,
        endMM: Int,
        endSS: Int,
        interval: Int,
        result: ((Int) -> Unit)?,
    ) {
        addResult(3, result)

        // Each time is HH, MM, SS followed by a zero pad byte. For example, 22:30:05 is written as
        // 22, 30, 5, 0.
        val data = packData(
            3,
            (if (on) 1 else 0).split(),
            byteArrayOf(
                startHH.toByte(), startMM.toByte(), startSS.toByte(), 0
            ),
            byteArrayOf(
                endHH.toByte(), endMM.toByte(), endSS.toByte(), 0
            ),
            interval.split(2)
        )
        writeData(data)
    }

    override fun setBloodOxygenParams(sampleRate: Int, withSignal: Boolean, result: ((Int) -> Unit)?) {
        // The acknowledgement for code 22 arrives in backPack under the 22 branch.
        addResult(22, result)

        val data = packData(
            22,
            sampleRate.split(),
            (if (withSignal) 1 else 0).split()
        )
        writeData(data)
    }

    /**
     * Reply is delivered through the -120 branch of parseData, which reads the rate from data[17]
     * and the flag from data[18].
     */
    override fun getBloodOxygenParams(result: ((Pair<Int, Boolean>) -> Unit)?) {
        mCbBloodOxygenParam = result
        sendCommand(16)
    }

    override fun timestampSync(timestamp: Long, result: ((Int) -> Unit)?) {
        addResult(4, result)

        // seconds since epoch as 4 bytes
        val ts = (timestamp / 1000).toInt().split(4)

        // Calendar.getInstance uses the default time zone. bdt is therefore local wall-clock time,
        // while ts does not depend on the zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // bdt is seven bytes: a two-byte year, then one byte each for month, day, hour, minute and
        // second.
        val bdt = calendar.get(Calendar.YEAR).split(2).plus(
            (calendar.get(Calendar.MONTH) + 1).toByte() // 0开始
        ).plus(
            calendar.get(Calendar.DAY_OF_MONTH).toByte()
        ).plus(
            calendar.get(Calendar.HOUR_OF_DAY).toByte()
        ).plus(
            calendar.get(Calendar.MINUTE).toByte()
        ).plus(
            calendar.get(Calendar.SECOND).toByte()
        )

        logi(
            tag,
            "date:${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-" +
                "${calendar.get(Calendar.DAY_OF_MONTH)} ${calendar.get(Calendar.HOUR_OF_DAY)}:" +
                "${calendar.get(Calendar.MINUTE)}:${calendar.get(Calendar.SECOND)}, ${bdt.toByteArrayString()}"
        )

        // The payload is ts followed by bdt, so the epoch value precedes the calendar fields.
        val data = packData(
            4,
            ts,
            bdt
        )
        writeData(data)
    }

    override fun setChargingType(type: Int, result: ((Int) -> Unit)?) {
        addResult(26, result)

        // Only the low eight bits of type are sent.
        val data = packData(
            26,
            type.toByte()
        )
        writeData(data)
    }

    override fun getChargingType(result: ((Int) -> Unit)?) {
        // Reply is handled in the -121 branch of parseData, which reads the type from data[14].
        mCbChargingTyp = result
        sendCommand(15)
    }

    override fun setBluetoothName(name: String, result: ((Int) -> Unit)?) {
        addResult(29, result)

        // Characters outside US-ASCII are encoded as '?' by the standard charset encoder.
        val data = packData(
            29,
            name.toByteArray(Charsets.US_ASCII)
        )
        writeData(data)
    }

    override fun getHeartRateMeasureParam(result: ((HRMeasureParam) -> Unit)?) {
        mCbHRMeasureParam = result
        // Reply is parsed in the -113 branch. Code 61 is also listed in backPack.
        sendCommand(61)
    }

    override fun setHeartRateMeasureParam(param: HRMeasureParam, result: ((Int) -> Unit)?) {
        addResult(60, result)

        // Duration is written with the default split width, and each of the other three fields is
        // written as four bytes, in the order parseData reads them back.
        val data = packData(
            60,
            param.duration.split(),
            param.samplingThreshold.split(4),
            param.samplingFluctuationRange1.split(4),
            param.samplingFluctuationRange2.split(4)
        )
        writeData(data)
    }

    override fun setTestMode(accOn: Boolean, result: ((Int) -> Unit)?) {
        addResult(57, result)

        // Eleven zero bytes are allocated. Index 0 is set to 1 and index 4 carries the accOn flag.
        val value = ByteArray(11) { 0 }
        value[0] = 1
        value[4] = if (accOn) 1 else 0

        val data = packData(
            57,
            value
        )
        writeData(data)
    }
}
