/*
 * Stacks one tile per banner vertically with no limit on count, replacing any tiles from a
 * previous call. Unlike the horizontal row, each tile gets its own clone of the analytics entity
 * and a click handler built around its own icon view.
 */
package com.mivarex.bsamagent.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.databinding.GameItemIconLeftSimpleBinding
import com.mivarex.bsamagent.detail.model.BannerModel

class ListDoubleVerticalView : LinearLayout {

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  fun initBanner(banners: List<Banner>, param: AnalyticsExposureClickEntity, context: Activity, pageThemeConfig: Boolean = false) {
    removeAllViews()
    orientation = VERTICAL
    for (i in banners.indices) {
      val itemView =
        DataBindingUtil.inflate<GameItemIconLeftSimpleBinding>(
          LayoutInflater.from(context),
          R.layout.game_item_icon_left_simple, null, false
        )
      val model = BannerModel(
        banners[i]
      )
      // A positive superType wins over floorPageType: superType 3 with floorPageType 1 stores 3,
      // while a superType of 0 or below keeps 1.
      if(banners[i].superType > 0){
        model.floorPageType = (banners[i].superType)
      }else {
        model.floorPageType = (banners[i].floorPageType)
      }
      itemView.bannerItem = model
      itemView.param = param.clone() as AnalyticsExposureClickEntity
      itemView.onClick = OnClickAdapter(itemView.ivGameIcon)
      itemView.pageConfig = pageThemeConfig
      itemView.executePendingBindings()
      addView(itemView.root)
    }

  }
}
