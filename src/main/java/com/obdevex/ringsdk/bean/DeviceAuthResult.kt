package com.obdevex.ringsdk.bean

/** The licence server's answer for one ring: whether blood glucose, ECG and mood are authorized (1). */
data class DeviceAuthResult(
    val glu_state: Int = 0,
    val ecg_state: Int = 0,
    val mood_state: Int = 0,
)
