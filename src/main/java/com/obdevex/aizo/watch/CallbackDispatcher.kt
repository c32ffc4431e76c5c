/*
 * Forwards each connection event from the SPP link to every listener in
 * JlBtConnecter.callbackList. Each method loops over a copy of that list, so listeners added or
 * removed during delivery do not disturb the loop. Both the whole loop and each single call are
 * wrapped in runCatching, so errors never reach the caller. JlBtConnecter creates one instance
 * lazily and registers it on its SppDevice.
 */
package com.obdevex.aizo.watch

import com.obdevex.aizo.ble.callback.ConnectCallback
import java.util.UUID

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

    /**
     * The isSuccess value goes unchanged to each listener, with the same per-listener isolation as
     * deviceSendData.
     */
    override fun onCharacteristicWrite(uuid: UUID, isSuccess: Boolean) {
        runCatching {
            for (callback in JlBtConnecter.callbackList.toList()) {
                runCatching { callback.onCharacteristicWrite(uuid, isSuccess) }
            }
        }
    }

    override fun connect() {
        runCatching {
            for (callback in JlBtConnecter.callbackList.toList()) {
                runCatching { callback.connect() }
            }

        }

    }

    /**
     * The throwable and state pass through untouched, so each listener sees the same values.
     */
    override fun connectError(throwable: Throwable, state: Int) {
        runCatching {
            for (callback in JlBtConnecter.callbackList.toList()) {
                runCatching { callback.connectError(throwable, state) }
            }

        }
    }

    override fun disconnect() {
        runCatching {
            for (callback in JlBtConnecter.callbackList.toList()) {
                runCatching { callback.disconnect() }
            }
        }
    }
}
