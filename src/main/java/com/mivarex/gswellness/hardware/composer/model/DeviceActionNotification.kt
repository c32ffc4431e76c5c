/*
 * Wraps one integer action code; instances with equal codes are equal.
 */
package com.mivarex.gswellness.hardware.composer.model

data class DeviceActionNotification(
        val action: Int
)
