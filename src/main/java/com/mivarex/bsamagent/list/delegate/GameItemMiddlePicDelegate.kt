/*
 * Renders a Banner as a middle-picture row in a MultiType list. The delegate inflates the
 * data-binding layout and hands each item to the holder's bind. bind builds a BannerModel with the
 * chosen floor page type and an analytics entity derived from the delegate's param. It sets both,
 * plus the shared OnClickAdapter instance, as binding variables and applies them at once.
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
import com.mivarex.bsamagent.databinding.GameItemMiddlePicBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class GameItemMiddlePicDelegate(private val context: Activity, var param: AnalyticsExposureClickEntity) : ItemViewBinder<Banner, GameItemMiddlePicDelegate.MiddlePicViewHolder>(){


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MiddlePicViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        return MiddlePicViewHolder(context ,DataBindingUtil.inflate(inflater, R.layout.game_item_middle_pic, parent,false) as GameItemMiddlePicBinding)
    }

    override fun onBindViewHolder(holder: MiddlePicViewHolder, item: Banner) {
        holder.bind(item)
    }

    /**
     * Inner so that bind can reach the delegate's param.
     */
    inner class MiddlePicViewHolder(private val context: Activity, val binding: GameItemMiddlePicBinding) : SimpleOperableViewHolder<Banner>(binding.root) {

        override fun bind(data: Banner) {
            binding.let {
                val model = BannerModel(data)
                // superFloorPageType is used only when above zero: super 6 with floor 2 gives 6,
                // and super 0 gives 2.
                if(data.superFloorPageType > 0){
                    model.floorPageType = data.superFloorPageType
                }else{
                    model.floorPageType = data.floorPageType
                }
                it.bannerItem = model
                var item = param.clone() as AnalyticsExposureClickEntity
                item.pagePosition = getPagePositionByModelType(data.superType)
                // Row index at bind time, or NO_POSITION (-1) when RecyclerView has none.
                item.posIndex = adapterPosition
                item.reqId = data.xTraceId?:""
                it.param = item
                // One shared OnClickAdapter serves every row here.
                it.onClick = OnClickAdapter.sharedInstance
                // Applies the variables now so a recycled row never shows the previous item's
                // data.
                it.executePendingBindings()

            }
        }
    }
}
