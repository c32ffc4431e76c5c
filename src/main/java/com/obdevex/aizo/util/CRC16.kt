package com.obdevex.aizo.util

/**
 * CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of a packet body.
 */
object CRC16 {
    /** The checksum as two bytes, high byte first. */
    fun crc16Byte(bytes: ByteArray): ByteArray {
        var crc = 0xFFFF
        for (b in bytes) {
            crc = crc xor ((b.toInt() and 0xff) shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
        }
        crc = crc and 0xFFFF
        return byteArrayOf((crc shr 8).toByte(), crc.toByte())
    }
}
