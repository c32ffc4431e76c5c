package com.bluetrum.fota.abota

/**
 * Stands in for Bluetrum's ABOta (the firmware-update engine of Bluetrum chips; not served).
 * The image goes to the device in numbered blocks through the send callback:
 * prepareToUpdate sends a query (0x01); the device answers 0x81 version(2) and the engine reports
 * its version and READY; startOTA sends the size (0x02 size(4)) and then the blocks (0x03 n(2)
 * data, 200 bytes each), one after another as each send completes (nextRun); the device answers
 * each block 0x83 n(2) status (0 taken, else its error code) and the last one 0x84 status. Status
 * values: 0 ready, 1 start, 2 updating (progress %), 6 done, 7 failed (error code).
 */
class ABOta {
    interface EventListener {
        fun onStatusChanged(status: Int, progress: Int)

        fun onReceiveChannel(channel: Boolean)

        fun onReceiveTwsInfo(master: Boolean, connected: Boolean)

        fun onReceiveVersion(version: Int)
    }

    interface SendCallback {
        fun send(data: ByteArray)
    }

    private var listener: EventListener? = null
    private var sender: SendCallback? = null
    private var data = ByteArray(0)
    private var next = -1

    fun setEventListener(listener: EventListener) {
        this.listener = listener
    }

    fun setSendCallback(callback: SendCallback) {
        sender = callback
    }

    fun setOtaData(data: ByteArray) {
        this.data = data
    }

    fun prepareToUpdate() {
        sender?.send(byteArrayOf(0x01))
    }

    fun startOTA() {
        listener?.onStatusChanged(1, 0)
        next = 0
        val size = data.size
        sender?.send(byteArrayOf(0x02, (size shr 24).toByte(), (size shr 16).toByte(), (size shr 8).toByte(), size.toByte()))
    }

    private val blocks get() = (data.size + BLOCK - 1) / BLOCK

    /** Sends the next block, if any is left. */
    fun nextRun() {
        if (next < 0 || next >= blocks) return
        val n = next++
        val block = data.copyOfRange(n * BLOCK, minOf(data.size, (n + 1) * BLOCK))
        sender?.send(byteArrayOf(0x03, (n shr 8).toByte(), n.toByte()) + block)
    }

    /** A packet from the device. */
    fun handleData(packet: ByteArray) {
        if (packet.isEmpty()) return
        when (packet[0].toInt() and 0xff) {
            0x81 -> {
                if (packet.size >= 3) listener?.onReceiveVersion(((packet[1].toInt() and 0xff) shl 8) or (packet[2].toInt() and 0xff))
                listener?.onStatusChanged(0, 0)
            }
            0x83 -> if (packet.size >= 4) {
                val n = ((packet[1].toInt() and 0xff) shl 8) or (packet[2].toInt() and 0xff)
                val status = packet[3].toInt() and 0xff
                if (status != 0) {
                    next = -1
                    listener?.onStatusChanged(7, status)
                } else listener?.onStatusChanged(2, (n + 1) * 100 / maxOf(1, blocks))
            }
            0x84 -> {
                next = -1
                val status = if (packet.size >= 2) packet[1].toInt() and 0xff else 0
                if (status == 0) listener?.onStatusChanged(6, 100) else listener?.onStatusChanged(7, status)
            }
        }
    }

    private companion object {
        const val BLOCK = 200
    }
}
