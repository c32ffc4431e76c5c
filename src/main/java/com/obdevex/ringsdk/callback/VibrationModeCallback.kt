package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.VibrationModeBean

/** The ring's vibration patterns of one mode, null when it gave none. */
interface VibrationModeCallback {
    fun result(list: List<VibrationModeBean>?)
}
