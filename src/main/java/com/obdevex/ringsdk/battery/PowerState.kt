package com.obdevex.ringsdk.battery

/** Battery level in percent and working mode (0 normal, 1 charging). */
data class PowerState(
    val electricity: Int = 0,
    val workingMode: Int = 0,
)
