/*
 * Holds a touch switch value and a touch mode as two integers.
 */
package com.mivarex.gswellness.hardware.composer.model

data class DeviceTouchState(
        val touchSwitch: Int,
        val touchMode: Int
)
