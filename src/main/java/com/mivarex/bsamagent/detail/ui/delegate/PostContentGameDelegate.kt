/*
 * Shows the game block of a post detail as one RecyclerView row. The binder takes a
 * PostDetailGameWrapper and hands its postDetail, the shared click adapter and a per-row copy of
 * the analytics entity to a data-binding layout.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.PostDetailGameWrapper
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemPostContentGameBinding
import com.drakeet.multitype.ItemViewBinder

class PostContentGameDelegate(private val param: AnalyticsExposureClickEntity):ItemViewBinder<PostDetailGameWrapper, PostContentGameDelegate.ViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PostContentGameDelegate.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPostContentGameBinding>(inflater,
            R.layout.item_post_content_game, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PostContentGameDelegate.ViewHolder, item: PostDetailGameWrapper) {
        holder.bind(item)
    }

    /**
     * It is an inner class so that bind can reach the delegate's param.
     */
    inner class ViewHolder(var binding: ItemPostContentGameBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(data: PostDetailGameWrapper){
            binding.onClick = ClickAdapter.sharedInstance
            binding.data = data.postDetail
            //数据绑定
            binding.param = param.clone() as AnalyticsExposureClickEntity
            // Forces the binding to run at once, so a recycled row never shows the previous game.
            binding.executePendingBindings()
        }
    }
}
