package com.obdevex.aizo.commend.callback

/** Whether reading the device's state, info and settings after connecting succeeded. */
interface OnBtSynchListener {
    fun synchResult(isSuccess: Boolean)
}
