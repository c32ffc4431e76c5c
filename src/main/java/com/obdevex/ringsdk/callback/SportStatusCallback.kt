package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.SportStatus

/** The workout the ring is running, if any. */
interface SportStatusCallback {
    fun status(bean: SportStatus)
}
