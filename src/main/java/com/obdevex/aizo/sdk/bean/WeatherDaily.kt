/*
 * Holds one day's forecast, with a required time, temperature range and day and night codes, plus
 * optional weather, sun and moon fields that take defaults when omitted.
 */
package com.obdevex.aizo.sdk.bean

/**
 * Only forecastTime is read-only. Generated equals and copy cover all 23 properties. uvindex
 * defaults to 255 and moonPhaseCode to 199; every other optional field defaults to zero.
 */
data class WeatherDaily(
        val forecastTime:Long,
        var tempertureMin:Int,
        var tempertureMax:Int,
        var codeDay:Int,
        var codeNight:Int,
        var windAngleDay:Int = 0,
        var windAngleNight:Int = 0,
        var windScaleDayMin:Int = 0,
        var windScaleDayMax:Int = 0,
        var windScaleNightMin:Int = 0,
        var windScaleNightMax:Int = 0,
        var windSpeedDay:Float = .0f,
        var windSpeedNight:Float = .0f,
        var uvindex:Int = 255,
        var visibility:Int = 0,
        var precipitation:Float = 0f,
        var airPressure:Int = 0,
        var humidity:Int = 0,
        var sunrise:Int = 0,
        var sunset:Int = 0,
        var moonrise:Int = 0,
        var moonset:Int = 0,
        var moonPhaseCode:Int = 199
)
