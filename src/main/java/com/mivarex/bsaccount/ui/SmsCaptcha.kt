/*
 * Builder that stores a captcha listener, then creates a CaptchaObserver on a new Handler and
 * hands it that listener. Call onReceive before createAndRegister.
 */
package com.mivarex.bsaccount.ui

import android.content.Context
import android.os.Handler

class SmsCaptcha private constructor(private val mContext: Context){

    var mCaptchaListener: CaptchaObserver.CaptchaListener? = null

    fun onReceive(listener: CaptchaObserver.CaptchaListener): SmsCaptcha {
        this.mCaptchaListener = listener
        return this
    }

    fun createAndRegister(): CaptchaObserver {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        val observer  = CaptchaObserver(mContext, Handler())
        observer.setCaptchaListener(mCaptchaListener)
        return observer
    }
    companion object {
        @JvmStatic fun with(context: Context): SmsCaptcha {
            return SmsCaptcha(context)
        }
    }
}
