package com.obdevex.aizo.sdk.bean

/** The forecast of one hour of the day. */
data class WeatherHourly(
    var hour: Int,
    var code: Int,
    var temperture: Int,
    var humidity: Int = 0,
    var precipitation: Float = 0f,
    var precipitationProb: Int = 0,
    var airPressure: Int = 0,
    var windAngle: Int = 0,
    var windScaleMin: Int = 0,
    var windScaleMax: Int = 0,
    var windSpeed: Float = 0f,
)
