package com.obdevex.ringsdk.be

import com.android.ktx.coroutinescope.IAwait
import com.android.ktx.coroutinescope.Ktx

/**
 * One device-control request to the ring, sent when awaited. Its answer starts with the request's
 * first byte plus 0x10 and the same second byte (0x10 0x09 -> 0x20 0x09).
 */
class BleManager {
    fun getReaction(request: ByteArray): IAwait<ByteArray?> = Ktx.runIo {
        BtHelper.requestHex(request, byteArrayOf((request[0] + 0x10).toByte(), request[1]))
    }
}

/** Device-control requests of the ring. */
object BeProtocol {
    /** Whether the firmware just sent has been installed (answer byte 2: the install state). */
    fun installCheck(): ByteArray = byteArrayOf(0x10, 0x0B)
}
