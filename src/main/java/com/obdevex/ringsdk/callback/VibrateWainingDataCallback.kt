package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.VibrateWainingModel

/** The high/low warnings of one kind the ring holds. */
interface VibrateWainingDataCallback {
    fun result(list: List<VibrateWainingModel>)
}
