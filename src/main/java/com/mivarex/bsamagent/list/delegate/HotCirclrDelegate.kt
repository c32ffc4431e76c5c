/*
 * Shows a Home module as a sideways-scrolling grid of Banner cards and reports analytics when
 * cards become visible. onCreateViewHolder sets up the outer RecyclerView. ViewHolder.initBanners
 * then copies the module's pageConfig onto each banner and installs a HotCirclrAdapter with a
 * callback that calls addPoint. addPoint always sends a VerticalAnalytics event, and it also sends
 * a TencentAnalytics report for banners whose superDataSource is 2. The inner adapter binds each
 * banner to layout_item_hot_circlr with its own cloned analytics entity, and both holders read the
 * outer param.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.LayoutHorizontalBinding
import com.mivarex.bsamagent.databinding.LayoutItemHotCirclrBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class HotCirclrDelegate(
    private val context: Activity, val param: AnalyticsExposureClickEntity
) : ItemViewBinder<Home, HotCirclrDelegate.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, item: Home) {
        holder.initBanners(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val dataBinding =
            DataBindingUtil.inflate<LayoutHorizontalBinding>(
                inflater,
                R.layout.layout_horizontal, parent, false
            )
        // A horizontal staggered grid with 3 spans lays the cards out in three rows that scroll
        // sideways. Turning off change animations stops the cross-fade when an item is rebound in
        // place.
        dataBinding.recycler.layoutManager =
            StaggeredGridLayoutManager(3, RecyclerView.HORIZONTAL)
        (dataBinding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        return ViewHolder(context, dataBinding)
    }

    inner class ViewHolder(
        private val context: Activity,
        private val binding: LayoutHorizontalBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun initBanners(data: Home) {
            val banners = data.banners
            // This runs before the adapter is built, so each card's bind can read pageConfig from
            // its own banner.
            if (banners != null){
                for (banner in banners){
                    banner.pageConfig = data.pageConfig
                }
            }
            // A null list gives an empty adapter. In that case the callback returns early, so no
            // events are sent, and hidden positions are skipped too. pos indexes the same banners
            // list that the adapter shows.
            binding.recycler.setAdapter(HotCirclrAdapter(banners ?: arrayListOf())) { visible, pos ->
                if (banners == null || !visible) return@setAdapter
                addPoint(banners[pos])
            }
        }


        private fun addPoint(banner: Banner) {
            // content_id is empty when feedId is 0, package is empty when appInfo is null, and
            // action is always 1. The map passes through filterEffectiveMap before it is sent.
            val hashMap = mutableMapOf<String, Any?>(
                "model_name" to banner.superName,
                "model_type" to banner.superType,
                "content_type" to banner.jumpType,
                "content_id" to if (banner.feedId == 0) "" else banner.feedId.toString(),
                "page_url" to param.pageUrl,
                "tab_name" to param.tabName,
                "action" to 1,
                "package" to (banner.appInfo?.pkgname ?: "")
            )
            // Collection fields are added only on the "/collection" page. collection_name comes
            // from collectionName when parentModuleFlag is set, and from tabName otherwise.
            if (param.pageUrl == "/collection"){
                hashMap["collection_id"] = param.collectionId
                if (param.parentModuleFlag){
                    hashMap["collection_name"] = param.collectionName
                }else{
                    hashMap["collection_name"] = param.tabName
                }
            }
            VerticalAnalytics.onEvent(
                1770004L,
                BSAMAgentEventUtils.filterEffectiveMap(hashMap)
            )

            //腾讯数据打点
            if (banner.superDataSource == 2) {
                //sceneID 页面来源编号 1: home 2: 其他
                var sceneId = if (param.pageUrl == "/home") 1 else 2
                // Only banners with superDataSource 2 reach this report. ruleType and the fifth
                // argument are fixed at 0.
                var ruleType = 0
                TencentAnalytics.onTecentExposureOrClick(
                    1,
                    sceneId,
                    ruleType,
                    banner.reportId,
                    0,
                    banner.superSence,
                    param.sourceScene
                )
            }
        }
    }


    /**
     * Shows the list exactly as passed in. getItemViewType returns 0 for every position, so there
     * is a single view type.
     */
    inner class HotCirclrAdapter(val banners: List<Banner>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val dataBinding = DataBindingUtil.inflate<LayoutItemHotCirclrBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_item_hot_circlr, parent, false
            )
            return GameItemIconTopHolder(dataBinding)
        }

        override fun getItemCount(): Int {
            return banners.size
        }

        /**
         * The cast holds because onCreateViewHolder creates only GameItemIconTopHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as GameItemIconTopHolder).bind(banners[position])

        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        inner class GameItemIconTopHolder(
            val binding: LayoutItemHotCirclrBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(data: Banner) {

                binding.bannerItem = BannerModel(data).apply {
                    if (data.superFloorPageType > 0) {
                        floorPageType = data.superFloorPageType
                    } else {
                        floorPageType = data.floorPageType
                    }
                }
                val mCloneParam = param.clone() as AnalyticsExposureClickEntity
                mCloneParam.pagePosition = getPagePositionByModelType(data.superType)
                // posIndex is one-based here, so the first card reports 1. pagePosition is derived
                // from the banner's superType.
                mCloneParam.posIndex = adapterPosition + 1
                mCloneParam.reqId = data.xTraceId ?: ""
                binding.param = mCloneParam
                // Every card shares one OnClickAdapter instance rather than wrapping its own view.
                binding.onClick = OnClickAdapter.sharedInstance
                binding.pageConfig = data.pageConfig
                binding.executePendingBindings()
            }
        }
    }
}
