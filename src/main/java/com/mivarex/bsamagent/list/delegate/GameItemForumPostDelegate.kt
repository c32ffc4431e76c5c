/*
 * Renders a Banner as a forum-post row with an icon in a MultiType list. The delegate inflates the
 * data-binding layout and forwards each item to ViewHolder.bind. bind derives a BannerModel,
 * chooses which icon URL to show, and fills an analytics entity from the delegate's param with
 * page position, row index and trace id. It then sets the click handler and the banner's page
 * config and applies all the variables immediately.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.AppInfo
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.databinding.GameItemForumPostBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class GameItemForumPostDelegate(private val context: Activity, var param: AnalyticsExposureClickEntity) : ItemViewBinder<Banner, GameItemForumPostDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Banner) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        return ViewHolder(context ,DataBindingUtil.inflate(inflater, R.layout.game_item_forum_post, parent,false) as GameItemForumPostBinding)
    }

    inner class ViewHolder(
            private val context: Activity,
            private val binding: GameItemForumPostBinding)
        : RecyclerView.ViewHolder(binding.root) {
    
        fun bind(data: Banner) {
            binding.let {
                val model = BannerModel(data)
                // superFloorPageType wins only when above zero: super 2 with floor 5 gives 2, and
                // super 0 gives 5.
                if(data.superFloorPageType > 0){
                    model.floorPageType = data.superFloorPageType
                }else{
                    model.floorPageType = data.floorPageType
                }
                it.bannerItem = model
                // data.iconUrl is the fallback: when appInfo is null or its appIcon is empty, the
                // row shows this URL.
                val iconUrl = data.iconUrl
                val appInfo: AppInfo? = data.appInfo
                // prefer the app's own icon when it has one
                binding.iconUrl = if (appInfo != null && appInfo.appIcon.isNotEmpty()) appInfo.appIcon else iconUrl
                var item = param.clone() as AnalyticsExposureClickEntity
                item.pagePosition = getPagePositionByModelType(data.superType)
                // During binding this is the row's adapter index; RecyclerView reports NO_POSITION
                // (-1) when it has none.
                item.posIndex = adapterPosition
                // A null trace id is stored as an empty string.
                item.reqId = data.xTraceId?:""
                it.param = item
                // A new OnClickAdapter is built on every bind with the icon view, rather than
                // using the shared instance.
                it.onClick = OnClickAdapter(binding.ivIcon)
                it.pageConfig = data.pageConfig
                // Forces the bindings to apply now so a recycled row shows this item's data as
                // soon as bind returns.
                it.executePendingBindings()
            }
        }
    }
}
