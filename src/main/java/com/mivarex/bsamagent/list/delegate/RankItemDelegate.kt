/*
 * Binds Promotion items into rank rows in a MultiType list. onCreateViewHolder inflates the
 * game_item_rank data-binding layout. onBindViewHolder hands each item to the inner holder, which
 * binds a copy of the delegate's analytics entity, a PromotionModel wrapper and a click adapter,
 * then flushes the bindings.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.databinding.GameItemRankBinding
import com.mivarex.bsamagent.detail.model.PromotionModel
import com.drakeet.multitype.ItemViewBinder

class RankItemDelegate(private val context: Activity, val param: AnalyticsExposureClickEntity) :
    ItemViewBinder<Promotion, RankItemDelegate.RankItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RankItemViewHolder {

        val binding = DataBindingUtil.inflate<GameItemRankBinding>(
            inflater,
            R.layout.game_item_rank,
            parent,
            false
        )
        return RankItemViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: RankItemViewHolder, item: Promotion) {
        holder.bind(item)
    }

    /**
     * Declared inner so bind() can read the delegate's param.
     */
    inner class RankItemViewHolder
    constructor(private val context: Activity, private val binding: GameItemRankBinding) :
        SimpleOperableViewHolder<Promotion>(binding.root) {

        override fun bind(data: Promotion) {
            // 曝光埋点
            val paramClone = param.clone() as AnalyticsExposureClickEntity
            // The layout gets a clone rather than the delegate's own param object, which every row
            // shares as its template.
            binding.param = paramClone

            binding.promotionModel = PromotionModel(data)
            // A new click adapter is built on each bind, tied to this row's icon view.
            binding.onClick = OnClickAdapter(binding.ivGameIcon)

            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            binding.executePendingBindings()
            // Records the holder's position at bind time. It is not updated if items move without
            // a rebind.
            binding.button.tag = position
        }

    }

}
