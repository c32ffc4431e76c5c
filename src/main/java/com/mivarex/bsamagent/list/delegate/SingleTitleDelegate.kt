/*
 * Renders SingleTitle header rows. Each bind copies the delegate's analytics entity and fills it
 * from the title: module id, name and type, plus a page position derived from that type. The jump
 * content id comes from the delegate's collectionId. The title, the filled copy, the shared click
 * handler and the page config are then bound and flushed at once.
 */
package com.mivarex.bsamagent.list.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.data.SingleTitle
import com.mivarex.bsamagent.databinding.ItemSingleTitleBinding
import com.drakeet.multitype.ItemViewBinder

class SingleTitleDelegate(val param: AnalyticsExposureClickEntity) :
        ItemViewBinder<SingleTitle, SingleTitleDelegate.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: SingleTitle) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemBinding = DataBindingUtil.inflate<ItemSingleTitleBinding>(inflater, R.layout.item_single_title, parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * Inner so bind() can reach the delegate's param through this@SingleTitleDelegate.
     */
    inner class ViewHolder(private val binding: ItemSingleTitleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: SingleTitle) {
            binding.title = data
            //上报曝光,一级模块是所属合集
            val paramClone = param.clone() as AnalyticsExposureClickEntity
            paramClone.modelId = data.modelId
            // Read from the delegate's param, not from the title, so every header in one delegate
            // reports the same content id.
            paramClone.jumpContentId = this@SingleTitleDelegate.param.collectionId
            paramClone.modelContentName = data.name
            paramClone.modelType = data.modelType
            // Derived from the same modelType set on the line above, so the two fields always
            // agree.
            paramClone.pagePosition = getPagePositionByModelType(data.modelType)
            binding.param = paramClone
            // One shared adapter instance serves every header row.
            binding.onClick = OnClickAdapter.sharedInstance
            binding.pageConfig = data.pageConfig
            // Flushes the bindings immediately so a recycled row shows the new title before it is
            // drawn.
            binding.executePendingBindings()
        }
    }
}
