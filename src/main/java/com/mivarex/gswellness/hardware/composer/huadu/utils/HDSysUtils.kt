/*
 * Stateless helpers for bonding and unbonding Bluetooth devices, printing bytes as hex, and
 * keeping a persistent app unique id in tray preferences.
 */
package com.mivarex.gswellness.hardware.composer.huadu.utils

import android.bluetooth.BluetoothDevice
import android.util.Log

import java.util.Locale
import java.util.UUID

import net.grandcentrix.tray.AppPreferences

/**
 * 华度SDK工具类
 */
object HDSysUtils {

    fun boundDeviceAPI(bluetoothDevice: BluetoothDevice?): Boolean {
        return if (bluetoothDevice == null) {
            false
        } else {
            bluetoothDevice.createBond()
        }
    }

    fun removeBoundDevice(bluetoothDevice: BluetoothDevice?): Boolean {
        if (bluetoothDevice == null) return false

        Log.e("removeBoundDevice", "removeBoundDeviceremoveBoundDevice")

        try {
            // removeBond is looked up and invoked by reflection. Any failure, including a missing
            // method or a non-Boolean result, is logged and gives false.
            val removeBondMethod = bluetoothDevice.javaClass.getMethod("removeBond")
            return removeBondMethod.invoke(bluetoothDevice) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMsg = e.message ?: "解绑错误"
            Log.e("createBond failed", errorMsg)
        }
        return false
    }

    fun printHexString(bytes: ByteArray?): String {
        var str = ""
        if (bytes == null) return ""
        for (b in bytes) {
            // Masking with 0xFF turns a signed byte into 0 to 255, so -1 prints as "FF " and 10 as
            // "0A ". Every byte gets a trailing space, and empty input gives "".
            var hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                hex = "0$hex"
            }
            hex = hex.uppercase(Locale.getDefault())
            str += "$hex "
        }
        return str
    }

    fun getPhoneUniqueId(sf: AppPreferences?): String {
        var uniqueId = sf?.getString("APP_UNIQUEID", "") ?: ""
        // An empty stored value means there is no id yet, so a random UUID is made and saved. With
        // null preferences nothing is saved, and each call returns a new UUID.
        if (uniqueId.isEmpty()) {
            uniqueId = UUID.randomUUID().toString()
            sf?.put("APP_UNIQUEID", uniqueId)
        }
        return uniqueId
    }

}
