package com.obdevex.aizo.ext

import com.obdevex.aizo.sdk.result.DeviceStatus
import com.obdevex.aizo.sdk.result.SwitchConfig
import com.obdevex.aizo.sdk.result.WatchAbout
import com.obdevex.aizo.sdk.result.WatchConfig

/*
 * The four info blocks the device sends for getWatchInfo(1..4). Each reply is 0x78 0x78, the block
 * number, then the block; a missing, short or other block gives null.
 */

private fun ByteArray?.block(number: Int, size: Int): ByteArray? {
    if (this == null || this.size < 3 + size || this[2].toInt() != number) return null
    return copyOfRange(3, this.size)
}

/** Block 1: volume, brightness, screen-off time(1 each), switches(4), heart-rate warning(1),
 * contact count(1), heart-rate interval(1), built-in and installable dial count(1 each). */
fun ByteArray?.switch(): SwitchConfig? {
    val b = block(1, 12) ?: return null
    val p = b.split(1, 1, 1, 4, 1, 1, 1, 1, 1)
    return SwitchConfig(
        p[0].toIntBig(), p[1].toIntBig(), p[2].toIntBig(), p[3].toIntBig(), p[4].toIntBig(),
        System.currentTimeMillis(), p[5].toIntBig(), p[6].toIntBig(), p[7].toIntBig(), p[8].toIntBig()
    )
}

/** Block 2: battery(1), charging(1), work mode(1). */
fun ByteArray?.status(): DeviceStatus? {
    val b = block(2, 3) ?: return null
    return DeviceStatus(b[0].toIntBig(), b[1].toInt() != 0, b[2].toIntBig())
}

/** Block 3: dial shape(1) then the text fields separated by ';' in WatchAbout's order. */
fun ByteArray?.about(): WatchAbout? {
    val b = block(3, 1) ?: return null
    val f = String(b, 1, b.size - 1, Charsets.UTF_8).split(";")
    fun at(i: Int) = f.getOrNull(i)?.takeIf { it.isNotEmpty() }
    return WatchAbout(at(0), at(1), at(2), at(3), at(4), at(5), at(6), at(7), at(8), b[0].toIntBig(), at(9))
}

/** Block 4: feature bits (2 bytes, bit 0 first) in WatchConfig's order. */
fun ByteArray?.config(): WatchConfig? {
    val b = block(4, 2) ?: return null
    val bits = b.split(2)[0].toIntBig()
    fun on(i: Int) = bits and (1 shl i) != 0
    return WatchConfig(on(0), on(1), on(2), on(3), on(4), on(5), on(6), on(7), on(8), on(9), on(10), on(11))
}

@JvmName("statusOf")
fun status(bytes: ByteArray?): DeviceStatus? = bytes.status()
