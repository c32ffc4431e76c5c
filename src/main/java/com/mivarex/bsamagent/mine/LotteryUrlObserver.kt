/*
 * Opens each non-null observed URL with startLottery, passing -1, "/my" and true; a null emission
 * does nothing.
 */
package com.mivarex.bsamagent.mine

import androidx.lifecycle.Observer
import com.mivarex.bsamagent.core.arouter.CommonStartActivity

class LotteryUrlObserver : Observer<String> {
    override fun onChanged(t: String?) {
        t?.let {
            CommonStartActivity.startLottery(it, -1, "/my", true)
        }
    }
}
