package com.mivarex.bsamagent.list

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * The load-more listener of a list holding a post floor (type 29): its later pages are post pages.
 */
class GameListLoadMoreListener(private val observer: GameListDataObserver) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        observer.gameListFragment.onLoadMorePostData()
    }
}
