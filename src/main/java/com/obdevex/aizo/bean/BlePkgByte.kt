/*
 * Collects the chunks of one packet, detects when they reach the declared length, then joins them
 * and checks a CRC16 before exposing the data. Chunks arrive through add() into a synchronized
 * list; once isOver() holds, close() concatenates them, splits the result into body and checksum
 * parts, and on a match stores the body in bytes and, for type 0, decodes it into string with
 * BtPackageConfig.CHAR_SET.
 */
package com.obdevex.aizo.bean

import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.commend.BtPackageConfig
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.util.CRC16
import java.io.UnsupportedEncodingException
import java.util.Collections

/**
 * <p>Description   : 分包的字节包体。  </p>
 */
data class BlePkgByte(
    var send: Int,
    var to: Int,
    var ack: Int,
    var bleVersion: Int,
    var pkgLength: Int,
) {
    var bytes: ByteArray? = null //报文字节数据（不含crc）
    var type: Int = 0
    var sn: Int = -1 //报文编号
    val byteMap = Collections.synchronizedList(mutableListOf<ByteArray>())
    var string = ""

    fun add(data: ByteArray) {
        byteMap.add(data)
    }

    fun clean() {
        if (byteMap.isNotEmpty()) {
            byteMap.clear()
        }
    }

    /**
     * True only when pkgLength is positive and the chunk sizes sum to exactly it: pkgLength 20
     * with chunks of 12 and 8 gives true, while a further chunk pushing the sum to 24 stays false.
     */
    fun isOver(): Boolean {
        var length = 0;
        if (byteMap.isNotEmpty()) {
            byteMap.forEach {
                length += it.size
            }
        }
        return (pkgLength > 0) && (pkgLength == length)
    }

    fun isJSON(): Boolean {
        return type == 0
    }

    fun isHex(): Boolean {
        return type == 1
    }

    /**
     * Returns 0 for a verified packet, 1 for a CRC mismatch, 3 when any chunk is empty or the
     * split does not give two parts, and -1 for an encoding error or any thrown exception.
     */
    fun close(): Int {
        return try {
            if (byteMap.firstOrNull { it.isEmpty() } != null) {
                return 3
            }
            var length =
                0
            for (index in byteMap.indices) {
                length += byteMap[index].size
            }
            val temp =
                ByteArray(length)
            var index = 0
            for (i in byteMap.indices) {
                val b = byteMap[i]
                if (b.isEmpty()) {
                    continue
                }
                val data = byteMap[i]
                System.arraycopy(data, 0, temp, index, data.size)
                index += data.size
            }
            val bodyList = temp.split(offset = intArrayOf(temp.size - 2, 2))
            if (bodyList.size != 2) {
                return 3
            }
            val body = bodyList[0]
            // bytes is assigned only after the checksum matches; a mismatch leaves bytes and
            // string untouched.
            if (bodyList[1].contentEquals(CRC16.crc16Byte(body))) {
                bytes = body
                if (isJSON()) {
                    string = try {
                        String(bytes ?: byteArrayOf(), BtPackageConfig.CHAR_SET)
                    } catch (e: UnsupportedEncodingException) {
                        e.alog()
                        string = ""
                        return -1
                    }
                } else {
                    //非json数据格式
                    string = ""
                }

                0
            } else {
                "验证crc16验证失败".alogB()
                return 1
            }
        } catch (e: Throwable) {
            e.alog()
            -1
        }

    }
}
