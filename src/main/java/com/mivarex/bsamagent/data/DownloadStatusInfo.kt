/*
 * Pairs a Task with an APPStatus that views can bind to; only status changes notify observers,
 * while task is a plain var.
 */
package com.mivarex.bsamagent.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.BR

data class DownloadStatusInfo(
    var task: Task,
    private var status: APPStatus?
) : BaseObservable() {

    @Bindable
    fun getStatus(): APPStatus? = status

    fun setStatus(appStatus: APPStatus) {
        status = appStatus
        // Without this notification, bound views would keep showing the previous status.
        notifyPropertyChanged(BR.status)
    }
}
