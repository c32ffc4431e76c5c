package com.obdevex.ringsdk.be

/** MAC of the ring the SDK is linked to (or last asked to link to); empty before any connect. */
val currentMac: String
    get() = BtHelper.mac() ?: ""

@JvmName("currentMacOf")
fun getCurrentMac(): String = currentMac
