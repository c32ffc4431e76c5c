package com.obdevex.aizo.ext

import com.obdevex.aizo.sdk.bean.AlarmClock
import com.obdevex.aizo.sdk.bean.CurrentDials
import com.obdevex.aizo.sdk.bean.DrinkRemind
import com.obdevex.aizo.sdk.bean.MedicationRemind
import com.obdevex.aizo.sdk.bean.SitRemind

/*
 * Reminder replies: command(2), time(6), then the reminder(s) in the layout RemindBeHelp sends
 * them. A missing or short reply gives null.
 */

private const val HEAD = 8

private fun ByteArray.name32(offset: Int): String =
    String(copyOfRange(offset, offset + 32), Charsets.UTF_16BE).trimEnd('\u0000')

/** start hour, start minute, end hour, end minute, not-disturb, open. */
fun ByteArray?.sitRemind(mac: String): SitRemind? {
    if (this == null || size < HEAD + 6) return null
    val b = copyOfRange(HEAD, HEAD + 6).map { it.toIntBig() }
    return SitRemind(mac, b[0] * 60 + b[1], b[2] * 60 + b[3], b[4] != 0, b[5] != 0)
}

/** As [sitRemind]. */
fun ByteArray?.drinkWater(mac: String): DrinkRemind? {
    val sit = sitRemind(mac) ?: return null
    return DrinkRemind(mac, sit.startTime, sit.endTime, sit.isNotDisturb, sit.isOpen)
}

/** Records of 44 bytes: id, five hour/minute pairs (0xFFFF unused), cycle, name(32). */
fun ByteArray?.medicationRemind(mac: String): MutableList<MedicationRemind>? {
    if (this == null || size < HEAD) return null
    return copyOfRange(HEAD, size).split(44).filter { it.size == 44 }.map { r ->
        val times = (0 until 5).map { r[1 + it * 2].toIntBig() to r[2 + it * 2].toIntBig() }
            .filter { it.first != 0xff }.map { it.first * 60 + it.second }
        MedicationRemind(mac, r[0].toIntBig(), times.toMutableList(), r[11].toIntBig(), r.name32(12))
    }.toMutableList()
}

/** Records of 38 bytes: id, kind, cycle, hour, minute, open, name(32). */
fun ByteArray?.alarmClock(mac: String): MutableList<AlarmClock>? {
    if (this == null || size < HEAD) return null
    return copyOfRange(HEAD, size).split(38).filter { it.size == 38 }.map { r ->
        AlarmClock(mac, r[0].toIntBig(), r[3].toIntBig() * 60 + r[4].toIntBig(), r[2].toIntBig(), r[5].toInt() != 0, r.name32(6))
    }.toMutableList()
}

/** One 18-byte face record of the 0x20 0x27 list: id(16, ASCII), shown(1), deletable(1). */
fun allDialsBean(bytes: ByteArray, mac: String): CurrentDials? {
    if (bytes.size < 18) return null
    val id = String(bytes, 0, 16, Charsets.US_ASCII).trimEnd('\u0000', ' ')
    if (id.isEmpty()) return null
    return CurrentDials(mac, id, bytes[16].toInt() != 0, bytes[17].toInt() != 0)
}
