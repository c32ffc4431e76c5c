/*
 * Binds a single Banner into the big-picture layout with the icon above the banner for a multitype
 * list. onCreateViewHolder inflates the data-binding layout, and the holder's bind fills in a
 * BannerModel, a per-row analytics entity and a click handler. It then flushes the bindings at
 * once.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.databinding.GameItemBigPicIconAboveBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class GameItemBigPicIconAboveBannerDelegate(private val context: Activity, var param: AnalyticsExposureClickEntity) :
    ItemViewBinder<Banner, GameItemBigPicIconAboveBannerDelegate.BigPicIconAboveBannerViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BigPicIconAboveBannerViewHolder {
        val binding = DataBindingUtil.inflate<GameItemBigPicIconAboveBannerBinding>(
            inflater,
            R.layout.game_item_big_pic_icon_above_banner,
            parent,
            false
        )
        return BigPicIconAboveBannerViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: BigPicIconAboveBannerViewHolder, item: Banner) {
        holder.bind(item)
    }

    inner class BigPicIconAboveBannerViewHolder(
        private val context: Activity,
        val binding: GameItemBigPicIconAboveBannerBinding
    ) : SimpleOperableViewHolder<Banner>(binding.root) {

        /**
         * superFloorPageType overrides the banner's own floorPageType only when positive: super 5
         * with own 2 binds 5, and super 0 binds 2.
         */
        override fun bind(data: Banner) {
            binding.run {
                bannerItem = BannerModel(data).apply {
                    if (data.superFloorPageType > 0) {
                        floorPageType = data.superFloorPageType
                    } else {
                        floorPageType = data.floorPageType
                    }
                }
                // The qualified this points at the delegate's param, because the binding's own
                // param is being assigned here. Row values go on its clone, and posIndex takes
                // adapterPosition unchanged, so the first row gets 0. A null xTraceId becomes an
                // empty reqId.
                param = (this@GameItemBigPicIconAboveBannerDelegate.param.clone() as AnalyticsExposureClickEntity).apply {
                    pagePosition =
                            getPagePositionByModelType(data.superType)
                    posIndex = adapterPosition
                    reqId = data.xTraceId ?: ""
                }
                // A new OnClickAdapter is built around ivGameIcon on each bind, rather than the
                // shared instance.
                onClick = OnClickAdapter(ivGameIcon)
                executePendingBindings()
            }
        }
    }
}
