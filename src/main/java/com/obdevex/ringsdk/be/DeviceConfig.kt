/*
 * Holds a ring's feature settings as mutable data-class fields with defaults, mostly Int switches
 * plus one Boolean.
 */
package com.obdevex.ringsdk.be

/**
 * Every Int field defaults to 0 except sleepMonitoring, pressureMonitoring and sosTriggerMode,
 * which default to 1; isHeartRateSupport defaults to false.
 */
data class DeviceConfig(
    var heartRateMonitoring: Int = 0,
    var bloodOxygenMonitoring: Int = 0,
    var temperatureMonitoring: Int = 0,
    var sleepMonitoring: Int = 1,
    var pressureMonitoring: Int = 1,
    var bloodSugarMonitoring: Int = 0,
    var bloodPressureMonitoring: Int = 0,
    var ecgMonitoring: Int = 0,
    var breatheMonitoring: Int = 0,
    var isHeartRateSupport: Boolean = false,
    var isTouchSet: Int = 0,
    var supportWakeupByGesture: Int = 0,
    var supportSos: Int = 0,
    var sosTriggerMode: Int = 1,
    var vibrate: Int = 0
)
