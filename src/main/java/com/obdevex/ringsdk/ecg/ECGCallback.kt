package com.obdevex.ringsdk.ecg

import com.obdevex.ringsdk.bean.ECGData

/** ECG samples as they arrive, then the whole filtered measurement. */
interface ECGCallback {
    fun onReceive(list: MutableList<ECGData>)

    fun onFinish(list: MutableList<ECGData>, hr: Float, state: Int)
}
