package com.obdevex.aizo.sdk.result

/** Which features the device has (its config block; one bit each). Nothing is on until the device says so. */
data class WatchConfig(
    var alarm: Boolean = false,
    var contact: Boolean = false,
    var customDial: Boolean = false,
    var dial: Boolean = false,
    var drinkWater: Boolean = false,
    var findPhone: Boolean = false,
    var findWatch: Boolean = false,
    var incomingCall: Boolean = false,
    var medicine: Boolean = false,
    var sedentary: Boolean = false,
    var tempSet: Boolean = false,
    var timeSet: Boolean = false,
)
