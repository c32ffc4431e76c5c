package com.mivarex.flutter_qualcomm.earphone

import android.content.Context

import com.qualcomm.qti.gaiaclient.core.GaiaEarbuds

/**
 * One pair of BE20 earbuds over GAIA. The link opens on creation; requestDeviceInfo hears 1 when
 * it is up and 0 when it failed or closed. Packets the earbuds send are split into answers to
 * commands and the notifications the earbuds upload by themselves.
 */
class BsBE20Device(
    context: Context,
    address: String,
    private val requestDeviceInfo: RequestDeviceInfo,
    private val receiveMsg: ReceiveMsg
) {
    fun interface RequestDeviceInfo {
        fun onState(state: Int)
    }

    interface ReceiveMsg {
        fun onReceiveResponse(data: ByteArray)
        fun onReceiveTwsUploadData(data: ByteArray)
    }

    private val link: GaiaEarbuds = GaiaEarbuds.connect(context, address, object : GaiaEarbuds.LinkListener {
        override fun onConnectionStateChanged(connected: Boolean) {
            requestDeviceInfo.onState(if (connected) 1 else 0)
        }

        override fun onReceive(packet: ByteArray) {
            // Bits 8-7 of the command field (bytes 2-3) tell a notification from a response.
            val command = ((packet[2].toInt() and 0xff) shl 8) or (packet[3].toInt() and 0xff)
            if ((command shr 7) and 0x3 == GaiaEarbuds.TYPE_NOTIFICATION) {
                receiveMsg.onReceiveTwsUploadData(packet)
            } else {
                receiveMsg.onReceiveResponse(packet)
            }
        }
    })

    fun sendCommand(data: ByteArray) {
        link.send(data)
    }

    fun disconnect() {
        link.disconnect()
    }
}
