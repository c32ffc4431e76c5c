package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.HealthDataBean

/** Health records of one day, then the end of the sync. */
interface HealthDataCallback {
    fun onReceive(data: MutableList<HealthDataBean>)

    fun onFinish(timeInMills: Long)
}
