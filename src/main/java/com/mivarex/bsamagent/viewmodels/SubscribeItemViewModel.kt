/*
 * Keeps one subscription list item in step with app status events delivered through the
 * ObservableViewModel callbacks. Events for other packages are ignored, and task status events are
 * ignored entirely.
 */
package com.mivarex.bsamagent.viewmodels

import android.util.Log
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.data.MySubscribe
import com.mivarex.bsamagent.detail.model.ObservableViewModel

class SubscribeItemViewModel(val data: MySubscribe): ObservableViewModel() {
    private val TAG: String = "SubscribeItemViewModel"
    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        Log.i(TAG, "onAppDownloadStatusChanged---status= " + status)
        // A Subscribe event sets the subscribed flag and moves the total count by one: a count of
        // 10 becomes 11 on subscribe and 9 on unsubscribe.
        if(status is APPStatus.Subscribe){
            if(pkg == data.pkgName){
                data.setSubscribe(status.isSubscribe)
                data.setAppStatus(status)
                if(status.isSubscribe) {
                    data.setTotalCount(data.getTotalCount() + 1)
                }else{
                    data.setTotalCount(data.getTotalCount() - 1)
                }
            }
        }else{
            if(pkg == data.pkgName){
                data.setAppStatus(status)
            }
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {
    }
}
