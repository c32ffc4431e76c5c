/*
 * Renders a Banner as a big-picture, title-above row in a MultiType list. onCreateViewHolder
 * inflates the data-binding layout for each new holder, and onBindViewHolder hands every item to
 * the holder's bind. bind wraps the Banner in a BannerModel and builds a per-row analytics entity
 * starting from the delegate's param. It then sets the model, the entity and a click handler as
 * binding variables and applies them at once.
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
import com.mivarex.bsamagent.databinding.GameItemBigPicTitleAboveBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class GameItemBigPicTitleAboveBannerDelegate(private val context: Activity,var param: AnalyticsExposureClickEntity) : ItemViewBinder<Banner, GameItemBigPicTitleAboveBannerDelegate.BigPicTitleAboveBannerViewHolder>(){


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BigPicTitleAboveBannerViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        return BigPicTitleAboveBannerViewHolder(context ,DataBindingUtil.inflate(inflater, R.layout.game_item_big_pic_title_above_banner, parent,false) as GameItemBigPicTitleAboveBannerBinding)
    }

    override fun onBindViewHolder(holder: BigPicTitleAboveBannerViewHolder, item: Banner) {
        holder.bind(item)
    }

    /**
     * Declared inner so bind can read the delegate's param, which is a var; a new value assigned
     * to it shows up in rows bound afterwards.
     */
    inner class BigPicTitleAboveBannerViewHolder(private val context: Activity, val binding: GameItemBigPicTitleAboveBannerBinding) : SimpleOperableViewHolder<Banner>(binding.root) {

        override fun bind(data: Banner) {
            binding.let {
                val model = BannerModel(data)
                // A positive superFloorPageType overrides floorPageType: super 3 with floor 1
                // gives 3, while super 0 or below gives 1.
                if(data.superFloorPageType > 0){
                    model.floorPageType = data.superFloorPageType
                }else{
                    model.floorPageType = data.floorPageType
                }
                it.bannerItem = model
                // The per-row fields are set on what param.clone() returns, not on param itself.
                var item = param.clone() as AnalyticsExposureClickEntity
                item.pagePosition = getPagePositionByModelType(data.superType)
                item.posIndex = adapterPosition
                // A null trace id becomes an empty string.
                item.reqId = data.xTraceId?:""
                it.param = item
                it.onClick = OnClickAdapter.sharedInstance
                // Applies the variables now instead of on the next frame, so a recycled row does
                // not briefly show the previous item.
                it.executePendingBindings()

            }
        }
    }
}
