/*
 * Relays BLE connection events into WatchHelp. A connect sets connectStatus to 1, while errors and
 * disconnects clear systemInit and reset connectStatus to 0 before the event goes to each entry in
 * callbackList. Incoming data first goes to notifyReceiveDeviceData for connectDevice and then to
 * the listeners the same way.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.callback.ConnectCallback
import java.util.UUID

class WatchHelpConnectCallback constructor(private val watchHelp: WatchHelp) : ConnectCallback {
    override fun connect() {
        watchHelp.connectStatus = 1
    }

    override fun connectError(throwable: Throwable, state: Int) {
        watchHelp.apply {
            systemInit = false
            connectStatus = 0
        }
        // If any listener throws, or the list shrinks during the loop, runCatching ends the
        // fan-out quietly, so later listeners miss the event.
        runCatching {
            val call = watchHelp.callbackList
            for (i in 0 until call.size) {
                call[i].connectError(throwable, state)
            }
        }
    }

    override fun deviceSendData(uuid: UUID, data: ByteArray) {
        watchHelp.notifyReceiveDeviceData(watchHelp.connectDevice, data)
        runCatching {
            val watch = watchHelp.callbackList
            for (i in 0 until watch.size) {
                watch[i].deviceSendData(uuid, data)
            }
        }
    }

    override fun disconnect() {
        watchHelp.apply {
            systemInit = false
            connectStatus = 0
        }
        runCatching {
            val call = watchHelp.callbackList
            for (i in 0 until call.size) {
                call[i].disconnect()
            }
        }
    }

    override fun onCharacteristicWrite(uuid: UUID, isSuccess: Boolean) {
        runCatching {
            val call = watchHelp.callbackList
            for (i in 0 until call.size) {
                call[i].onCharacteristicWrite(uuid, isSuccess)
            }
        }
    }
}
