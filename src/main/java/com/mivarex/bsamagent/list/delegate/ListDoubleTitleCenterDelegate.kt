/*
 * Binds a Home module to the list_double_title_center layout for a multitype list.
 * onCreateViewHolder inflates the binding, and onBindViewHolder passes each Home to
 * DoubleTitleCenterViewHolder.bind. bind puts the home item, a cloned analytics entity and the
 * page config on the binding. It then hands the module's banners to doubleView along with that
 * same clone.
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
import com.mivarex.bsamagent.databinding.ListDoubleTitleCenterBinding
import com.drakeet.multitype.ItemViewBinder

class ListDoubleTitleCenterDelegate(
    private val context: Activity,
    val param: AnalyticsExposureClickEntity
) : ItemViewBinder<Home, ListDoubleTitleCenterDelegate.DoubleTitleCenterViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DoubleTitleCenterViewHolder {
        val binding = DataBindingUtil.inflate<ListDoubleTitleCenterBinding>(
            inflater,
            R.layout.list_double_title_center, parent, false
        )
        return DoubleTitleCenterViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: DoubleTitleCenterViewHolder, item: Home) {
        holder.bind(item)
    }

    inner class DoubleTitleCenterViewHolder(
        private val context: Activity,
        private val binding: ListDoubleTitleCenterBinding
    ) : SimpleOperableViewHolder<Home>(binding.root) {

        override fun bind(data: Home) {
            binding.homeItem = data
            // Each bind gets its own clone, so pagePosition follows this module's modelType
            // without touching the shared param. posIndex is one-based, for example
            // adapterPosition 0 reports 1. A null xTraceId becomes an empty reqId.
            val mCloneParam = param.clone() as AnalyticsExposureClickEntity
            mCloneParam.pagePosition = getPagePositionByModelType(data.modelType)
            mCloneParam.posIndex = adapterPosition + 1
            mCloneParam.reqId = data.xTraceId ?: ""
            binding.param = mCloneParam
            binding.onClick = OnClickAdapter.sharedInstance
            binding.pageConfig = data.pageConfig
            // Null banners become an empty list. doubleView receives mCloneParam, so its banners
            // carry this module's position and reqId.
            binding.doubleView.initBanner(
                data.banners ?: listOf(),
                mCloneParam,
                data.pageConfig
            )
            // Applies the bound values right away so a recycled row does not show the previous
            // module's content.
            binding.executePendingBindings()
        }

    }

}
