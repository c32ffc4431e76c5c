package com.obdevex.aizo.watch

import com.obdevex.aizo.ble.callback.ConnectCallback
import java.util.UUID

/**
 * Relays every SPP device event to each callback added through JlBtConnecter.addCallback.
 */
internal class CallbackDispatcher: ConnectCallback{


    override fun deviceSendData(uuid: UUID, data: ByteArray) {
        // Each callback of a snapshot of the list gets its own try: a throwing callback, or one
        // removed mid-loop, does not stop delivery to the rest.
        runCatching {
            for (callback in JlBtConnecter.callbackList.toList()) {
                runCatching { callback.deviceSendData(uuid, data) }
            }
        }
    }

    override fun onCharacteristicWrite(uuid: UUID, isSuccess: Boolean) {
        runCatching {
            for (index in 0 until JlBtConnecter.callbackList.size) {
                JlBtConnecter.callbackList[index].onCharacteristicWrite(uuid, isSuccess)
            }
        }
    }

    override fun connect() {
        runCatching {
            for (index in 0 until JlBtConnecter.callbackList.size) {
                JlBtConnecter.callbackList[index].connect()
            }

        }

    }

    override fun connectError(throwable: Throwable, state: Int) {
        runCatching {
            for (index in 0 until JlBtConnecter.callbackList.size) {
                JlBtConnecter.callbackList[index].connectError(throwable, state)
            }

        }
    }

    override fun disconnect() {
        runCatching {
            for (index in 0 until JlBtConnecter.callbackList.size) {
                JlBtConnecter.callbackList[index].disconnect()
            }
        }
    }
}
