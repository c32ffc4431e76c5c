/*
 * Fills a horizontal row with at most four banner tiles of equal width, dropping any tiles from a
 * previous call. Every tile shares one LayoutParams object, the same analytics entity and the
 * shared click handler. Each tile is bound at once, so it shows its data before the next layout.
 */
package com.mivarex.bsamagent.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.databinding.GameItemIconTopNoBtnBinding
import com.mivarex.bsamagent.detail.model.BannerModel

class ListDoubleHorizontalView : LinearLayout {

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  fun initBanner(banners: List<Banner>, param: AnalyticsExposureClickEntity, pageThemeConfig: Boolean = false) {
    removeAllViews()
    // A weight sum of 4 with a weight of 1 per tile keeps each tile a quarter of the width. Fewer
    // than four banners leave empty space rather than stretching the tiles.
    weightSum = 4f
    val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    for (i in banners.indices) {
      if (i == 4) {
        break
      }
      val itemView =
        DataBindingUtil.inflate<GameItemIconTopNoBtnBinding>(
          LayoutInflater.from(context),
          R.layout.game_item_icon_top_no_btn, null, false
        )
      val model = BannerModel(
        banners[i]
      )
      if(banners[i].superType > 0){
        model.floorPageType = (banners[i].superType)
      }else {
        model.floorPageType = (banners[i].floorPageType)
      }
      itemView.bannerItem = model
      itemView.param = param
      itemView.onClick = OnClickAdapter.sharedInstance
      itemView.pageConfig = pageThemeConfig
      itemView.executePendingBindings()
      itemView.root.layoutParams = params
      addView(itemView.root)
    }

  }
}
