package com.obdevex.ringsdk.bean

/** A vibration switch: its kind and whether it is on (1). */
data class VibrateToggleModel(
    val type: Int = 0,
    val status: Int = 0,
)
