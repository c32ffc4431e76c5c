package com.obdevex.aizo.sdk.bean

/** Drink-water reminder: active from [startTime] to [endTime] (minutes of the day). */
data class DrinkRemind(
    var mac: String = "",
    var startTime: Int = 0,
    var endTime: Int = 0,
    var isNotDisturb: Boolean = false,
    var isOpen: Boolean = false,
)
