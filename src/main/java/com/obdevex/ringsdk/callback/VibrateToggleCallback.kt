package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.VibrateToggleModel

/** The vibration switches of one kind the ring holds. */
interface VibrateToggleCallback {
    fun result(list: List<VibrateToggleModel>)
}
