/*
 * Renders a Banner as a large-picture row with a game icon in a MultiType list. onCreateViewHolder
 * inflates the data-binding layout, and onBindViewHolder passes each item to the holder's bind.
 * bind wraps the Banner in a BannerModel and picks its floor page type. It fills an analytics
 * entity built from the delegate's param, then sets a click handler tied to the game icon and
 * applies the bindings.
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
import com.mivarex.bsamagent.databinding.GameItemLargePicBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class GameItemLargePicIconAboveBannerDelegate(private val context: Activity,var param: AnalyticsExposureClickEntity) : ItemViewBinder<Banner, GameItemLargePicIconAboveBannerDelegate.LargePicIconAboveBannerViewHolder>(){


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LargePicIconAboveBannerViewHolder {
        // attachToParent is false; RecyclerView adds the inflated row to the list itself.
        return LargePicIconAboveBannerViewHolder(context ,DataBindingUtil.inflate(inflater, R.layout.game_item_large_pic_banner, parent,false) as GameItemLargePicBannerBinding)
    }

    override fun onBindViewHolder(holder: LargePicIconAboveBannerViewHolder, item: Banner) {
        holder.bind(item)
    }

    /**
     * Inner so that bind reads the delegate's current param every time it runs.
     */
    inner class LargePicIconAboveBannerViewHolder(private val context: Activity, val binding: GameItemLargePicBannerBinding) : SimpleOperableViewHolder<Banner>(binding.root) {

        override fun bind(data: Banner) {
            binding.let {
                val model = BannerModel(data)
                // A positive superFloorPageType takes priority: super 4 with floor 1 gives 4, and
                // super 0 gives 1.
                if(data.superFloorPageType > 0){
                    model.floorPageType = data.superFloorPageType
                }else{
                    model.floorPageType = data.floorPageType
                }
                it.bannerItem = model
                // Per-row values go on the result of param.clone() rather than on the param shared
                // by all rows.
                var item = param.clone() as AnalyticsExposureClickEntity
                item.pagePosition = getPagePositionByModelType(data.superType)
                item.posIndex = adapterPosition
                item.reqId = data.xTraceId?:""
                it.param = item
                // The click handler is created per bind with the game icon view.
                it.onClick = OnClickAdapter(binding.ivGameIcon)
                // Applies pending variables immediately so a recycled row is updated before it is
                // drawn.
                it.executePendingBindings()

            }
        }
    }
}
