/*
 * Binds Game items into item_recommend rows for a MultiType list. Each row's binding receives a
 * GameRecommendModel wrapping the game, the analytics entity given to the delegate, and the shared
 * OnClickAdapter. Tapping anywhere on the row opens that game's detail page through the adapter,
 * using the entity's pageUrl.
 */
package com.mivarex.bsamagent.promoter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.databinding.ItemRecommendBinding
import com.mivarex.bsamagent.viewmodels.GameRecommendModel
import com.drakeet.multitype.ItemViewBinder

class RecommendListDelegate(val param: AnalyticsExposureClickEntity) :
    ItemViewBinder<Game, RecommendListDelegate.RecommendDataHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecommendDataHolder {
        // Inflates from the parent's context rather than the supplied inflater; attachToRoot is
        // false because RecyclerView attaches the row itself.
        val binding: ItemRecommendBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_recommend,
            parent,
            false
        )
        return RecommendDataHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendDataHolder, item: Game) {
        holder.bind(item)
    }

    /**
     * Inner so that bind can read the delegate's param.
     */
    inner class RecommendDataHolder(val binding: ItemRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Game) {
            binding.item = GameRecommendModel(data)
            binding.param = param
            binding.click = OnClickAdapter.sharedInstance
            // The listener is replaced on every bind, so a recycled row opens the game it
            // currently shows.
            binding.root.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    OnClickAdapter.sharedInstance.onToDetail(data.pkgName, param.pageUrl)
                }

            })
            // Applies the bindings now instead of on the next frame, so a recycled row never
            // briefly shows the previous item.
            binding.executePendingBindings()
        }
    }
}
