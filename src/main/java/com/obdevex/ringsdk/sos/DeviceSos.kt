package com.obdevex.ringsdk.sos

/** An SOS the ring raised: whether it is on, and when. */
data class DeviceSos(
    val state: Int = 0,
    val time: Long = 0L,
)
