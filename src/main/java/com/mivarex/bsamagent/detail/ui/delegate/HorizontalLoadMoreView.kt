/*
 * Supplies BaseLoadMoreView's state views from one layout. getRootView inflates
 * view_horizontal_load_more, and each getter finds its state's view by id in the holder's
 * itemView. The base class switches between these views as loading runs, completes, ends or fails.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivarex.bsamagent.detail.R

/**
 * Load-more footer of the horizontal circle card list: a narrow column at the row's end.
 */
class HorizontalLoadMoreView : BaseLoadMoreView() {
    /**
     * attachToRoot is false because the adapter adds the view to the list itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.view_horizontal_load_more, parent, false)

    /**
     * Every getter looks up its view in the same inflated itemView, so all four ids must exist in
     * view_horizontal_load_more.
     */
    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.itemView.findViewById(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.itemView.findViewById(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.itemView.findViewById(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.itemView.findViewById(R.id.load_more_load_fail_view)
}
