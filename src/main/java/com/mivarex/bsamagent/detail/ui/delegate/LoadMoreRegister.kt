/*
 * Abstract load-more hook: subclasses handle each LoadMoreRequest in onLoadMore, and
 * onLoadMoreValue is an optional settable callback.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.view.View

abstract class LoadMoreRegister {

    var onLoadMoreValue: ((LoadMoreRequest) -> Unit)? = null

    abstract fun onLoadMore(request: LoadMoreRequest)


    /**
     * The two indexes are fixed at creation, while the view, the data and the end and error flags
     * stay mutable.
     */
    data class LoadMoreRequest(
            val listIndex: Int,
            val loaderIndex: Int,
            var itemView: View? = null,
            var loadData: List<*>? = null,
            var loadMoreEnd: Boolean = false,
            var loadMoreError: Boolean = false
    )
}
