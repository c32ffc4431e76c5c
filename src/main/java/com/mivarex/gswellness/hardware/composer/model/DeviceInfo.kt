/*
 * Holds six optional strings; INVALID is one shared all-null instance, equal by value to
 * DeviceInfo().
 */
package com.mivarex.gswellness.hardware.composer.model

data class DeviceInfo(
        val version: String? = null,
        val mac: String? = null,
        val name: String? = null,
        val code: String? = null,
        val model: String? = null,
        val dct: String? = null
) {
    companion object {
        val INVALID = DeviceInfo()
    }
}
