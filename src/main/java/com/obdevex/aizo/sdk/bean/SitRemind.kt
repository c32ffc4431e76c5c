package com.obdevex.aizo.sdk.bean

/** Sit-too-long reminder: active from [startTime] to [endTime] (minutes of the day). */
data class SitRemind(
    var mac: String = "",
    var startTime: Int = 0,
    var endTime: Int = 0,
    var isNotDisturb: Boolean = false,
    var isOpen: Boolean = false,
)
