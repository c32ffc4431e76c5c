package com.obdevex.aizo.bean

/**
 * A parsed frame: state 0 with its packet, or the BlePkgByte.close code (1 CRC differs, 3 bad
 * frame, -1 failure), with the packet when there is one.
 */
class BlePkgByteCall(private val state: Int, private val blePkgByte: BlePkgByte? = null) {
    constructor(blePkgByte: BlePkgByte) : this(0, blePkgByte)

    fun getState(): Int = state

    fun getBlePkgByte(): BlePkgByte? = blePkgByte
}
