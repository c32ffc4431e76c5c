package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.SportLiveData

/** Values of a running workout, as the ring pushes them. */
interface SportLiveDataCallback {
    fun onSportLiveData(liveData: SportLiveData)
}
