/*
 * Describes an OTA upgrade as a mode and file path, built from a loosely typed map.
 */
package com.mivarex.gswellness.hardware.composer.model

class OtaUpgradeInfo(val mode: Int = 0, val filePath: String = "") {

    companion object {
        val INVALID = OtaUpgradeInfo(0, "")

        fun fromMap(map: Map<*, *>): OtaUpgradeInfo {
            // mode must be an Int and filePath a non-empty String. Anything else, such as a Long
            // mode, yields the shared INVALID instance.
            val mode = map["mode"] as? Int
            val filePath = map["filePath"] as? String

            return if (mode == null || filePath.isNullOrEmpty()) {
                INVALID
            } else {
                OtaUpgradeInfo(mode, filePath)
            }
        }
    }

}
