/*
 * Renders a Banner as a daily-recommendation row in a MultiType list. The delegate inflates the
 * data-binding layout and forwards each item to ViewHolder.bind. bind derives a BannerModel and
 * shows or hides a title label. It sets a drawable on the button and builds an analytics entity
 * from the delegate's param. Finally it sets an icon-based click handler and the page config and
 * applies the bindings.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.databinding.GameItemTodayRemdBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class GameItemTodayRemdDelegate(private val context: Activity, var param: AnalyticsExposureClickEntity) : ItemViewBinder<Banner, GameItemTodayRemdDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Banner) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return ViewHolder(context ,DataBindingUtil.inflate(inflater, R.layout.game_item_today_remd, parent,false) as GameItemTodayRemdBinding)
    }

    inner class ViewHolder(
            private val context: Activity,
            private val binding: GameItemTodayRemdBinding)
        : RecyclerView.ViewHolder(binding.root) {
    
        fun bind(data: Banner) {
            binding.let {
                val model = BannerModel(data)
                // A positive superFloorPageType overrides floorPageType: super 3 with floor 1
                // gives 3, and super 0 gives 1.
                if(data.superFloorPageType > 0){
                    model.floorPageType = data.superFloorPageType
                }else{
                    model.floorPageType = data.floorPageType
                }
                it.bannerItem = model
                // The label shows only when iconTitle is non-empty and IsEnable is exactly 1; a
                // title with IsEnable 0 still hides it. The explicit GONE branch matters because
                // recycled holders keep the last visibility set.
                if( !data.iconTitle.isNullOrEmpty() && data.IsEnable == 1){
                    binding.tvtest.text = data.iconTitle
                    binding.tvtest.visibility = View.VISIBLE
                }else{  binding.tvtest.visibility = View.GONE }
                // Set on every bind, with the same drawable each time.
                binding.button.setMyDrable(R.drawable.shape_progess_today_remd)
                var item = param.clone() as AnalyticsExposureClickEntity
                item.pagePosition = getPagePositionByModelType(data.superType)
                item.posIndex = adapterPosition
                // A null trace id is stored as an empty string.
                item.reqId = data.xTraceId?:""
                it.param = item
                // A new OnClickAdapter is built per bind with the game icon view.
                it.onClick = OnClickAdapter(binding.ivGameIcon)
                it.pageConfig = data.pageConfig
                // Forces the bindings to apply now, so the recycled row is current as soon as bind
                // returns.
                it.executePendingBindings()

            }
        }
    }
}
