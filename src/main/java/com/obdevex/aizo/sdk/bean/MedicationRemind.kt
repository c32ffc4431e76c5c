package com.obdevex.aizo.sdk.bean

/**
 * A medicine reminder: up to five [remindTime]s (minutes of the day), weekday bits in [cycle] (0 =
 * every day), [status] 1 add / 2 delete / 3 update as sent to the device.
 */
data class MedicationRemind(
    var mac: String = "",
    var remianId: Int = 0,
    var remindTime: MutableList<Int>? = null,
    var cycle: Int = 0,
    var medicationName: String = "",
    var status: Int = 0,
)
