package com.obdevex.aizo.sdk.bean

/** An alarm: [time] in minutes of the day, weekday bits in [cycle] (0 = once), [status] as sent. */
data class AlarmClock(
    var mac: String = "",
    var alarmId: Int = 0,
    var time: Int = 0,
    var cycle: Int = 0,
    var isOpen: Boolean = false,
    var name: String = "",
    var status: Int = 0,
)
