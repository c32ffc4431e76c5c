package com.obdevex.ringsdk.bean

/** A high/low warning of one kind: each side's switch and its value. */
data class VibrateWainingModel(
    val type: Int = 0,
    val highTurnOn: Int = 0,
    val highValue: Int = 0,
    val lowTurnOn: Int = 0,
    val lowValue: Int = 0,
)
