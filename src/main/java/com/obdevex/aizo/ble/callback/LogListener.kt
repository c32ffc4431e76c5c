package com.obdevex.aizo.ble.callback

/**
 * Receives the library's log lines.
 */
interface LogListener {
    fun log(msg: String)
}
