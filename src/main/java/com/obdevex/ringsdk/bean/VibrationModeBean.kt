package com.obdevex.ringsdk.bean

/** One vibration pattern of a mode: its mode, step, strength and length as the ring sends them. */
data class VibrationModeBean(
    val mode: Int = 0,
    val index: Int = 0,
    val strength: Int = 0,
    val duration: Int = 0,
)
