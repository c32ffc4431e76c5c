package com.obdevex.ringsdk.vibrate

import com.obdevex.aizo.ext.split
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.AlarmModel

/**
 * The ring's vibration alarms: read with 0x87 0x21 (answer 0x88 0x21, then 5 bytes an alarm: slot,
 * hour, minute, weekday bits, switch), one set with 0x87 0x22 (answer 0x88 0x22, 1 in byte 2 when
 * taken).
 */
internal object AlarmHelper {
    fun getAllAlarm(): List<AlarmModel> {
        val reply = BtHelper.requestHex(byteArrayOf(0x87.toByte(), 0x21), byteArrayOf(0x88.toByte(), 0x21))
        if (reply == null || reply.size < 2) return emptyList()
        return reply.copyOfRange(2, reply.size).split(5).filter { it.size == 5 }.map {
            AlarmModel(it[0].toInt(), it[1].toInt(), it[2].toInt(), it[3].toInt() and 0xff, it[4].toInt() == 1)
        }
    }

    fun setAlarm(alarm: AlarmModel): Boolean {
        val command = byteArrayOf(
            0x87.toByte(), 0x22, alarm.id.toByte(), alarm.hour.toByte(), alarm.minute.toByte(),
            alarm.cycle.toByte(), if (alarm.isOpen) 1 else 0
        )
        val reply = BtHelper.requestHex(command, byteArrayOf(0x88.toByte(), 0x22))
        return reply != null && reply.size > 2 && reply[2].toInt() == 1
    }
}
