/*
 * Copies download status events onto a promotion whose package name matches the event's package,
 * storing the status and, for Subscribe events, its subscription flag too; other packages and task
 * status events leave it unchanged.
 */
package com.mivarex.bsamagent.detail.model

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.data.Promotion

class BoxFloorItemModel(val promotion: Promotion) : ObservableViewModel() {

    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        if (status is APPStatus.Subscribe) {
            if (pkg == promotion.pkgName) {
                promotion.isSubscribe = status.isSubscribe
                promotion.appStatus = status
            }
        } else {
            if (pkg == promotion.pkgName) {
                promotion.appStatus = status
            }
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {

    }

}
