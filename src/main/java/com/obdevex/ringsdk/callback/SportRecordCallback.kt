package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.SportRecord

/** The record of a finished workout; null when the ring has none. */
interface SportRecordCallback {
    fun onSportRecord(record: SportRecord?)
}
