package com.obdevex.aizo.sdk.bean

/** What a dial/firmware server is asked with: the device's about info and its MAC. */
data class HttpRequestParameter(
    val terminalPlatform: String?,
    val hwModel: String?,
    val sfVersion: String?,
    val resVersion: String?,
    val uiSystemVer: String?,
    val customerCode: String?,
    val batteryModel: String?,
    val serialNumber: String?,
    val reserved: String?,
    val dialShape: String?,
    val displayScreen: String?,
    val mac: String,
)
