package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.AlarmModel

/** The vibration alarms the ring holds. */
interface VibrateAlarmsCallback {
    fun result(list: List<AlarmModel>)
}
