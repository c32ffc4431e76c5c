/*
 * Builds four-byte measurement commands: two fixed header bytes, then the caller's type, then a
 * state byte, which is 0x01 for start and 0x02 for stop.
 */
package com.obdevex.ringsdk.be

object BleRequestUtil {
    fun getMesurement(type: Byte, state: Byte): ByteArray {
        return byteArrayOf(0x31, 0x51, type, state)
    }

    /**
     * 获取直接指令
     */
    fun getMesurementStart(type: Byte): ByteArray {
        return getMesurement(type, 0x01)
    }

    fun getMesurementStop(type: Byte): ByteArray {
        return getMesurement(type, 0x02)
    }
}
