/*
 * Keeps a banner's app info in step with download status events. When the event's package matches
 * the app's package name, the status is stored, and a Subscribe event also copies its subscription
 * flag. Banners without app info ignore every event, and task status events change nothing.
 */
package com.mivarex.bsamagent.detail.model

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.data.Banner

class BannerModel(val banner: Banner) : ObservableViewModel() {
    var floorPageType = 0

    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        banner.appInfo?.let { appInfo ->
            if (status is APPStatus.Subscribe) {
                if (pkg == appInfo.pkgname) {
                    appInfo.isSubscribe = status.isSubscribe
                    appInfo.appStatus = status
                }
            } else {
                if (pkg == appInfo.pkgname) {
                    appInfo.appStatus = status
                }
            }
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {

    }

}
