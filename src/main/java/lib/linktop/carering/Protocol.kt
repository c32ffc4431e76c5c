/*
 * Defines the wire format used with the device's BLE characteristic: fixed 20-byte packets made of
 * a 0xFE head byte, a one-byte command, 17 data bytes and a trailing XOR check byte. Outgoing
 * requests are built with packData from the CMD_ constants, while replies are validated with
 * crc8Checker and decoded with spell, spellSigned, parseState and the byte-to-value helpers.
 * Multi-byte integers are little-endian in both directions, with split writing them and spell
 * reading them. Other helpers recognise the device from advertising data, turn address and serial
 * strings into bytes, derive an HRV figure from interval lists, and route all logging through
 * CARE_RING_LOG_ON.
 */
package lib.linktop.carering

import android.util.Log
import lib.linktop.carering.ota.OtaTool
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.UUID
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

private const val TAG = "Protocol"

/**
 * Every logi, logd and loge call checks this flag, so while it is false nothing here reaches Log.
 */
val CARE_RING_LOG_ON = false

val DATA_SER_UUID: UUID = UUID.fromString("00001822-0000-1000-8000-00805f9b34fb")
val DATA_CHA_ACC_UUID: UUID = UUID.fromString("000066ff-0000-1000-8000-00805f9b34fb")
val DATA_CHA_REP_UUID: UUID = UUID.fromString("000066fe-0000-1000-8000-00805f9b34fb")

const val DATA_PKG_SIZE = 20 //数据包长度
const val DATA_PKG_HEAD_LEN = 1 //头校验长度
const val DATA_PKG_CMD_LEN = 1 //命令长度
const val DATA_PKG_CRC_LEN = 1 //crc校验结果
/**
 * Works out to 20 - 1 - 1 - 1 = 17 payload bytes, which are offsets 2 through 18 of a packet.
 */
const val DATA_PKG_DATA_LEN = DATA_PKG_SIZE - DATA_PKG_HEAD_LEN - DATA_PKG_CMD_LEN - DATA_PKG_CRC_LEN //数据长度
const val CCC = "00002902-0000-1000-8000-00805f9b34fb" //通知
const val DATA_PKG_HEAD: Byte = 0xFE.toByte() //包头

///包位置
const val INDEX_PKG_HEAD = 0
const val INDEX_CMD = 1
/**
 * The check byte sits in the last slot, offset 19, and crc8 covers every byte before it.
 */
const val INDEX_CRC = DATA_PKG_SIZE - 1
const val INDEX_DATA_START = 2
const val INDEX_POST_CMD = 2
const val INDEX_POST_RESULT = 4

/** 命令 */
const val CMD_SET_BO: Byte = 0x03
const val CMD_SET_HR_BT: Byte = 0x02
const val CMD_SET_BO_PARAM: Byte = 0x16
const val CMD_SET_WORKOUT_MODE: Byte = 0x20
const val CMD_SET_HR_MEASURE_PARAM: Byte = 0x3c
const val CMD_GET_HISTORICAL_DATA_COUNT: Byte = 0x0c
const val CMD_GET_HISTORICAL_DATA_LIST: Byte = 0x0d
const val CMD_CLEAR_HISTORICAL_DATA: Byte = 0x0E
const val CMD_GET_BT_DATA: Byte = 0x07
const val CMD_GET_DEVICE_INFO: Byte = 0x0f
const val CMD_GET_DEVICE_SN: Byte = 0x10
const val CMD_GET_BATTERY_INFO: Byte = 0x11
const val CMD_CTL_BO: Byte = 0x05
const val CMD_DEVICE_AIRPLANE: Byte = 0x12
const val CMD_TIMESTAMP_SYNC: Byte = 0x04
const val CMD_DEVICE_FACTORY_TEST: Byte = 0x0b
const val CMD_DEVICE_SHUTDOWN: Byte = 0x08
const val CMD_DEVICE_REBOOT: Byte = 0x09
const val CMD_DEVICE_RESET: Byte = 0x0a
const val CMD_WRITE_SN: Byte = 0x14
const val CMD_WRITE_PRODUCT_MODEL: Byte = 0x1E
const val CMD_DEBUG_ACC_SENSOR: Byte = 0x50
const val CMD_SET_BLUETOOTH_NAME: Byte = 0x1D
const val CMD_SET_VENDOR_VERIFY_ENABLE: Byte = 0x19
const val CMD_VENDOR_VERIFICATION: Byte = 0x1B
const val CMD_CHECK_R2_PASS: Byte = 0x1C
const val CMD_SET_CHARGING_TYPE: Byte = 0x1A
const val CMD_DEVICE_BIND: Byte = 0x15
const val CMD_SET_AUTH: Byte = 0x30
const val CMD_SET_DEVICE_FUNC_SWITCH: Byte = 0x31
const val CMD_SET_AES_KEY: Byte = 0x34
const val CMD_SET_AES_IV: Byte = 0x35
const val CMD_GET_DEVICE_INFO_5: Byte = 0x3D

const val CMD_TEST_MODE: Byte = 0x39

/** 回复 */
const val CMD_RECEIVE_BACKPACK: Byte = 0x80.toByte()
const val CMD_RECEIVE_HISTORICAL_DATA_2: Byte = 0x91.toByte()
const val CMD_RECEIVE_HISTORICAL_DATA_3: Byte = 0x92.toByte()
const val CMD_RECEIVE_HISTORICAL_DATA_COUNT: Byte = 0x81.toByte()
const val CMD_RECEIVE_HISTORICAL_DATA: Byte = 0x82.toByte()
const val CMD_RECEIVE_STEP_COUNT: Byte = 0x84.toByte()
const val CMD_RECEIVE_SKIN_TEMPERATURE: Byte = 0x85.toByte()
const val CMD_RECEIVE_OX_HR_HRV_DATA: Byte = 0x83.toByte()
const val CMD_RECEIVE_OX_RAW_IR: Byte = 0xBB.toByte()
const val CMD_RECEIVE_OX_RAW_RED: Byte = 0xBC.toByte()
const val CMD_RECEIVE_ACC_DATA: Byte = 0xBE.toByte()
const val CMD_RECEIVE_DEBUG_ACC_SENSOR_DATA: Byte = 0xBF.toByte()
const val CMD_RECEIVE_DEVICE_SN: Byte = 0x88.toByte()
const val CMD_RECEIVE_DEVICE_INFO: Byte = 0x87.toByte()
const val CMD_RECEIVE_DEVICE_POWER: Byte = 0x86.toByte()
const val CMD_RECEIVE_SOS: Byte = 0x89.toByte()
const val CMD_RECEIVE_SOS_INFO: Byte = 0x8A.toByte()
const val CMD_RECEIVE_ADDR: Byte = 0xF1.toByte()
const val CMD_RECEIVE_VENDOR_VERIFY_R1: Byte = 0x8D.toByte()
const val CMD_RECEIVE_VENDOR_VERIFY_RESULT: Byte = 0x8E.toByte()
const val CMD_RECEIVE_DEVICE_INFO_5: Byte = 0x8F.toByte()

/** READ */
const val CMD_READ_ADDR: Byte = 0xF0.toByte()

/** 控制字 */
const val CTL_ON: Byte = 0x01
const val CTL_OFF: Byte = 0x00

/** crc 校验8 */
fun ByteArray.crc8(): Int {
    // XORs each byte from offset 0 up to but not including INDEX_CRC, so the array's own last byte
    // is ignored and the result never exceeds 0xFF. Example: a packet holding only head 0xFE and
    // command 0x11 gives 0xFE xor 0x11 = 0xEF.
    var sum = 0
    for (i in 0 until INDEX_CRC) {
        sum = (sum xor (this[i].toInt() and 0xFF)) and 0xFFFF
    }
    return sum
}

/** crc 校验8 是否通过 */
fun ByteArray?.crc8Checker() = this != null && this[DATA_PKG_HEAD_LEN-1] == DATA_PKG_HEAD &&
    size == DATA_PKG_SIZE &&
    this.crc8() == (this[size-1].toInt() and 0xff)

/**
 * 组包 带数据
 * @param cmd Byte
 * @param dataArray Array<out Byte>
 * @return ByteArray
 */
fun packData(cmd: Byte, vararg dataArray: Byte): ByteArray {
    // Unused data slots stay zero, so they do not change the XOR. The caller's bytes must fit in
    // the 17 slots starting at INDEX_DATA_START.
    val byteArray = ByteArray(DATA_PKG_SIZE)
    byteArray[INDEX_PKG_HEAD] = DATA_PKG_HEAD
    byteArray[INDEX_CMD] = cmd
    if (dataArray.isNotEmpty()) {
        System.arraycopy(dataArray, 0, byteArray, INDEX_DATA_START, dataArray.size)
    }
    // The check byte is computed last, after head, command and data are in place, because crc8
    // reads all of them.
    byteArray[INDEX_CRC] = byteArray.crc8().toByte()
    logd(TAG, "packData: ${byteArray.toByteArrayString()}")
    return byteArray
}

/**
 * 组包 不带数据
 * @param cmd Byte
 * @return ByteArray
 */
fun packData(cmd: Byte): ByteArray {
    // Same layout as the vararg version, with an all-zero data area.
    val byteArray = ByteArray(DATA_PKG_SIZE)
    byteArray[INDEX_PKG_HEAD] = DATA_PKG_HEAD
    byteArray[INDEX_CMD] = cmd
    byteArray[INDEX_CRC] = byteArray.crc8().toByte()
    logd(TAG, "packData2: ${byteArray.toByteArrayString()}")
    return byteArray
}

/**
 * 组包
 * @param cmd Byte
 * @param dataArray Array<out ByteArray>
 * @return ByteArray
 */
fun packData(cmd: Byte, vararg dataArray: ByteArray): ByteArray {
    val byteArray = ByteArray(DATA_PKG_SIZE)
    byteArray[INDEX_PKG_HEAD] = DATA_PKG_HEAD
    byteArray[INDEX_CMD] = cmd
    if (dataArray.isNotEmpty()) {
        // Arrays are laid end to end in argument order, so a 4-byte array followed by a 1-byte
        // array fills offsets 2–5 and then 6. Their total length must stay within 17.
        var startInd = INDEX_DATA_START
        for (data in dataArray) {
            System.arraycopy(data, 0, byteArray, startInd, data.size)
            startInd += data.size
        }
    }
    byteArray[INDEX_CRC] = byteArray.crc8().toByte()
    logd(TAG, "packData2: ${byteArray.toByteArrayString()}")
    return byteArray
}

/**
 * 将int拆分到byte[]
 * @receiver Int
 * @param size Int
 * @return ByteArray
 */
fun Int.split(size: Int = 1): ByteArray {
    // Writes the low size bytes, least significant first: 0x1234.split(2) gives [0x34, 0x12], and
    // higher bytes are dropped.
    val byteArray = ByteArray(size)
    for (i in 0 until size) {
        byteArray[i] = shr(i * 8).and(0xFF).toByte()
    }
    return byteArray
}

/**
 * 将byte[]拼装成int
 * @param b Array<out Byte>
 * @return Int
 */
fun spell(vararg b: Byte): Int {
    // Inverse of split: each byte is read unsigned and placed 8 bits above the previous one, so
    // spell(0x34, 0x12) is 0x1234.
    var value = 0
    for (i in b.indices) {
        value = value or ((b[i].toInt() and 0xff) shl (8 * i))
    }
    return value
}

/**
 * 将byte[]拼装成int Signed
 * @param b Array<out Byte>
 * @return Int
 */
fun spellSigned(vararg b: Byte): Int {
    // Only the first byte is masked to unsigned, and the later ones keep their sign when shifted,
    // so a high top byte makes the result negative. Example: spellSigned(0x00, 0xFF) gives -256,
    // whereas spell gives 65280.
    var value = b[0].toInt() and 0xff
    for (i in 1 until b.size) {
        value = value or ( b[i].toInt() shl (8 * i) )
    }
    return value
}

/**
 * byte 转 bit[]
 * @receiver Byte
 * @param size Int
 * @return IntArray
 */
fun Byte.byteToBitArray(size: Int = 8): IntArray {
    // Index i holds bit i, so index 0 is the least significant bit: 0x83 gives [1,1,0,0,0,0,0,1].
    val bits = IntArray(size){ 0 }
    for (i in 0 until size){
        bits[i] = this.toInt().shr(i).and(0x01)
    }
    return bits
}

fun IntArray.bitArrayToByte(): Byte {
    var value = 0
    for ((i, b) in this.withIndex()) {
        // Reads the array most significant first, the reverse of byteToBitArray's order. [1,0,1]
        // gives 5, and feeding byteToBitArray(0x01) back in gives 0x80.
        value = value or (b shl (this.size - 1 - i))
    }
    return value.toByte()
}

/**
 * 二进制转十进制
 * @return Int
 */
private fun binary2Decimal(vararg bit: Int): Int {
    // The first argument is weighted 2^0, the next 2^1 and so on, so binary2Decimal(1,1,0,1) is 1
    // + 2 + 8 = 11.
    var decimal = 0.0
    for ((i, b) in bit.withIndex()) {
        decimal += 2.0.pow(i.toDouble()) * b
    }
    return decimal.toInt()
}

/**
 * 解析状态
 * @receiver Byte
 * @param hasWorkoutMode Boolean
 * @param motionByte Byte
 * @return IntArray
 */
fun Byte.parseState(
    hasWorkoutMode: Boolean,
    motionByte: Byte
): IntArray {
    // Bits 0–3 form the high byte of the movement value, or bits 0–4 when there is no workout-mode
    // bit, and motionByte supplies the low byte. Example with hasWorkoutMode true, state 0x83 and
    // motionByte 0x10: bits 0 and 1 give 3, shifted to 768, plus 16 is 784. Bit 7 is 1 and
    // workoutMode (bit 4) is 0.
    val bitArray = byteToBitArray()
    val workoutMode: Int
    val movement: Int
    if (hasWorkoutMode) {
        workoutMode = bitArray[4]
        movement = binary2Decimal(bitArray[0], bitArray[1], bitArray[2], bitArray[3]).shl(8)
    } else {
        workoutMode = 0
        movement = binary2Decimal(bitArray[0], bitArray[1], bitArray[2], bitArray[3], bitArray[4]).shl(8)
    }


    // The order is fixed (bit 7, bit 6, bit 5, combined movement, workoutMode), and callers read
    // the result by position.
    return intArrayOf(
        /**typeStatus*/
        bitArray[7],//0:佩戴中 1:充电中
        bitArray[6],//0:不在手上 1:在手上
        bitArray[5],//体动状态发生变化 0:变化前 1:变化后
        movement + spell(motionByte),
        workoutMode
    )
}

/**
 * 0xFF marks a missing reading and maps to 0; any other byte is read unsigned, so 0xB4 gives 180.
 */
fun Byte.toHeartRate(): Int  = if (this != 0xff.toByte()) spell(this) else 0

/**
 * 0xFF returns 0.0. A positive byte is offset by 200 tenths, so 150 (0x96) gives (150 + 200) / 10
 * = 35.0, while 0 stays 0.0.
 */
fun Byte.toSkinTemperature() = if (this != 0xff.toByte()) {
 val value = spell(this)
    if (value > 0) (value + 200) / 10.0 else value.toDouble()
} else 0.0

fun ByteArray?.toByteArrayString(): String {
    // Null or empty input gives an empty string; otherwise the bytes appear as lowercase two-digit
    // hex, such as [0x0a, 0xfe].
    if (this.isNullOrEmpty()) return ""
    val size = this.size
    return buildString {
        for ((i, b) in this@toByteArrayString.withIndex()) {
            if (i == 0) append("[")
            val hexString = b.toHexString(true)
            if (hexString.length <= 1) {
                append("0x0$hexString")
            } else {
                append("0x$hexString")
            }
            if (i < size - 1) {
                append(", ")
            } else {
                append("]")
            }
        }
    }
}

/**
 * The byte is read unsigned before conversion, so -1 prints as ff, and addZero pads single digits,
 * turning 0x0A into 0a.
 */
fun Byte.toHexString(addZero: Boolean) = this.toInt().and(0xff).toString(16).let {
    if (addZero && it.length <= 1) "0$it" else it
}

/**
 * Rounds to the nearest whole number: 12 gives 3 (3.46) and 13 gives 4 (3.61).
 */
fun Int.toSqrt(): Int = this.toDouble().let {
   sqrt(it).roundToInt()
}

infix fun <T> T.applyOnUi(block: T.() -> Unit): T  {
    post(Runnable { block(this) })
    return this
}

fun ByteArray.formatString(symbol: String, addZero: Boolean): String {
    // Each byte is written as hex followed by symbol, then the final character is deleted to drop
    // the trailing separator. ([0x0a, 0xff], ":", true) yields 0A:FF; with a multi-character
    // symbol only its last character is removed.
    return StringBuilder().apply {
        this@formatString.forEach {
            append(it.toHexString(addZero)).append(symbol)
        }
        deleteCharAt(length - 1)
    }.toString().uppercase(Locale.US)
}

fun logi(tag: String, msg: String) {
    if (CARE_RING_LOG_ON) Log.i(tag, msg)
}

fun logd(tag: String, msg: String) {
    if (CARE_RING_LOG_ON) Log.d(tag, msg)
}

fun loge(tag: String, msg: String) {
    if (CARE_RING_LOG_ON) Log.e(tag, msg)
}

fun loge(tag: String, msg: String, e: Throwable) {
    if (CARE_RING_LOG_ON) Log.e(tag, msg, e)
}

fun ByteArray.isCareRingDevice(): Boolean {
    // Walks the advertising payload as a chain of length-type-data structures, where length counts
    // the type byte plus the data.
    val byteBuffer = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN)
    var isOurs = false
    while (byteBuffer.remaining() > 2) {
        val length = byteBuffer.get().toInt() and 0xFF
        // A zero length marks the end of the structures.
        if (length == 0) break

        val type = byteBuffer.get().toInt() and 0xFF
        var len = length - 1
        when (type) {
            // Handles 16-bit service UUID lists: each two-byte entry is widened into the standard
            // base-UUID text form and compared with the expected service string.
            0x02, 0x03 -> { // xxxx
                while (len > 1 && byteBuffer.remaining() >= 2) {
                    val uuid = String.format(
                        "%08x-0000-1000-8000-00805f9b34fb", byteBuffer.short
                    )
                    if (uuid == "0000fef5-0000-1000-8000-00805f9b34fb") {
                        isOurs = true
                        break
                    }
                    len -= 2
                }
            }
            // Handles 128-bit service UUID lists: each entry stores its least significant half
            // first, hence the order of the two reads.
            0x06, 0x07 -> { // xxxx-xxxx-xxxx-xxxx-xxxxxx
                while (len >= 16 && byteBuffer.remaining() >= 16) {
                    // 小端序：低 64 位在前
                    val leastSigBits = byteBuffer.long
                    val mostSigBits = byteBuffer.long
                    val uuid = UUID(mostSigBits, leastSigBits)

                    if (uuid == OtaTool.OTA_UUID_SERVICE) {
                        isOurs = true
                        break
                    }
                    len -= 16
                }
            }
            else -> {

            }
        }
        // len now holds the unread rest of this structure, because it was reduced for each entry
        // read, so skipping it lands on the next length byte. A structure claiming more bytes than
        // remain stops the scan.
        if (len > byteBuffer.remaining()) {
            break
        } else {
            byteBuffer.position(byteBuffer.position() + len)
        }
    }
    // A match sets isOurs, and scanning goes on to later structures without ever clearing it.
    return isOurs
}

fun String?.addZeroForNumString(length: Int): String? {
    // Left-pads with zeros up to length: "7" with 3 gives "007". Null stays null, and longer
    // strings are returned unchanged.
    var temp: String = this ?: return null
    while ((temp.length < length)) {
        temp = StringBuffer("0").append(temp).toString()
    }
    return temp
}

fun String?.toBtAddressByteArray(): ByteArray {
    // Null yields six zero bytes; otherwise each colon-separated hex pair fills the next slot in
    // written order, so AA:BB:CC:DD:EE:FF gives [0xAA, 0xBB, …].
    val array = ByteArray(6) { 0 }
    if (this == null) return array

    val items = uppercase().split(":")
    items.forEachIndexed { index, item ->
        array[index] = item.toInt(16).toByte()
    }
    return array
}

fun String?.toSnByteArray(): ByteArray {
    val array = ByteArray(8) { 0 }
    // Anything other than exactly 16 characters gives eight zero bytes, so a wrong-length serial
    // is never partly parsed.
    if (isNullOrEmpty() || this.length != 16) return array

    for (i in array.indices) {
        // Character pairs map to bytes in order, so "0102030405060708" gives [1, 2, …, 8].
        val item = subSequence(2 * i, 2 * i + 2).toString()
        array[i] = item.toInt(16).toByte()
    }

    return array
}

////////////  hrv  ////////////
fun String?.toHrv(hr: Int): Int {
    // Returns -1 for null or empty input, and also for a single value with no comma.
    if (this.isNullOrEmpty()) return -1

    var hrv = -1
    if (this.contains(",")) {
        var lastRr = 0.0 // 上一个瞬时心率
        var totalSquare = 0.0 // 总偏差平方
        var sum = 0.0
        val hrvItems = this.split(",")
        val count = hrvItems.size

        // Each entry is divided into 60000 to get an instantaneous rate, and the squared change
        // between consecutive rates is accumulated. Example: "800,750" gives rates 75 and 80, so
        // totalSquare is 25.
        for (item in hrvItems) {
            val rr = item.toInt().toDouble()
            val rate = 1000.0 * 60 / rr
            sum += rr
            if (lastRr != 0.0) {
                val minus = rate - lastRr
                totalSquare += minus.pow(2)
            }
            lastRr = rate
        }
        // The mean of the raw entries is what gets compared with hr below; for "800,750" it is
        // 775, and deviation is 25 / (2 - 1) = 25.
        val rr = sum / count
        val deviation = totalSquare / (count - 1)

        // When the mean lies outside hr ± 1 the result is 0 rather than a variability value;
        // inside that range the example gives sqrt(25) = 5.
        if (rr < hr - 1 || rr > hr + 1) {
            return 0
        }

        hrv = sqrt(deviation).roundToInt()
    }
    return hrv
}

/**
 * Null gives 0, and any non-null value, including false or 0, gives 1.
 */
fun Any?.asBit(): Int = if (this == null) 0 else 1
