/*
 * Binds a single Banner into the big-picture pure banner layout for a multitype list. The holder
 * builds a BannerModel, a per-row clone of the delegate's analytics param and the shared click
 * handler. It then applies the bindings at once so recycled rows show current data.
 */
package com.mivarex.bsamagent.list.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.databinding.GameItemBigPicPureBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class GameItemBigPicPureBannerDelegate (var param: AnalyticsExposureClickEntity) :
    ItemViewBinder<Banner, GameItemBigPicPureBannerDelegate.BigPicPureBannerViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BigPicPureBannerViewHolder {
        val binding = DataBindingUtil.inflate<GameItemBigPicPureBannerBinding>(
            inflater,
            R.layout.game_item_big_pic_pure_banner,
            parent,
            false
        )
        return BigPicPureBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BigPicPureBannerViewHolder, item: Banner) {
        holder.bind(item)
    }

    inner class BigPicPureBannerViewHolder(val binding: GameItemBigPicPureBannerBinding) :
        SimpleOperableViewHolder<Banner>(binding.root) {

        override fun bind(data: Banner) {
            binding.run {
                // superFloorPageType takes precedence only when it is greater than zero; otherwise
                // the banner's own floorPageType is bound.
                bannerItem = BannerModel(data).apply {
                    if (data.superFloorPageType > 0) {
                        floorPageType = data.superFloorPageType
                    } else {
                        floorPageType = data.floorPageType
                    }
                }
                // The delegate's param is reached through the qualified this because the binding
                // also has a param. posIndex is the 0-based adapterPosition, and a null xTraceId
                // becomes an empty reqId.
                param = (this@GameItemBigPicPureBannerDelegate.param.clone() as AnalyticsExposureClickEntity).apply {
                    pagePosition =
                            getPagePositionByModelType(data.superType)
                    posIndex = adapterPosition
                    reqId = data.xTraceId ?: ""
                }
                // All rows share OnClickAdapter.sharedInstance, and executePendingBindings applies
                // these values before the row is drawn.
                onClick = OnClickAdapter.sharedInstance
                executePendingBindings()
            }
        }
    }
}
