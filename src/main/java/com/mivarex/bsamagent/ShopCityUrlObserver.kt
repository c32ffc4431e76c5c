package com.mivarex.bsamagent

import androidx.lifecycle.Observer
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.ShopCityUrl

object ShopCityUrlObserver : Observer<ShopCityUrl?> {
    override fun onChanged(t: ShopCityUrl?) {
        // Null emissions are skipped. The shop URL reuses the lottery page launcher from /home.
        t?.run {
            CommonStartActivity.startLottery(
                t.ShopUrl,
                -1, "/home", true
            )
        }
    }
}
