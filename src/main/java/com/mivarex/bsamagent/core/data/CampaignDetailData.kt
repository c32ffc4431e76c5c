package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BR

/**
 * Pairs a campaign detail with an app status for data binding. Setting appStatus tells bound views
 * to refresh through the generated BR.appStatus id.
 */
class CampaignDetailData(
    val campaignDetail: CampaignDetail?,
    appStatus: APPStatus = APPStatus.NotGame
) : BaseObservable() {
    @get:Bindable
    var appStatus: APPStatus = appStatus
        set(value) {
            field = value
            notifyPropertyChanged(BR.appStatus)
        }
}
