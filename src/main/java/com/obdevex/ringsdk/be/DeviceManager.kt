package com.obdevex.ringsdk.be

import com.android.ktx.coroutinescope.Ktx
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.about
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.status
import com.obdevex.aizo.ext.stepInfo
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.aizo.sdk.result.WatchAbout
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.battery.PowerState
import com.obdevex.ringsdk.bean.DeviceSmartTouchMode
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.bean.HealthDataBean
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.bean.VibrationModeBean
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.DeviceSmartTouchModeCallback
import com.obdevex.ringsdk.callback.ICallback
import com.obdevex.ringsdk.callback.VibrationModeCallback
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.ext.logIx
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The ring behind the SDK, over BtHelper's link. Commands are two bytes (then their arguments);
 * the ring answers with the two bytes named at each member. Stored records come in fixed-size
 * entries after the two answer bytes.
 */
object DeviceManager {
    /** What the ring told about itself on connecting (info block 3); null before. */
    var watchAbout: WatchAbout? = null
        private set

    /** Every info block answers 0x78 0x78 and the link keeps one waiter an answer: one at a time. */
    private val infoBlock = Mutex()

    fun isConnect(): Boolean = BtHelper.isConnect

    fun getMac(): String? = BtHelper.mac()

    fun connect(mac: String) {
        BtHelper.userIntercept = false
        BtHelper.connect(mac)
    }

    /** Waits up to 30 s for the link, then reads the ring's about block (0x38 0x38 3 -> 0x78 0x78 3). */
    suspend fun onConnect() {
        var waited = 0
        while (!isConnect() && waited < 30_000) {
            delay(200)
            waited += 200
        }
        if (!isConnect()) return
        watchAbout = infoBlock.withLock {
            Ktx.runIo { BtHelper.requestHex(AizoComHelp.getWatchInfo(3), byteArrayOf(0x78, 0x78)) }.await()
        }.about()
        "ring about: $watchAbout".logIx()
    }

    fun disconnect() {
        BtHelper.userIntercept = true
        BtHelper.disconnect()
        watchAbout = null
    }

    fun addCallback(callback: AizoDeviceConnectCallback) = BtHelper.addCallback(callback)

    fun removeCallback(callback: AizoDeviceConnectCallback) = BtHelper.removeCallback(callback)

    fun requestConnectionPriority() = BtHelper.requestConnectionPriority()

    /** The ring's firmware facts from its about block; empty fields before it was read. */
    fun getFirmwareParams(): FirmwareParams = watchAbout.let {
        FirmwareParams(
            it?.terminalPlatform ?: "", it?.customerCode ?: "", it?.hwModel ?: "", it?.sfVersion ?: "",
            it?.resVersion ?: "", it?.batteryModel ?: "", it?.serialNumber ?: "", it?.reserved ?: ""
        )
    }

    /** Battery from the status block (0x38 0x38 2 -> 0x78 0x78 2), sent to the power-state listeners. */
    suspend fun getInstantPowerState() {
        val status = infoBlock.withLock {
            Ktx.runIo { BtHelper.requestHex(AizoComHelp.getWatchInfo(2), byteArrayOf(0x78, 0x78)) }.await()
        }.status() ?: return
        ServiceSdkCommandV2.sendPowerState(PowerState(status.electricity, if (status.isCharging) 1 else 0))
    }

    /**
     * The stored health records of the day of [timeInMills] (0x35 0x01 time(6) -> 0x75 0x01, then
     * 12 bytes a record: time(6), heart rate, SpO2, temperature in 0.1 degC (2), steps (2)).
     */
    suspend fun getHealthData(timeInMills: Long) {
        val day = timeInMills.cleanDay()
        val reply = Ktx.runIo {
            BtHelper.requestHex(byteArrayOf(0x35, 0x01) + AizoComUtil.getTimeByte(day), byteArrayOf(0x75, 0x01))
        }.await()
        val mac = getMac() ?: ""
        val list = mutableListOf<HealthDataBean>()
        if (reply != null && reply.size > 2) {
            for (r in reply.copyOfRange(2, reply.size).split(12)) {
                if (r.size < 12) continue
                val p = r.split(6, 1, 1, 2, 2)
                list.add(
                    HealthDataBean(
                        mac, day, AizoComUtil.getTimeLong(p[0]), p[1].toIntBig(), p[2].toIntBig(),
                        p[3].toIntBig(), step = p[4].toIntBig().toLong()
                    )
                )
            }
        }
        ServiceSdkCommandV2.runMain {
            Constant.healthDataCallback.toList().forEach {
                it.onReceive(list)
                it.onFinish(timeInMills)
            }
        }
    }

    /**
     * The sleeps of the day of [timeInMills] (0x35 0x02 time(6) -> 0x75 0x02, then 18 bytes a
     * sleep: kind, start(6), end(6), then minutes deep, light, REM, awake and the awake count).
     */
    suspend fun getSleepData(timeInMills: Long) {
        val day = timeInMills.cleanDay()
        val reply = Ktx.runIo {
            BtHelper.requestHex(byteArrayOf(0x35, 0x02) + AizoComUtil.getTimeByte(day), byteArrayOf(0x75, 0x02))
        }.await()
        val mac = getMac() ?: ""
        val list = mutableListOf<SleepRecord>()
        if (reply != null && reply.size > 2) {
            for (r in reply.copyOfRange(2, reply.size).split(18)) {
                if (r.size < 18) continue
                val p = r.split(1, 6, 6, 1, 1, 1, 1, 1)
                val deep = p[3].toIntBig()
                val light = p[4].toIntBig()
                val rem = p[5].toIntBig()
                list.add(
                    SleepRecord(
                        mac, day, p[0].toIntBig(), AizoComUtil.getTimeLong(p[1]), AizoComUtil.getTimeLong(p[2]),
                        deep + light + rem, deep, light, rem, p[6].toIntBig(), p[7].toIntBig()
                    )
                )
            }
        }
        ServiceSdkCommandV2.runMain {
            Constant.sleepDataCallback.toList().forEach { it.sleepData(list) }
        }
    }

    /** The sleep stages of the day (0x35 0x03 time(6)); the ring pushes them as sleep packets. */
    suspend fun getSleepDetail(timeInMills: Long) {
        Ktx.runIo { BtHelper.requestHex(byteArrayOf(0x35, 0x03) + AizoComUtil.getTimeByte(timeInMills.cleanDay())) }.await()
    }

    /** The sleep totals of the day (0x35 0x04 time(6)); the ring pushes them as sleep packets. */
    suspend fun getSleepTotal(timeInMills: Long) {
        Ktx.runIo { BtHelper.requestHex(byteArrayOf(0x35, 0x04) + AizoComUtil.getTimeByte(timeInMills.cleanDay())) }.await()
    }

    /** Today's activity (0x33 0x33 -> 0x73 0x73 time(6) steps(4) distance(4) calories(4)), to the step listeners. */
    suspend fun getStepData() {
        val info = stepInfo(Ktx.runIo { BtHelper.requestHex(AizoComHelp.getStepInfo(), byteArrayOf(0x73, 0x73)) }.await())
            ?: return
        ServiceSdkCommandV2.runMain {
            Constant.stepDataCallbacks.toList().forEach { it.result(info.step.toLong(), info.calorie.toFloat(), info.dist) }
        }
    }

    /** Emotion records after [lastMeasureId] of [date] (0x35 0x05); the ring pushes them as raw-data packets. */
    suspend fun getEmotion(date: Long, lastMeasureId: Long) {
        Ktx.runIo {
            BtHelper.requestHex(byteArrayOf(0x35, 0x05) + AizoComUtil.getTimeByte(date) + lastMeasureId.toInt().let {
                byteArrayOf((it shr 24).toByte(), (it shr 16).toByte(), (it shr 8).toByte(), it.toByte())
            })
        }.await()
    }

    /**
     * Starts (operation 1) or stops (2) a spot measurement of [type] (0x30 0x01 type operation ->
     * 0x70 0x01 type result, 1 when taken); readings come as the ring's measurement pushes.
     */
    fun instantMeasurement(type: Int, operation: Int): ByteArray? =
        BtHelper.requestHex(byteArrayOf(0x30, 0x01, type.toByte(), operation.toByte()), byteArrayOf(0x70, 0x01))

    private fun ask(vararg command: Byte): ByteArray? =
        BtHelper.requestHex(command, byteArrayOf((command[0] + 0x40).toByte(), command[1]))

    /** The answer's byte 2, -1 when the ring did not answer. */
    private fun valueOf(reply: ByteArray?): Int = if (reply != null && reply.size > 2) reply[2].toInt() and 0xff else -1

    /** Touch gesture switch and mode (0x3B 0x01 -> 0x7B 0x01 switch mode). */
    fun getDeviceSmartTouchMode(callback: DeviceSmartTouchModeCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val reply = Ktx.runIo { ask(0x3B, 0x01) }.await()
            val mode = if (reply != null && reply.size > 3) DeviceSmartTouchMode(reply[2].toInt(), reply[3].toInt()) else null
            callback.result(mode)
        }
    }

    /** 0x3B 0x02 switch mode -> 0x7B 0x02, 1 when taken. */
    fun setDeviceSmartTouchMode(info: DeviceSmartTouchMode, callback: BCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val reply = Ktx.runIo { ask(0x3B, 0x02, info.touchSwitch.toByte(), info.touchMode.toByte()) }.await()
            callback.result(valueOf(reply) == 1)
        }
    }

    /** Video gesture mode (0x3B 0x03 -> 0x7B 0x03 mode). */
    fun getTouchVideoOpMode(callback: ICallback) = answer(callback) { ask(0x3B, 0x03) }

    /** 0x3B 0x04 mode -> 0x7B 0x04, 1 when taken. */
    fun sendTouchVideoOpMode(videoOpMode: Int, callback: ICallback) = answer(callback) { ask(0x3B, 0x04, videoOpMode.toByte()) }

    /** Whether the gestures work now (0x3B 0x05 -> 0x7B 0x05 state). */
    fun getTouchWorkState(callback: ICallback) = answer(callback) { ask(0x3B, 0x05) }

    /** 0x3B 0x06 state -> 0x7B 0x06, 1 when taken. */
    fun setTouchWorkState(state: Int, callback: ICallback) = answer(callback) { ask(0x3B, 0x06, state.toByte()) }

    /** SOS switch (0x81 0x31 -> 0x82 0x41 state, as the ring's SOS push). */
    fun getSosState(callback: ICallback) = answer(callback) {
        BtHelper.requestHex(byteArrayOf(0x81.toByte(), 0x31), byteArrayOf(0x82.toByte(), 0x41))
    }

    /** 0x81 0x32 state -> 0x82 0x42 state (as ServiceSdkCommandV2.setDeviceSos). */
    fun setSosState(state: Int, callback: ICallback) = answer(callback) {
        BtHelper.requestHex(byteArrayOf(0x81.toByte(), 0x32, state.toByte()), byteArrayOf(0x82.toByte(), 0x42))
    }

    private fun answer(callback: ICallback, request: () -> ByteArray?) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val reply = Ktx.runIo { request() }.await()
            callback.result(valueOf(reply))
        }
    }

    /** Tells the ring it is bound to this app (0x30 0x30 bind request -> 0x70 0x70, 1 when taken). */
    fun notifyBoundDevice(deviceName: String, deviceMac: String, callback: BCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val reply = Ktx.runIo {
                BtHelper.requestHex(
                    AizoComHelp.getBindRequest(LocalSave.btConnectId, AizoComUtil.getTimeByte()), byteArrayOf(0x70, 0x70)
                )
            }.await()
            "bound $deviceName $deviceMac: ${valueOf(reply)}".logIx()
            callback.result(valueOf(reply) == 1)
        }
    }

    /** Tells the ring it is no longer bound (0x30 0x31). */
    fun notifyUnboundDevice() {
        if (isConnect()) ServiceSdkCommandV2.aLifeScope.launch { Ktx.runIo { BtHelper.requestHex(byteArrayOf(0x30, 0x31)) }.await() }
    }

    /** Asks why the ring last restarted (0x39 0x05 -> 0x79 0x05 reason); logged. */
    suspend fun fetchReason() {
        val reply = Ktx.runIo { ask(0x39, 0x05) }.await()
        "ring restart reason: ${valueOf(reply)}".logIx()
    }

    /** A ring setting or action (0x10 0x0A type -> 0x20 0x0A): true when the ring answered. */
    suspend fun deviceSet(type: Int): Boolean =
        Ktx.runIo { BtHelper.requestHex(byteArrayOf(0x10, 0x0A, type.toByte()), byteArrayOf(0x20, 0x0A)) }.await() != null

    /** The patterns of one vibration mode (0x87 0x11 mode -> 0x88 0x11, 8 bytes a pattern). */
    private fun vibrationModeResult(mode: Int): ByteArray? =
        BtHelper.requestHex(byteArrayOf(0x87.toByte(), 0x11, mode.toByte()), byteArrayOf(0x88.toByte(), 0x11))

    /** 0x87 0x12 mode index strength duration -> 0x88 0x12, 1 when taken. */
    fun setVibrationMode(vibrationMode: VibrationModeBean, callback: ICallback) = answer(callback) {
        BtHelper.requestHex(
            byteArrayOf(
                0x87.toByte(), 0x12, vibrationMode.mode.toByte(), vibrationMode.index.toByte(),
                vibrationMode.strength.toByte(), vibrationMode.duration.toByte()
            ), byteArrayOf(0x88.toByte(), 0x12)
        )
    }

    suspend fun getVibrationMode(mode:Int, callback: VibrationModeCallback) {
        // Modes outside 0..0xFE report null before the device is ever queried.
        if(mode<0||mode>0xFE){
            callback.result(null)
            return
        }

        val result = Ktx.runIo { vibrationModeResult(mode) }.await()
        result?.let { listBuff->
            if(listBuff.size<10){
                callback.result(null)
                return
            }

            // skip the 2-byte header, the rest holds 8-byte entries
            val vibrationModeListBuff = listBuff.split(2,listBuff.size-2)[1]

            // Integer division drops a trailing partial entry: a 20-byte reply leaves 18 bytes,
            // giving two entries.
            val count = vibrationModeListBuff.size.div(8)
            val beanList = ArrayList<VibrationModeBean>()
            repeat( count){
                val itemBuff = ByteArray(8)
                System.arraycopy(vibrationModeListBuff,8*it,itemBuff,0,8)
                val itemList = itemBuff.split(1,1,1,1,2,1,1)
                // Only the first four single-byte fields reach the bean.
                VibrationModeBean().copy(
                    itemList[0].toIntBig(),
                    itemList[1].toIntBig(),
                    itemList[2].toIntBig(),
                    itemList[3].toIntBig()
                ).also {
                    beanList.add(it)
                }
            }
            callback.result(beanList)
        }?:callback.result(null)
    }


}
