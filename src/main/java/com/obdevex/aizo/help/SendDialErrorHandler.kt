package com.obdevex.aizo.help

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener

/**
 * Reports a failed dial transfer to [callback]: a [DialThrowable] keeps its own code, anything else stops with 199.
 */
fun sendDialErrorHandler(callback: OnFatFileProgressListener): (Throwable) -> Unit = { throwable ->
    if (throwable is DialThrowable){
        callback.onStop(throwable.errorCode)
    }else{
        // Only the code reaches the listener; the throwable's message and cause are dropped.
        callback.onStop(199)
    }
}
