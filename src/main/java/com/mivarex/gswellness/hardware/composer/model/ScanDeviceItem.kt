/*
 * One scan hit: a nullable name and address plus signal strength.
 */
package com.mivarex.gswellness.hardware.composer.model

data class ScanDeviceItem(
        val deviceName: String?,
        val macAddress: String?,
        val rssi: Int
)
