package com.obdevex.aizo.base

/** One watch-face file cut into packets: its size, its kind (1 face, 2 resources, 3 single file) and the packets. */
class DialFileByte(
    val byteSize: Int,
    val fileHexType: Int,
    val byteList: List<ByteArray>,
)
