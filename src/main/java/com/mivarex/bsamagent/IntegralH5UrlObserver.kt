/*
 * Opens the integral H5 URL from each non-null update as a lottery page with -1, "/home" and true;
 * null updates are ignored.
 */
package com.mivarex.bsamagent

import androidx.lifecycle.Observer
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.IntegralH5Url

object IntegralH5UrlObserver : Observer<IntegralH5Url?> {
    override fun onChanged(t: IntegralH5Url?) {
        t?.run {
            CommonStartActivity.startLottery(
                t.integralH5Url,
                -1, "/home", true
            )
        }
    }
}
