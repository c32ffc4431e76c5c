/*
 * Binds a Home item into the list_double_title_left row of a multitype list: onCreateViewHolder
 * inflates the data-bound layout, and onBindViewHolder hands each Home to the holder's bind. bind
 * builds a per-row analytics entity from the delegate's shared param and passes it, the item's
 * banners and the activity on to the layout's doubleView.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.databinding.ListDoubleTitleLeftBinding
import com.drakeet.multitype.ItemViewBinder

class ListDoubleTitleLeftDelegate(
    private val activity: Activity,
    val param: AnalyticsExposureClickEntity
) :
    ItemViewBinder<Home, ListDoubleTitleLeftDelegate.ListDoubleTitlePortraitViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ListDoubleTitlePortraitViewHolder(
            DataBindingUtil.inflate(
                inflater,
                R.layout.list_double_title_left,
                parent,
                false
            ),
            activity
        )

    override fun onBindViewHolder(holder: ListDoubleTitlePortraitViewHolder, item: Home) {
        holder.bind(item)
    }

    inner class ListDoubleTitlePortraitViewHolder(
        private val binding: ListDoubleTitleLeftBinding,
        private val activity: Activity
    ) : SimpleOperableViewHolder<Home>(binding.root) {

        override fun bind(data: Home) {
            binding.homeItem = data
            // Per-row values go onto the object clone() returns, so the delegate's param, which
            // every row starts from, carries no row's position or trace id.
            val param = param.clone() as AnalyticsExposureClickEntity
            param.pagePosition = getPagePositionByModelType(data.modelType)
            // 首位为1
            param.posIndex = adapterPosition + 1
            param.reqId = data.xTraceId ?: ""
            binding.param = param
            // A Home without banners passes an empty list, so initBanner never receives null.
            binding.doubleView.initBanner(data.banners ?: listOf(), param, activity, data.pageConfig)
            binding.onClick = OnClickAdapter.sharedInstance
            binding.pageConfig = data.pageConfig
            binding.executePendingBindings()
        }


    }
}
