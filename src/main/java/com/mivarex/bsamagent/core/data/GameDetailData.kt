/*
 * Pairs a nullable GameDetails with an appStatus that data binding watches, so bound views refresh
 * whenever the status is assigned.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BR

class GameDetailData(
        val gameDetails: GameDetails?,
        appStatus: APPStatus = APPStatus.NotGame
) : BaseObservable() {
    @get:Bindable
    var appStatus: APPStatus = appStatus
        set(value) {
            field = value
            // The setter notifies even when the new value equals the old one.
            notifyPropertyChanged(BR.appStatus)
        }
}
