package com.mivarex.gswellness.hardware.composer.model

/**
 * state: -3 disconnected, -2 connecting, -1 connected, 0 or 1 connected with the battery level
 * known (the ring's working mode). error carries the SDK's error code, 0 when none.
 */
data class DeviceState(
        val state: Int,
        val battery: Int,
        val error: Int = 0
) {
    fun connected(): Boolean = state >= -1
}
