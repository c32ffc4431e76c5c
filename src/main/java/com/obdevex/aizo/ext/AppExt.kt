/*
 * Runs code with every throwable logged and swallowed, and resolves a Bluetooth MAC string to a
 * device, checking bonded devices before asking the adapter.
 */
package com.obdevex.aizo.ext

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import com.obdevex.aizo.base.AizoProvider
import com.obdevex.aizo.ble.ext.alog

/**
 * Catches Throwable, including Errors, and never rethrows, so callers get no sign that the action
 * failed.
 */
fun runCatch(action: () -> Unit) {
    try {
        action.invoke()
    } catch (e: Throwable) {
        e.printStackTrace()
        e.alog()
    }
}

/** Prefers an already bonded device with this address, else asks the adapter for a remote device. */
fun String?.macToDevice(): BluetoothDevice? {
    return try {
        if (this.isNullOrEmpty()) return null
        val adapter = (AizoProvider.context.getSystemService(Context.BLUETOOTH_SERVICE)
                as BluetoothManager).adapter
        // Address comparison ignores case, so "aa:bb:…" matches a bonded "AA:BB:…"; an address the
        // adapter rejects throws and ends as null below.
        adapter.bondedDevices.find { this.equals(it.address, true) } ?: adapter.getRemoteDevice(
            this
        )
    } catch (e: Throwable) {
        e.alog()
        null
    }
}

/**
 * Both functions compile to a static method taking a String, so the distinct JVM name avoids a
 * signature clash.
 */
@JvmName("macToDeviceOf")
fun macToDevice(mac: String?): BluetoothDevice? = mac.macToDevice()
