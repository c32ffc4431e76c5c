package com.obdevex.ringsdk.be

/** State of the ring link as BtHelper posts it. */
sealed class ConnectStatus {
    object Connecting : ConnectStatus()

    object Connected : ConnectStatus()

    object DisConnected : ConnectStatus()

    /** The link failed; [state] is the link's error code. */
    data class Fail(val state: Int) : ConnectStatus()
}
