/*
 * Binds each Banner into the game_item_icon_left row of a multitype list. bind wraps the banner in
 * a BannerModel, picks its floor page type and sets a per-row analytics entity cloned from the
 * delegate's param. Because param is a var, rows bound after a reassignment start from the new
 * value.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.databinding.GameItemIconLeftBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class ListVerticalDelegate(private val context: Activity, var param: AnalyticsExposureClickEntity) :
    ItemViewBinder<Banner, ListVerticalDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Banner) {

        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        return ViewHolder(
            context,
            DataBindingUtil.inflate(inflater, R.layout.game_item_icon_left, parent, false)
        )


    }


    inner class ViewHolder(
        private val context: Activity,
        private val binding: GameItemIconLeftBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        fun bind(data: Banner) {

            binding.apply {
                val b = BannerModel(data)
                // The banner's superFloorPageType wins when positive: super 3 and own 1 give 3,
                // while super 0 gives the own value.
                if (data.superFloorPageType > 0) {
                    b.floorPageType = data.superFloorPageType
                } else {
                    b.floorPageType = data.floorPageType
                }

                bannerItem = b

                // The this@ qualifier is needed inside binding.apply, where a bare param would
                // resolve to the binding's own param property.
                val param = this@ListVerticalDelegate.param.clone() as AnalyticsExposureClickEntity
                param.pagePosition = getPagePositionByModelType(data.superType)
                // As in the other delegates, +1 here makes the first row report 1.
                param.posIndex = adapterPosition + 1
                param.reqId = data.xTraceId ?: ""
                binding.param = param


                onClick = OnClickAdapter(ivGameIcon)
                pageConfig = data.pageConfig
                // Applies the bindings now, not on the next frame, so the row is measured with
                // this banner's data.
                executePendingBindings()

            }
        }
    }

}
