package com.obdevex.aizo.sdk.bean

/** One sleep stage record: its time, stage [mode] and [flag] as the device sends them. */
class SleepDetail(
    var mac: String = "",
    var timeMillis: Long = 0,
    var mode: Int = 0,
    var flag: Int = 0,
) {
    var timeId: Long = 0

    override fun toString(): String = "SleepDetail(timeId=$timeId, timeMillis=$timeMillis, mode=$mode, flag=$flag)"
}
