/*
 * Helpers that turn binary, hex and Unicode-escape strings into bytes or values, plus numeric
 * parsing with fallbacks, byte-limited truncation and MAC formatting. The binary path runs
 * toBytes, then splitLength and splitArray to cut the string into 8-character chunks, then toByte
 * on each padded chunk. subStringByByte cuts by encoded size and drops a trailing partial
 * character, and toByteArraryByByte re-encodes that result. The helpers share no state, so they
 * can be called in any order.
 */
package com.obdevex.aizo.ext

import com.obdevex.aizo.bean.ChartSetData
import com.obdevex.ringsdk.ext.toBytesLength
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * 把二进制字符串按8位拆分后转为字节数组，不足4位的后面补0至4位，4到8位之间的后面补0至8位。
 */
fun String.toBytes(): ByteArray {
    // Each chunk becomes one byte: chunks shorter than 4 are padded on the right to 4, chunks of 5
    // to 7 to 8. For example "101" becomes "1010", which is 10.
    return with(splitLength(8)) {
        ByteArray(this.size) {
            this[it].let { binary ->
                when {
                    binary == null -> "00000000"
                    binary.length < 4 -> binary + "0".repeat(4 - binary.length)
                    binary.length < 8 && binary.length != 4 -> binary + "0".repeat(8 - binary.length)
                    else -> binary
                }.toByte()
            }
        }
    }
}

/**
 * 长度 0 和 长度 4 和 长度 8的二进制字符串转Byte。
 */
fun String.toByte() = if (this.isEmpty()) {
    0.toByte()
} else if (this.length == 4 || this.length == 8) {
    // An 8-digit value above 127 wraps when narrowed, so "11111111" gives 255, then -1.
    this.toInt(2).toByte()
} else {
    0.toByte()
}

/**
 * 通过指定字符长度，把字符串拆成集合。
 * @param length 通过这个长度来拆分字符串。
 * @return List<String> 返回集合。
 */
fun String.splitLength(length: Int) =
    this.splitArray(length = length,
        size = this.length / length + if (this.length % length != 0) 1 else 0)

/**
 * Gives exactly size pieces of length characters, starting at offset 0; size must not point past
 * the string or substring throws.
 */
fun String.splitArray(length: Int, size: Int): List<String> {
    val list = mutableListOf<String>()
    repeat(size) {
        // 最后一段可能不足 length 个字符
        list.add(substring(it * length,
            minOf((it + 1) * length, this.length)))
    }
    return list
}

/**
 * @return Int 返回将二进制字符串转为 int 类型。
 */
fun String.binaryToInt() = this.toInt(2)

fun String?.toIntDefault(defaultValue: Int = 0): Int {
    return try {
        // A null receiver gives the default, and unparsable text is caught and also gives the
        // default.
        this?.toInt() ?: defaultValue
    } catch (e: Throwable) {
        defaultValue
    }
}

fun String?.toFloatDefault(defaultValue: Float = 0f): Float {
    return try {
        this?.toFloat() ?: defaultValue
    } catch (e: Throwable) {
        defaultValue
    }
}

/**
 * 将16进制字符串转为字节返回。
 * @return Byte 返回字节数据。
 */
fun String.hexToByte() = this.toInt(16).toByte()

/**
 * 将16进制字符串以空格做分隔符，转为字节数组返回。
 * @return ByteArray 返回字节数组。
 */
fun String.hexToBytes() =
    this.split(" ").let {
        // split always returns at least one element, so this branch is taken even for an empty
        // string, whose "" element then fails in toInt.
        if (it.isNotEmpty()) {
            ByteArray(it.size) { index -> it[index].hexToByte() }
        } else {
            null
        }
    }

/**
 * 将二进制字符串转为字节数组返回。
 * @return ByteArray 返回字节数组。
 */
fun String.binaryToBytes(): ByteArray {
    // Zeros are added on the left until the length is a multiple of 8, so "101" becomes "00000101"
    // and gives byte 5.
    var renderStr = ""
    if (this.length % 8 > 0) {
        val zeroSize = 8 - (this.length % 8)
        repeat(zeroSize) {
            renderStr += "0"
        }
    }
    renderStr += this
    val renderSize = renderStr.length / 8
    var index = 0
    val arr = ByteArray(renderSize) {
        // The pre-increment moves index to the next 8-character window on each element, since the
        // initializer's own index is not used.
        var indexStr = renderStr.substring(index * 8, ++index * 8)
        if (indexStr.length < 8) {
            indexStr = "%8s".format(indexStr).replace(" ", "0")
        }
        (indexStr.toInt(2) and 0xff).toByte()
    }
    return arr
}


fun String.unicodeDecode(): String {
    return this.split("\\u").map {
        if (it.isBlank()) {
            null
        } else {
            decode(it)
        }
    }.filterNotNull().toCharArray().run { String(this) }
}

private fun decode(unicode: String): Char {
    return unicode.toInt(16).toChar()
}


fun String.unicodeEncode(): ByteArray {
    // Each character's code becomes a 2-byte value through toByteBig, and the pieces are joined in
    // order.
    return this.toCharArray().map { it.code.toByteBig(2) }.appendToBytes()
}

// 编码成UTF-8字节数组，再交给 ByteArray.toBytesLength 按 maxLength 处理。
fun String.toBytesLength(maxLength: Int = 0): ByteArray {
    return this.toByteArray().toBytesLength(maxLength)
}


// 按字节数截取字符串，截取后的字节数不超过 maxByte。
@Throws(UnsupportedEncodingException::class)
fun String?.subStringByByte(charset: ChartSetData = UF8(), maxByte: Int): String {
    // Null or blank input returns an empty string.
    if (!this.isNullOrBlank()) {
        val bs = Charset.forName(charset.name).let {
            this.toByteArray(it)
        }
        // A byte length equal to maxByte still goes through the trimming path.
        if (bs.size < maxByte) {
            //如果：字节长度 < 最大字节长度，直接返回。
            return this
        } else {
            //从截断处向前统计连续的负数字节（最高位为1），对字符宽度取余，去掉被截断的不完整字符。

            var limitByte = maxByte
            var temp: Byte
            var count = 0

            // Scans backward from the cut point until a non-negative byte is found.
            for (i in limitByte - 1 downTo 0) {
                temp = bs[i]
                if (temp >= 0) {
                    break
                }
                // 统计末尾连续的最高位为1的字节数
                count++
            }
            // The remainder of that run over the character width is dropped. For example, with
            // width 3 and a run of 4 high-bit bytes, 1 byte is removed.
            val mod = count % charset.value
            limitByte -= when (mod) {
                0 -> 0
                else -> mod
            }

            return String(bs,
                0,
                limitByte,
                Charset.forName(charset.name))
        }
    } else {
        return ""
    }
}

/**
 *  按字节数截取后，以指定字符集编码为字节数组
 */
@Throws(UnsupportedEncodingException::class)
fun String?.toByteArraryByByte(charset: ChartSetData = UF8(), maxByte: Int): ByteArray {
    return this.subStringByByte(charset, maxByte).toByteArray(Charset.forName(charset.name))
}

//将长度为4或8的二进制字符串转为字节，其余返回0。
fun String?.binaryToByte(): Byte {
    return if (!this.isNullOrEmpty()) {
        if (this.length == 4 || this.length == 8) {
            this.toInt(2).toByte()
        } else {
            0.toByte()
        }
    } else {
        0.toByte()
    }
}

/**
 *  mac String 转冒号分割string
 */
fun String?.toMac(): String {
    // Input shorter than 12 characters gives ""; only the first 12 are used, so "a1b2c3d4e5f6"
    // gives "A1:B2:C3:D4:E5:F6".
    if (isNullOrBlank() || length < 12) return ""
    val builder = StringBuilder()
    repeat(6) {
        builder.append(subSequence(it * 2, (it + 1) * 2))
        if (it != 5) {
            builder.append(":")
        }
    }
    return builder.toString().uppercase(Locale.getDefault())
}
