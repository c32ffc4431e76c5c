/*
 * Carries an OTA update notice. Every field has a default except size, which callers must supply.
 */
package com.mivarex.gswellness.hardware.composer.model

data class OtaUpgradeNotification(
        val needUpdate: Boolean = false,
        val forceUpdate: Int = 0,
        val downloadUrl: String = "",
        val version: String = "",
        val updateContent: String = "",
        val sign: String = "",
        val size: Long
)
