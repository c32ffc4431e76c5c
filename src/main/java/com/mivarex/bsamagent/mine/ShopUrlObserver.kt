package com.mivarex.bsamagent.mine

import androidx.lifecycle.Observer
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.ShopCityUrl

class ShopUrlObserver : Observer<ShopCityUrl> {
    override fun onChanged(t: ShopCityUrl?) {
        t?.let {
            // The shop page reuses the lottery launcher; null values are skipped.
            CommonStartActivity.startLottery(it.ShopUrl, -1, "/my", true)
        }
    }
}
