/*
 * Hands each new Tencent game list state to a TencentGameListUpdater, which updates the given
 * GameSpaceRootLayout.
 */
package com.mivarex.bsamagent.space

import androidx.lifecycle.Observer

import com.mivarex.bsamagent.core.data.GameSpaceGameItem
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.common.util.launchSilent

import kotlinx.coroutines.Dispatchers

/**
 * 游戏空间根布局腾讯游戏列表监听器
 */
class GameSpaceRootLayoutTencentGameListObserver<T>(private val layout: GameSpaceRootLayout) :
    Observer<ListDataUiState<GameSpaceGameItem>> {
    override fun onChanged(state: ListDataUiState<GameSpaceGameItem>) {
        // The update runs through launchSilent on Dispatchers.Main, so the updater works with the
        // layout on the main thread.
        launchSilent(Dispatchers.Main) {
            TencentGameListUpdater(layout, state).update()
        }
    }
}
