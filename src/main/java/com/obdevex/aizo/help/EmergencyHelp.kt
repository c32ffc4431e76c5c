package com.obdevex.aizo.help

import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.toBytesLength
import com.obdevex.aizo.util.ByteUtil

/**
 * Emergency (SOS) settings sent to the device; each returns whether the device answered with
 * success (reply 0x79 0x7A, result byte after the 8-byte head).
 */
class EmergencyHelp(val aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {

    private fun send(sub: Byte, body: ByteArray): Boolean {
        if (!aizoBtCommend.isConnect) return false
        val result = aizoBtCommend.requestHex(
            ByteUtil.concatAll(AizoComHelp.getCommod(0x39, 0x3A), byteArrayOf(sub), body),
            byteArrayOf(0x79, 0x7A)
        )
        return result != null && result.size > 8 && result[8].toInt() == 1
    }

    /** The emergency contact text the device shows and sends. */
    fun sendEmergency(emergencyInfo: String): Boolean = send(1, emergencyInfo.toBytesLength(64))

    fun sendBoundUserNumber(num: Int): Boolean = send(2, byteArrayOf(num.toByte()))

    fun sendServerStatus(state: Boolean): Boolean = send(3, byteArrayOf(if (state) 1 else 0))
}
