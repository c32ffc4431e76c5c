package com.obdevex.aizo.watch

import com.obdevex.aizo.ble.callback.ConnectCallback
import java.util.UUID

/**
 * Relays every SPP device event to each callback added through JlBtConnecter.addCallback.
 */
internal class CallbackDispatcher: ConnectCallback{


    override fun deviceSendData(uuid: UUID, data: ByteArray) {
        // One try wraps the whole loop: a throwing callback, or one removed mid-loop, stops
        // delivery to the rest silently.
        runCatching {
            for (index in 0 until JlBtConnecter.callbackList.size) {
                JlBtConnecter.callbackList[index].deviceSendData(uuid, data)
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
