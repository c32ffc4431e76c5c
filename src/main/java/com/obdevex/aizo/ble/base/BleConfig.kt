package com.obdevex.aizo.ble.base

/**
 * Settings of the Bluetooth library.
 */
object BleConfig {
    /** Folder the log files are written to when saving log files is on. */
    var logcatPath: String = ""
}
