/*
 * Applies one page of Tencent promotion games to the root layout's shared list. update acts only
 * after the layout has finished inflating. On success it clears the list for a refresh, appends
 * the page, announces the inserted range and switches the loading layout between empty and
 * content. On failure it shows the network error view and a toast.
 */
package com.mivarex.bsamagent.space

import android.util.Log
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.GameSpaceGameItem
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.util.showNetError
import com.blankj.utilcode.util.ToastUtils
import ezy.ui.layout.LoadingLayout

internal class TencentGameListUpdater(
    private val layout: GameSpaceRootLayout,
    private val state: ListDataUiState<GameSpaceGameItem>
) {
    fun update() {
        if (layout.isFinishInflated) {
            if (state.isSuccess) {
                layout.isTencentDataLoaded = true
                val listData = state.listData
                Log.i("GameSpaceWindowHelper", "listData size is ${listData.size}")
                if (state.isRefresh) {
                    // On refresh, the old items are dropped and a full refresh is announced before
                    // appending, so the range insert below starts at 0.
                    layout.tencentPromotionData.clear()
                    layout.tencentListAdapter.notifyDataSetChanged()
                }
                layout.tencentPromotionData.addAll(listData)
                // Empty is judged on the whole accumulated list, so an empty later page keeps
                // existing content visible.
                if (layout.tencentPromotionData.isEmpty()) {
                    layout.findViewById<LoadingLayout>(R.id.tencent_loading).showEmpty()
                } else {
                    layout.findViewById<LoadingLayout>(R.id.tencent_loading).showContent()
                    // The range starts at the old size. For example, with 10 items held and 5
                    // arriving, 15 − 5 = 10, so rows 10 to 14 are announced.
                    layout.tencentListAdapter.notifyItemRangeInserted(layout.tencentPromotionData.size-listData.size, listData.size)
                }
            } else {
                layout.findViewById<LoadingLayout>(R.id.tencent_loading).showNetError()
                ToastUtils.showShort(R.string.network_error_tips)
            }
        }
    }
}
