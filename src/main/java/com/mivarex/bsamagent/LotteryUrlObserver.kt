/*
 * Opens each non-null URL string as a lottery page with -1, "/home" and true, ignoring null.
 */
package com.mivarex.bsamagent

import androidx.lifecycle.Observer
import com.mivarex.bsamagent.core.arouter.CommonStartActivity

object LotteryUrlObserver : Observer<String?> {
    override fun onChanged(t: String?) {
        t?.run {
            CommonStartActivity.startLottery(
                t,
                -1, "/home", true
            )
        }
    }
}
