package com.obdevex.aizo.ble.callback

/** The link is being set up again after it dropped. */
interface ReconnectCallback {
    fun reconnect()
}
