package com.mivarex.bsamagent.search

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.detail.model.ObservableViewModel

/**
 * Keeps the wrapped Game's status fields in sync with download and subscribe events.
 */
class GameModel(val game: Game) : ObservableViewModel() {

    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        when(status){
            is APPStatus.Subscribe -> {
                // Events for any other package are ignored.
                if(pkg == game.PkgName) {
                    // Rebuilt with this game's own pkgName, and the flag is mirrored into
                    // game.subscribe so both fields agree.
                    game.appStatus = APPStatus.Subscribe(game.PkgName, status.isSubscribe)
                    game.isSubscribe = status.isSubscribe
                }
            }else -> {
                if (pkg == game.PkgName) {
                    game.appStatus = status
                }
            }
        }
    }
    override fun appTaskStatusChanged(status: TaskStatus) {

    }
}
