package com.obdevex.aizo.sdk.callback

import com.obdevex.aizo.sdk.bean.SportDetail
import com.obdevex.aizo.sdk.bean.SportTotal

/** Registered with AizoBtCommend for the watch's pushes of this kind. */
interface AizoSportDataCallback {
    fun sportData(sportTotal: SportTotal, sportDetails: List<SportDetail>)
}
