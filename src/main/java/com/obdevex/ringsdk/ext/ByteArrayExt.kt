/*
 * Bit-level and byte-level helpers for raw byte arrays: reading and setting single bits, rendering
 * bytes as binary text, packing 16-bit values, turning a six-byte date record into epoch
 * milliseconds, and converting text to and from two-byte code units. Bit positions count from the
 * least significant bit of the last byte, so arrays read as big-endian.
 */
package com.obdevex.ringsdk.ext

import com.obdevex.aizo.ext.OtherWise
import com.obdevex.aizo.ext.Success
import com.obdevex.aizo.ext.appendToBytes
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig

import java.math.BigInteger
import java.util.Calendar

@ExperimentalUnsignedTypes
fun ByteArray.replacePosi(posi: Int, value: Int): ByteArray {
    // Out-of-range positions or values other than 0 and 1 leave the array untouched. For a
    // two-byte array, position 9 gives byte index 0, bit 1, which is character 6 of the
    // eight-digit binary string.
    if (posi in 0 until size * 8 && (value == 0 || value == 1)) {
        val buIndex = size - 1 - posi / 8
        val buInBu = posi % 8
        val s: String = this[buIndex].byteToBinary()
        // The edited binary string is parsed back, and toByte keeps the low eight bits. The array
        // is changed in place and also returned.
        this[buIndex] = s.replaceRange(7 - buInBu, 8 - buInBu, value.toString()).toInt(2).toByte()
    }
    return this
}

@ExperimentalUnsignedTypes
fun Byte.byteToBinary(): String {
    return byteArrayOf(this).byteToBinary()
}

@ExperimentalUnsignedTypes
fun ByteArray.byteToBinary(): String {
    // BigInteger(1, ...) reads the bytes as unsigned. Padding only reaches eight characters, so
    // multi-byte arrays lose leading zeros beyond that width.
    return String.format("%8s", *arrayOf(BigInteger(1, this).toString(2))).replace(" ", "0")
}

@ExperimentalUnsignedTypes
fun ByteArray.rightPosi(posi: Int): Int {
    if (posi in 0 until size * 8) {
        val i = size - 1 - posi / 8
        val j = posi % 8
        // Uses the same bit numbering as replacePosi and returns 0 outside the array.
        return this[i].byteToBinary().substring(7 - j, 8 - j).toInt()
    }
    return 0
}

@ExperimentalUnsignedTypes
fun ByteArray.bytesToBinaryLog(): String {
    val buffer = StringBuffer()
    indices.forEach {
        if (it != 0) buffer.append(",")
        // Example: [5, -1] becomes "00000101,11111111".
        buffer.append(byteArrayOf(this[it]).byteToBinary())
    }
    return buffer.toString()
}

@ExperimentalUnsignedTypes
fun ByteArray.bytesToBinary(): String {
    val buffer = StringBuffer()
    indices.forEach {
        // Each byte is rendered separately, so every byte keeps all eight digits.
        buffer.append(byteArrayOf(this[it]).byteToBinary())
    }
    return buffer.toString()
}

/**
 * 对时间时分秒释放ms byte比特 返回1970时间戳
 */
@ExperimentalUnsignedTypes
fun ByteArray.toTimeInMillis(): Long {
    // Needs at least six bytes: year offset from 2000, month counted from 1, day, hour, minute and
    // second. The value is read in the default time zone, with milliseconds cleared.
    Calendar.getInstance().apply {
        set(
            this@toTimeInMillis[0].plus(2000),
            this@toTimeInMillis[1].minus(1),
            this@toTimeInMillis[2].toInt(),
            this@toTimeInMillis[3].toInt(),
            this@toTimeInMillis[4].toInt(),
            this@toTimeInMillis[5].toInt()
        )
        set(Calendar.MILLISECOND, 0)
        return timeInMillis
    }
}

@ExperimentalUnsignedTypes
fun ByteArray.bytesToSignInt(): Int {
    // Byte 0 is the low byte and byte 1 is the sign-extended high byte. [0x34, 0x12] gives 0x1234,
    // and [0x00, 0xFF] gives -256.
    return this[1].toInt() shl 8 or (this[0].toInt() and 0xff)
}

@ExperimentalUnsignedTypes
fun Int.toByteArray(): ByteArray {
    // Keeps the low 16 bits with the high byte first, the reverse of bytesToSignInt's order.
    // 0x1234 becomes [0x12, 0x34].
    val b0: Byte = (this shr 8 and 0xff).toByte()
    val b1: Byte = (this and 0xff).toByte()
    return byteArrayOf(b0, b1)
}

@ExperimentalUnsignedTypes
fun ByteArray.unicodeDecode(): String {
    val sb = StringBuffer()
    // An odd trailing byte is ignored.
    for (i in 0 until this.size / 2) {
        val byteTmp = ByteArray(2) {
            0
        }
        System.arraycopy(this, i * 2, byteTmp, 0, 2)
        // zero code units are skipped
        if (Integer.toHexString(byteTmp.toIntBig()) == "0") {
            OtherWise
        } else {
            Success(sb.append("\\u" + Integer.toHexString(byteTmp.toIntBig())))
        }
    }
    return sb.toString().unicodeDecode()
}

fun String.unicodeDecode(): String {
    return String(this.split("\\u").map { if (it.isNotBlank()) decode1(it) else null }.filterNotNull().toCharArray())
}

fun decode1(unicode: String): Char {
    return unicode.toInt(16).toChar()
}

/**
 * 提供ASCII 和 中文混合的编码
 */
fun String.unicodeEncode(): ByteArray {
    // Each UTF-16 char code is converted by toByteBig(2), and the pieces are joined in order.
    return this.toCharArray().map { it.toInt().toByteBig(2) }.appendToBytes()
}


/**
 * 超出长度从左边截取 不够大 从左边补0
 */
@ExperimentalUnsignedTypes
fun ByteArray.toBytesLength(maxLength: Int = 0): ByteArray {
    // A zero or negative length returns the same array, not a copy.
    if (maxLength <= 0) return this
    if (maxLength > this.size) {
        return ByteArray(maxLength).apply {
            // Shorter input is right-aligned: [1, 2] to length 4 gives [0, 0, 1, 2].
            System.arraycopy(this@toBytesLength, 0, this, maxLength - this@toBytesLength.size, this@toBytesLength.size)
        }
    } else {
        // Longer or equal input keeps its first maxLength bytes: [1, 2, 3] to length 2 gives [1,
        // 2].
        return ByteArray(maxLength).apply { System.arraycopy(this@toBytesLength, 0, this, 0, maxLength) }
    }
}

@ExperimentalUnsignedTypes
fun ByteArray.allNull():Boolean{
    // An empty array returns true.
    this.forEach {
        if(it != 0xFF.toByte()){
            return false
        }
    }
    return true
}

@ExperimentalUnsignedTypes
fun ByteArray.allZero():Boolean{
    this.forEach {
        if(it != 0x00.toByte()){
            return false
        }
    }
    return true
}
