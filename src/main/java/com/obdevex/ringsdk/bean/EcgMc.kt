package com.obdevex.ringsdk.bean

/** One ECG packet of the ring: its number and its fields as cut from the packet. */
data class EcgMc(
    val index: Int,
    val list: List<ByteArray>,
)
