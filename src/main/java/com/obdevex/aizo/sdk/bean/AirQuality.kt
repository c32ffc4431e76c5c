package com.obdevex.aizo.sdk.bean

/** Air quality now: index, level, particles, and its category and main pollutant as text. */
data class AirQuality(
    var updateTime: Long,
    var aqi: Int,
    var level: Int,
    var pm2p5: Int = 0,
    var pm10: Int = 0,
    var category: String = "",
    var primaryPollutant: String = "",
)
