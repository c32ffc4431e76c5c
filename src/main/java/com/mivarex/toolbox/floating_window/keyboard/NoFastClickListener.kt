/*
 * Forwards a click only when at least fastClickDelayTime milliseconds (default 1000) have passed
 * since the last accepted click; rejected clicks do not restart the wait.
 */
package com.mivarex.toolbox.floating_window.keyboard

import android.view.View

/**
 * 防止view重复点击的监听器
 */
class NoFastClickListener(
    private var fastClickDelayTime: Long = 1000,
    val click: (View?) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0
    override fun onClick(v: View?) {
        doMethod { click(v) }
    }
    private fun doMethod(method: () -> Unit) {
        if (cannotClick()) {
            method.invoke()
        }
    }
    /**
     * 距上次点击的间隔是否足够，足够时记录本次点击时间并返回true
     */
    private fun cannotClick(): Boolean {
        // For example, after an accepted click at 5000, a click at 5600 is dropped and one at 6000
        // passes; since lastClickTime starts at 0, the first click passes.
        return if (System.currentTimeMillis() - lastClickTime < fastClickDelayTime) {
            false
        } else {
            lastClickTime = System.currentTimeMillis()
            true
        }
    }
}
