/*
 * Keeps one Game's download state in step with status events: only events whose package name
 * matches data.pkgName are applied, and a Subscribe status also copies its isSubscribe flag onto
 * the game. Task status changes are ignored.
 */
package com.mivarex.bsamagent.viewmodels

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.detail.model.ObservableViewModel

class GameRecommendModel(val data: Game) : ObservableViewModel() {

    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        if (status is APPStatus.Subscribe) {
            if (pkg == data.pkgName) {
                data.isSubscribe = status.isSubscribe
                data.appStatus = status
            }
        } else {
            if (pkg == data.pkgName) {
                data.appStatus = status
            }
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {
    }
}
