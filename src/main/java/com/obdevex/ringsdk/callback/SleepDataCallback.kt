package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.SleepRecord

/** Sleep records of one day. */
interface SleepDataCallback {
    fun sleepData(bean: MutableList<SleepRecord>)
}
