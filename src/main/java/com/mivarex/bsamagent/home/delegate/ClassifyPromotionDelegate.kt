/*
 * Binds each Promotion item of a MultiType list to the promotion_item_icon_left data-binding
 * layout. The delegate creates one view holder per row. On every bind, the holder wraps the item
 * in a fresh PromotionModel and hands it to the binding, along with the delegate's analytics
 * entity and the shared click adapter. It then flushes the bindings at once.
 */
package com.mivarex.bsamagent.home.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.databinding.PromotionItemIconLeftBinding
import com.mivarex.bsamagent.detail.model.PromotionModel
import com.drakeet.multitype.ItemViewBinder

/**
 * param is one analytics entity shared by every row this delegate binds, so all rows report
 * exposure and clicks with the same context.
 */
class ClassifyPromotionDelegate(val param: AnalyticsExposureClickEntity) :
    ItemViewBinder<Promotion, ClassifyPromotionDelegate.ItemViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ItemViewHolder(
            DataBindingUtil.inflate(
                inflater, R.layout.promotion_item_icon_left, parent, false
            )
        )

    override fun onBindViewHolder(holder: ClassifyPromotionDelegate.ItemViewHolder, item: Promotion) {
        holder.bind(item)
    }

    /**
     * Declared inner so bind can read the enclosing delegate's param without passing it through
     * the constructor.
     */
    inner class ItemViewHolder(private val binding: PromotionItemIconLeftBinding) :
        SimpleOperableViewHolder<Promotion>(binding.root) {

        override fun bind(data: Promotion) {
            binding.promotionModel =
                PromotionModel(
                    data
                )
            binding.param =
                param
            binding.onClick =
                OnClickAdapter.sharedInstance
            // Applies the new variables immediately instead of on the next frame, so a recycled
            // row never briefly shows the previous item's data.
            binding.executePendingBindings()
        }

    }
}
