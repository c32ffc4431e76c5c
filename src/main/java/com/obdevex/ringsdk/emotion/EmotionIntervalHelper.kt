/*
 * Reads and writes the ring's emotion measurement interval over Bluetooth by running request tasks
 * through runIo and decoding the reply bytes. Failures come back as 0 or false rather than as
 * exceptions.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.brinobex.product.util.runIo
import com.obdevex.ringsdk.be.BtHelper

object EmotionIntervalHelper {
    suspend fun getInterval(): Int {
        val bytes: ByteArray? = (runIo(ReadIntervalTask()).await() as ByteArray?)
        if (bytes == null) return 0
        // Cuts the reply into chunks of 2, 1, 2 and 2 bytes to match the layout in the comment
        // below, so the third chunk holds the minutes.
        val parse = bytes.split(intArrayOf(2, 1, 2, 2))
        if (parse.size < 4) return 0
        val result = (parse[2] as ByteArray).toIntBig()
        return result
    }

    suspend fun setInterval(interval: Int): Boolean {
        val byteA: ByteArray? = (runIo(SetIntervalTask(interval)).await() as ByteArray?)
        if (byteA == null) return false
        if (byteA.size < 4) return false
        // The value was accepted when byte 2 echoes 0x0C and byte 3 is 1.
        return byteA[2] == 0x0C.toByte() && byteA[3] == 0x01.toByte()
    }

}

/** Reads the ring's emotion measurement interval (0x3C 0x0B -> 0x7C 0x0B, sub-id, minutes (2), reserved (2)). */
internal class ReadIntervalTask : suspend () -> ByteArray? {
    override suspend fun invoke(): ByteArray? =
        BtHelper.requestHex(byteArrayOf(0x3C, 0x0B), byteArrayOf(0x7C, 0x0B))
}

/** Sets it (0x3C 0x0C minutes (2) -> 0x7C 0x0C 0x0C 1 when taken). */
internal class SetIntervalTask(private val interval: Int) : suspend () -> ByteArray? {
    override suspend fun invoke(): ByteArray? =
        BtHelper.requestHex(byteArrayOf(0x3C, 0x0C, (interval shr 8).toByte(), interval.toByte()), byteArrayOf(0x7C, 0x0C))
}
