package com.obdevex.aizo.sdk.result

/**
 * What the device tells about itself: platform, hardware and software versions, ids, and its
 * screen ("name@WIDTHxHEIGHT"; dial shape 1 round, 2 square).
 */
data class WatchAbout(
    val terminalPlatform: String? = null,
    val hwModel: String? = null,
    val sfVersion: String? = null,
    val resVersion: String? = null,
    val uiSystemVer: String? = null,
    val customerCode: String? = null,
    val batteryModel: String? = null,
    val serialNumber: String? = null,
    val reserved: String? = null,
    val dialShape: Int = 0,
    val displayScreen: String? = null,
    val dialThumbWidth: Int = 0,
    val dialThumbHeight: Int = 0,
)
