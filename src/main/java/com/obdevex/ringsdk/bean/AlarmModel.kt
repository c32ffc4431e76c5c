package com.obdevex.ringsdk.bean

/** A vibration alarm of the ring: its slot, time of day, weekday bits (0 = once) and switch. */
data class AlarmModel(
    val id: Int = 0,
    val hour: Int = 0,
    val minute: Int = 0,
    val cycle: Int = 0,
    val isOpen: Boolean = false,
)
