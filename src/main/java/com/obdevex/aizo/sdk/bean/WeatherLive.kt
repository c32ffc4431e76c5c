package com.obdevex.aizo.sdk.bean

/** The weather now, as the app sends it to the watch. */
data class WeatherLive(
    var updateTime: Long,
    var code: Int,
    var temperture: Int,
    var windScaleMin: Int = 0,
    var windScaleMax: Int = 0,
    var windSpeed: Float = 0f,
    var humidity: Int = 0,
    var precipitation: Float = 0f,
    var airPressure: Int = 0,
    var visibility: Int = 0,
)
