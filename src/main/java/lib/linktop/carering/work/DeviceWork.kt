/*
 * Sends device-level commands to the ring and turns its replies into results for the callers'
 * callbacks. Each request method stores its callback in a field, then sends a command or packed
 * payload through the Worker base. parseData later matches a reply by the type byte at index 1,
 * builds a result and posts it; the device-info and SN branches clear their fields, while battery,
 * read and sensor callbacks stay registered for later frames. backPack handles acknowledgements
 * keyed by the byte at index 2, completing write, reset, bind and unbind, then passes the frame to
 * the base class. Bind and unbind also arm a 5000 ms timeout that reports -1.
 */
package lib.linktop.carering.work

import lib.linktop.carering.ICareRingManager
import lib.linktop.carering.api.BatteryInfo
import lib.linktop.carering.api.DeviceApi
import lib.linktop.carering.api.DeviceInfo
import lib.linktop.carering.post
import lib.linktop.carering.postDelayed
import lib.linktop.carering.removePostCallback
import lib.linktop.carering.byteToBitArray
import lib.linktop.carering.spell
import lib.linktop.carering.formatString
import lib.linktop.carering.toHexString
import lib.linktop.carering.logi
import lib.linktop.carering.toBtAddressByteArray
import lib.linktop.carering.toSnByteArray
import lib.linktop.carering.addZeroForNumString
import lib.linktop.carering.asBit
import lib.linktop.carering.toByteArrayString
import lib.linktop.carering.bitArrayToByte
import lib.linktop.carering.packData
import lib.linktop.carering.split

/**
 * Holds one pending callback per request kind, so a second request of the same kind before its
 * reply replaces the first callback, which then never runs.
 */
class DeviceWork(manager: ICareRingManager) : Worker(manager), DeviceApi {
    private val tag = "DeviceWork"

    override fun parseData(data: ByteArray) {
        // The reply type is read from index 1; frames with any other type fall through and are
        // ignored here.
        when (data[1].toInt()) {

            -121 -> {
                // Element 0 of the bit array from byte 17 becomes isWrite in the DeviceInfo.
                val errorFlagBit: IntArray = data[17].byteToBitArray()
                val hwVerInt: Int = data[2].spell()
                val protoVerInt: Int = data[3].spell()
                // 地址字节按倒序排列
                val btAddressStr: String =
                    byteArrayOf(data[9], data[8], data[7], data[6], data[5], data[4]).formatString(":", true)
                // Firmware bytes 10 to 12 keep their stored order, unlike the reversed address
                // bytes 4 to 9 above.
                val firmwareVerStr: String =
                    byteArrayOf(data[10], data[11], data[12]).formatString(".", false)
                val snColorInt: Int = data[15].spell()
                // A zero byte 16 means no size, giving null rather than a number.
                val snSizeInt: Int? = if (data[16].toInt() == 0) null else data[16].spell()
                val isWrite: Boolean = errorFlagBit[0] == 1

                val deviceInfo = DeviceInfo(
                    hwVerInt,
                    protoVerInt,
                    btAddressStr,
                    firmwareVerStr,
                    snColorInt,
                    snSizeInt,
                    isWrite
                )
                // The callback is posted and then cleared, so a later device-info frame with no
                // new request is parsed but reaches nobody.
                mCbDeviceInfoResult?.let {
                    post { it(deviceInfo) }
                }
                mCbDeviceInfoResult = null

            }

            -122 -> {
                // Byte 4 is the charge state; 1 is passed to toBatteryLevelWith as true, and 0
                // selects the not-charging branch below.
                val newPowerStatus: Int = data[4].spell()


                // 如果这次的数据好像不太准，就用根据之前的电量组合

                if (data[2].toInt() == 0 && data[3].toInt() == 0) {
                    // When bytes 2 and 3 are both zero, the level comes straight from byte 5 and
                    // an optional maximum from bytes 6 and 7, null when both are zero; the
                    // previous reading is replaced outright.
                    val batteryMax: Int? =
                        if (data[6].toInt() != 0 || data[7].toInt() != 0) data[6].spell(data[7]) else null
                    mBatteryInfo = BatteryInfo(
                        batteryMax,
                        data[5].spell(),
                        newPowerStatus
                    )
                } else {
                    // Otherwise bytes 2 and 3 form one value, stored as the first BatteryInfo
                    // field and converted to a level that depends on the charge state and the ring
                    // type.
                    val errCode = data[2].spell(data[3])
                    val newPowerLevel =
                        errCode.toBatteryLevelWith(
                            newPowerStatus == 1,
                            manager.isRingWirelessType
                        )
                    // Example: previous level 60 in state 0 and a computed 65 in state 0 gives 60;
                    // in state 1, a computed 55 against 60 also gives 60. With no earlier reading
                    // the computed level is used as is.
                    mBatteryInfo = mBatteryInfo?.let {
                        BatteryInfo(
                            errCode,
                            //如果电量状态与最新收到的电量状态不同，电量沿用之前的电量
                            when {
                                newPowerStatus != it.state -> it.level
                                //电量状态相同且未充电，电量为最小数字
                                newPowerStatus == 0 -> newPowerLevel.coerceAtMost(
                                    it.level
                                )
                                //电量状态相同且不是未充电，电量为最大数字
                                else -> newPowerLevel.coerceAtLeast(it.level)
                            },
                            newPowerStatus
                        )
                    } ?: BatteryInfo(
                        errCode,
                        newPowerLevel,
                        newPowerStatus
                    )
                }


                // The battery callback is never cleared here, so every later battery frame,
                // requested or not, is delivered to it.
                val cb = mBatteryInfo
                val callback = mBatteryInfoResultCb
                if (cb != null && callback != null) {
                    post { callback(cb) }
                    return
                }
            }

            -120 -> {
                // Bytes 2 to 9 are the serial number, joined as hex text with leading zeros
                // stripped; text 0000000012345678 would yield 12345678.
                val sn: ByteArray = ByteArray(8)
                System.arraycopy(data, 2, sn, 0, 8)
                var strBuilder: StringBuilder = StringBuilder()
                for (i in 0 until 8) {
                    strBuilder.append(sn[i].toHexString(true))
                }
                val snStr = strBuilder.toString().trimStart('0')
                // getSN and getBindState both send command 16, so this one reply answers both;
                // byte 16 equal to 1 means bound, and both callbacks are cleared after a single
                // frame.
                val bindState = data[16].toInt() == 1
                mSnResultCb?.let {
                    post { it(snStr) }
                }
                mSnResultCb = null
                cbBindState?.let {
                    post { it(bindState) }
                }
                cbBindState = null
            }
            -15 -> {
                // A fixed 16 bytes, indexes 2 to 17, are copied; the callback stays registered, so
                // later frames of this type reach it too.
                val dataRead = ByteArray(16)
                System.arraycopy(data, 2, dataRead, 0, 16)

                mCbReadAddr?.let {
                    post { it(dataRead) }
                    return
                }
                return
            }
            -65 -> {
                // Each axis is built from one byte pair, 2 and 3, 4 and 5, 6 and 7; the callback
                // stays registered so a stream of frames keeps reaching it.
                val x: Int = data[2].spell(data[3])
                val y: Int = data[4].spell(data[5])
                val z: Int = data[6].spell(data[7])
                val result = Triple(x, y, z)
                mCbDebugAccSensor?.let {
                    post { it(result) }
                    return
                }
            }

        }
    }


    /**
     * The acknowledged command code is at index 2; every known code is logged, a few complete
     * pending callbacks with 0, and the base class always gets the frame afterwards.
     */
    override fun backPack(data: ByteArray) {
        when (data[2].toInt()) {
            8 -> {
                logi(tag, "send command success: CMD_DEVICE_SHUTDOWN")
            }

            9 -> {
                logi(tag, "send command success: CMD_DEVICE_REBOOT")
            }
            10 -> {
                logi(tag, "send command success: CMD_DEVICE_RESET")
                // Success is posted through postDelayed without an explicit delay, so its default
                // delay applies.
                cbReset?.let { postDelayed({ it.invoke(0) }) }
                cbReset = null
            }

            20 -> {
                logi(tag, "send command success: CMD_WRITE_SN")
                cbWriteInfo?.let {
                    post { it(0) }
                }
                cbWriteInfo = null
            }
            15 -> {
                logi(tag, "send command success: CMD_GET_DEVICE_INFO")
            }
            16 -> {
                logi(tag, "send command success: CMD_GET_DEVICE_SN")
            }
            17 -> {
                logi(tag, "send command success: CMD_GET_DEVICE_POWER")
            }


            // Bind and unbind both send command 21, so this one acknowledgement completes
            // whichever of the two is pending and clears it; the timeout runnable later finds the
            // field null and reports nothing.
            21 -> {
                logi(tag, "send command success: CMD_DEVICE_BIND")
                cbBind?.let {
                    post { it(0) }
                }
                cbBind = null
                cbUnbind?.let { postDelayed({ it.invoke(0) }) }
                cbUnbind = null
            }

            30 -> {
                logi(tag, "send command success: CMD_WRITE_PRODUCT_MODEL")
            }
            -16 -> {
                logi(tag, "send command success: CMD_READ_ADDR")
            }
            80 -> {
                logi(tag, "send command success: CMD_DEBUG_ACC_SENSOR")
            }
        }
        super.backPack(data)
    }

    /**
     * Runs 5000 ms after bind unless the acknowledgement has already cleared cbBind; it then
     * reports -1, clears the field and removes itself from the posted callbacks.
     */
    private val bindTimeout = object : Runnable {
        override fun run() {
            cbBind?.let {
                post { it(-1) }
            }
            cbBind = null
            removePostCallback(this)
        }
    }
    /**
     * Same as bindTimeout, for cbUnbind.
     */
    private val unbindTimeOut = object : Runnable {
        override fun run() {
            cbUnbind?.let {
                post { it(-1) }
            }
            cbUnbind = null
            removePostCallback(this)
        }
    }

    private var mCbReadAddr: ((ByteArray) -> Unit)? = null
    private var mCbDeviceInfoResult: ((DeviceInfo) -> Unit)? = null
    private var mCbDebugAccSensor: ((Triple<Int, Int, Int>) -> Unit)? = null
    private var mSnResultCb: ((String) -> Unit)? = null

    private var cbWriteInfo: ((Int) -> Unit)? = null
    private var cbUnbind: ((Int) -> Unit)? = null
    private var cbReset: ((Int) -> Unit)? = null
    private var cbBind: ((Int) -> Unit)? = null
    private var cbBindState: ((Boolean) -> Unit)? = null
    /**
     * Last known battery reading, kept across frames so the smoothing in parseData can compare
     * against it; it starts null.
     */
    var mBatteryInfo: BatteryInfo? = null
    var mBatteryInfoResultCb: ((BatteryInfo) -> Unit)? = null
    /**
     * The reply arrives later as type -121 in parseData.
     */
    override fun getDeviceInfo(result: ((DeviceInfo) -> Unit)?) {
        mCbDeviceInfoResult = result
        sendCommand(15)
    }

    override fun getSN(result: ((String) -> Unit)?) {
        mSnResultCb = result
        sendCommand(16)
    }

    /**
     * A null colour or size goes out as a zero byte; the last payload byte packs one asBit value
     * per field in the order colour, size, address, SN, followed by four zero bits. The reply is
     * acknowledged as code 20 in backPack.
     */
    override fun writeInfo(
        color: Int?, size: Int?, btAddress: String?, sn: String?, result: ((Int) -> Unit)?
    ) {
        cbWriteInfo = result
        val colorByteArray: ByteArray = byteArrayOf(color?.toByte() ?: 0)
        val sizeByteArray: ByteArray = byteArrayOf(size?.toByte() ?: 0)
        val btAddressByteArray: ByteArray = btAddress.toBtAddressByteArray()
        val snByteArray: ByteArray = sn.addZeroForNumString(16).toSnByteArray()
        val bitArray = intArrayOf(
            color.asBit(), size.asBit(), btAddress.asBit(), sn.asBit(), 0, 0, 0, 0
        )
        val encryptByteArray = bitArray.bitArrayToByte()
        logi(tag, "writeInfo, colorByteArray:${colorByteArray.toByteArrayString()}")
        logi(tag, "writeInfo, sizeByteArray:${sizeByteArray.toByteArrayString()}")
        logi(tag, "writeInfo, btAddressByteArray:${btAddressByteArray.toByteArrayString()}")
        logi(tag, "writeInfo, snByteArray:${snByteArray.toByteArrayString()}")
        logi(tag, "writeInfo, bitArray:${bitArray.contentToString()}")
        writeData(
            20.toByte().packData(
                colorByteArray,
                sizeByteArray,
                btAddressByteArray,
                snByteArray,
                byteArrayOf(encryptByteArray)
            )
        )
    }

    override fun getBatteryInfo(result: ((BatteryInfo) -> Unit)?) {
        mBatteryInfoResultCb = result
        sendCommand(17)
    }

    override fun airplane() {
        sendCommand(11)
    }

    /**
     * Removing the pending timeout before rescheduling makes repeated calls restart the 5000 ms
     * window instead of stacking two timeouts.
     */
    override fun bind(result: ((Int) -> Unit)?) {
        cbBind = result
        removePostCallback(bindTimeout)
        postDelayed(bindTimeout, 5000L)
        bind(true)
    }

    /**
     * Sends the same command 16 as getSN, so a pending getSN is completed by the same reply.
     */
    override fun getBindState(result: ((Boolean) -> Unit)?) {
        cbBindState = result
        sendCommand(16)
    }

    override fun shutdown() {
        sendCommand(8)
    }

    /**
     * The model text goes out as US-ASCII bytes under command 30; its result is registered through
     * addResult rather than a field in this class.
     */
    override fun writeProductModel(model: String, result: ((Int) -> Unit)?) {
        addResult(30, result)
        writeData(
            30.toByte().packData(
                model.toByteArray(Charsets.US_ASCII)
            )
        )
    }

    /**
     * Address and offset go out as four bytes each and size as one byte, under command -16; the
     * data comes back as type -15.
     */
    override fun readAddr(addr: Int, offset: Int, size: Int, result: ((ByteArray) -> Unit)?) {
        mCbReadAddr = result

        writeData(
            (-16).toByte().packData(
                addr.split(4),
                offset.split(4),
                size.split(1)
            )
        )
    }

    /**
     * Command 80 is sent with an empty body; readings come back as type -65.
     */
    override fun debugAccSensor(enable: Boolean, result: ((Triple<Int, Int, Int>) -> Unit)?) {
        mCbDebugAccSensor = result

        writeData(
            80.toByte().packData(
                byteArrayOf()
            )
        )
    }

    /**解绑*/
    override fun unbind(result: ((Int) -> Unit)?) {
        // Mirrors bind with its own timeout field and runnable, sending 0 instead of 1.
        cbUnbind = result
        removePostCallback(unbindTimeOut)
        postDelayed(unbindTimeOut, 5000L)
        bind(false)
    }

    /*重启*/
    override fun reboot() {
        sendCommand(9)
    }

    /*恢复出厂设置*/
    override fun reset(result: ((Int) -> Unit)?) {
        cbReset = result
        sendCommand(10)
    }

    /**
     * Fire-and-forget command with no callback in this class.
     */
    fun factoryTest() {
        sendCommand(18)
    }

    fun getLog() {
        sendCommand(-86)
    }

    /**
     * Shared by bind and unbind: a single flag, 1 to bind and 0 to unbind, sent under command 21.
     */
    private fun bind(bind: Boolean) {
        writeData(21.toByte().packData(
            (if (bind) 1 else 0).split()
        ))
    }

}
