/*
 * Waits 500 ms on the activity's handler, then switches the quick-login activity into binding
 * mode.
 */
package com.mivarex.bsaccount.phone

internal class GotoBindSharkRunnable (val activity : QuickLoginActivitySimple, val platform: Int, val unionId: String)
    : Runnable {
    override fun run() {
        activity.mHandler.postDelayed(OpenBindSharkRunnable(this), 500)
    }
}
