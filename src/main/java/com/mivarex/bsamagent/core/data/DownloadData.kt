package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.BR

/**
 * A download-history entry: the task, its current app status (bound views follow its changes)
 * and the stored extension of the task.
 */
class DownloadData(var task: Task, appStatus: APPStatus?) : BaseObservable() {

    var extension: TaskExtension? = null

    @get:Bindable
    var appStatus: APPStatus? = appStatus
        set(value) {
            field = value
            notifyPropertyChanged(BR.appStatus)
        }
}
