/*
 * Turns any Throwable into one onStop call on the listener: a DialThrowable passes its own
 * errorCode, and any other throwable reports 199.
 */
package com.obdevex.aizo.help

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener

class SetCurrentWatchBgErrorHandler(private val lis: OnFatFileProgressListener) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it is DialThrowable) {
            lis.onStop(it.errorCode)
        } else {
            lis.onStop(199)
        }
    }
}
