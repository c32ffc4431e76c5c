/*
 * Holds a list of feature strings, which may be null as a whole.
 */
package com.mivarex.gswellness.hardware.composer.model

data class DeviceFeatures(
        val features: List<String>?
)
