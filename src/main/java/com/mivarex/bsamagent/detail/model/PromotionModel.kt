/*
 * Holds one Promotion and updates it in place when download-status events arrive for its package
 * name; events for other packages are ignored. Subscribe events also move the reservation count,
 * and task-status events do nothing.
 */
package com.mivarex.bsamagent.detail.model

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.data.Promotion

class PromotionModel(private val data: Promotion) : ObservableViewModel() {

    fun getData(): Promotion {
        return data
    }

    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        if (status is APPStatus.Subscribe) {
            if (pkg ==this.data.pkgName) {
                data.isSubscribe = status.isSubscribe
                data.appStatus = status
                // The count moves by one per Subscribe event based only on its isSubscribe flag,
                // without comparing against the promotion's earlier subscribe state.
                if (status.isSubscribe){
                    data.setReservations(data.getReservations() + 1)
                }else{
                    data.setReservations(data.getReservations() - 1)
                }
            }
        } else {
            if (pkg == this.data.pkgName) {
                data.appStatus = status
            }
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {

    }

}
