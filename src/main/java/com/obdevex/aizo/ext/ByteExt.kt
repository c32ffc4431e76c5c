package com.obdevex.aizo.ext

import java.util.Calendar

/** Result of Boolean?.yes / no: the block's value, or the other way. */
sealed class BooleanExt<out T>

object OtherWise : BooleanExt<Nothing>()

class Success<T>(val data: T) : BooleanExt<T>()

/**
 * The lowest [size] bytes of this value, most significant first; without a size, as many bytes as
 * the value needs (0x20 gives 1 byte, the two-byte command 0x9621 gives 2).
 */
fun Int.toByteBig(size: Int = maxOf(1, 4 - Integer.numberOfLeadingZeros(this) / 8)): ByteArray =
    ByteArray(size) { (this shr (8 * (size - 1 - it))).toByte() }

fun Long.toByteBig(size: Int = maxOf(1, 8 - java.lang.Long.numberOfLeadingZeros(this) / 8)): ByteArray =
    ByteArray(size) { (this shr (8 * (size - 1 - it))).toByte() }

@JvmName("toByteBigOf")
fun toByteBig(value: Int, size: Int): ByteArray = value.toByteBig(size)

/** The lowest [size] bytes of [value], least significant first. */
fun toByteSmall(value: Int, size: Int): ByteArray = ByteArray(size) { (value shr (8 * it)).toByte() }

/** Unsigned value of these bytes, most significant first. */
fun ByteArray.toIntBig(): Int = fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }

fun Byte.toIntBig(): Int = toInt() and 0xff

/** Unsigned value of these bytes, least significant first. */
fun ByteArray.toIntSmall(): Int = foldRight(0) { b, acc -> (acc shl 8) or (b.toInt() and 0xff) }

/** Two hex digits of the lowest byte. */
fun Int.toHex(): String = String.format("%02X", this and 0xff)

/** Hex digits, two a byte; lower-case ones when not [upperCase]. */
fun ByteArray?.toHex(upperCase: Boolean = true): String =
    this?.joinToString("") { String.format(if (upperCase) "%02X" else "%02x", it) } ?: ""

/** Binary digits, eight a byte. */
fun ByteArray.toBinaryString(): String =
    joinToString("") { Integer.toBinaryString((it.toInt() and 0xff) or 0x100).substring(1) }

/** [size] binary digits of this value (the lowest bits). */
fun Int.toByteString(size: Int): String =
    Integer.toBinaryString(this).padStart(size, '0').takeLast(size)

fun Byte.toBoolean(): Boolean = toInt() != 0

/** The parts joined in order. */
fun List<ByteArray>.appendToBytes(): ByteArray {
    val result = ByteArray(sumOf { it.size })
    var posi = 0
    forEach {
        System.arraycopy(it, 0, result, posi, it.size)
        posi += it.size
    }
    return result
}

/** Copies the parts one after another into [result]. */
fun Array<ByteArray>.sequCopy(result: ByteArray) {
    var posi = 0
    forEach {
        System.arraycopy(it, 0, result, posi, it.size)
        posi += it.size
    }
}

/** Sum of the unsigned bytes. */
fun ByteArray.checkSum(): Long = fold(0L) { acc, b -> acc + (b.toInt() and 0xff) }

/**
 * Cuts these bytes into pieces of the sizes in [offset]; empty when they are too short.
 */
fun ByteArray.split(offset: IntArray): List<ByteArray> {
    if (offset.any { it < 0 } || offset.sum() > size) return emptyList()
    var posi = 0
    return offset.map { len -> copyOfRange(posi, posi + len).also { posi += len } }
}

/** Midnight of this time's day. */
fun Long.cleanDay(): Long = Calendar.getInstance().apply {
    timeInMillis = this@cleanDay
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis

/** This divided by [other], as a Double. */
fun Number.divApp(other: Number): Double = toDouble() / other.toDouble()

/** The lowest [size] bytes of this value, most significant first. */
fun Int.toByteArray(size: Int): ByteArray = toByteBig(size)

@JvmName("splitSizes")
fun ByteArray.split(vararg offset: Int): List<ByteArray> = split(offset)

/**
 * Cuts a frame the ring sent into its fields: [0] the two-byte command, then the fields of that
 * command's frame as its receivers read them (most: [1] the time, 6 bytes, then the values); the
 * last field takes the rest. A frame whose command has no layout below splits into the command
 * and the rest; a short frame gives only the fields it holds.
 */
fun ByteArray.split(): List<ByteArray> {
    val layout = FRAME_FIELDS[if (size < 2) -1 else (this[0].toIntBig() shl 8) or this[1].toIntBig()]
        ?: intArrayOf(2)
    val out = ArrayList<ByteArray>()
    var posi = 0
    for (len in layout) {
        if (posi >= size) break
        out.add(copyOfRange(posi, minOf(posi + len, size)))
        posi += len
    }
    if (posi < size) out.add(copyOfRange(posi, size))
    return out
}

/** Sizes of the fields before the last one, by command: readings, temperature, steps, battery, info. */
private val FRAME_FIELDS = mapOf(
    0x7171 to intArrayOf(2, 6), // heart rate: time, value
    0x7172 to intArrayOf(2, 6), // stress
    0x7272 to intArrayOf(2, 6), // SpO2
    0x7175 to intArrayOf(2, 6, 2), // temperature: time, body, surroundings (0.1 degC)
    0x7373 to intArrayOf(2, 6, 4, 4), // steps: time, steps, distance, calories
    0x7901 to intArrayOf(2, 1), // battery: working mode, level
    0x7878 to intArrayOf(2, 1), // info block: number, content
)

/** Cuts these bytes into pieces of [length] bytes; the last may be shorter. */
fun ByteArray.split(length: Int): List<ByteArray> =
    (indices step length).map { copyOfRange(it, minOf(it + length, size)) }

/** The same splits, called with the bytes first. */
@JvmName("splitOf")
fun split(bytes: ByteArray, offset: IntArray): List<ByteArray> = bytes.split(offset)

@JvmName("splitOf")
fun split(bytes: ByteArray, length: Int): List<ByteArray> = bytes.split(length)
