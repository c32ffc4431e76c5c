/*
 * Shows a Home item as a horizontally scrolling strip of game icons and reports clicks on it.
 * onCreateViewHolder sets up the nested RecyclerView once per holder. On each bind, initBanners
 * copies the Home's pageConfig onto its banners and installs a new HorizontalGameListAdapter,
 * whose holders each get a BannerModel and a cloned analytics entity. When the adapter's callback
 * fires with true, addPoint builds an event map from the banner and the delegate's param and sends
 * it, with a second report for banners whose superDataSource is 2.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.GameItemIconTopBinding
import com.mivarex.bsamagent.databinding.LayoutHorizontalBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.drakeet.multitype.ItemViewBinder

class ListHorizontalDelegate(
    private val context: Activity,
    val param: AnalyticsExposureClickEntity
) : ItemViewBinder<Home, ListHorizontalDelegate.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: Home) {
        holder.initBanners(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutHorizontalBinding>(
            inflater, R.layout.layout_horizontal, parent, false
        )
        binding.recycler.layoutManager =
            LinearLayoutManager(binding.recycler.context, LinearLayoutManager.HORIZONTAL, false)
        // The decoration is added here and not in bind because holders are reused, and each
        // addItemDecoration call stacks another decoration.
        binding.recycler.addItemDecoration(SpacesItemDecoration(0, 0, 40, 0, false))
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        return ViewHolder(context, binding)
    }

    inner class ViewHolder(
        private val context: Activity,
        private val binding: LayoutHorizontalBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // 内嵌横向列表
        fun initBanners(data: Home) {
            data.banners?.run {
                forEach {
                    // Each banner carries the Home's pageConfig because GameItemIconTopHolder.bind
                    // reads data.pageConfig, not the Home.
                    it.pageConfig = data.pageConfig
                }
            }
            binding.recycler.setAdapter(
                adapter = HorizontalGameListAdapter(data.banners ?: listOf())
            ) { b: Boolean, i: Int ->
                if (data.banners != null && b) {
                    addPoint(data.banners!![i])
                }
            }
        }

        /**
         * 埋点上报
         */
        private fun addPoint(banner: Banner) {
            val eventMap = LinkedHashMap<String, Any?>()
            eventMap["model_name"] = banner.superName
            eventMap["model_type"] = banner.superType
            eventMap["content_type"] = banner.jumpType
            // A feedId of 0 becomes an empty string, and 57 becomes "57".
            eventMap["content_id"] = if (banner.feedId == 0) "" else banner.feedId.toString()
            eventMap["page_url"] = param.pageUrl
            eventMap["tab_name"] = param.tabName
            eventMap["action"] = 1
            eventMap["package"] = banner.appInfo?.pkgname ?: ""

            // Collection pages add the collection id. The name comes from collectionName when
            // parentModuleFlag is set, and from tabName otherwise.
            if (param.pageUrl == "/collection") {
                eventMap["collection_id"] = param.collectionId
                if (param.parentModuleFlag) {
                    eventMap["collection_name"] = param.collectionName
                } else {
                    eventMap["collection_name"] = param.tabName
                }
            }

            // LinkedHashMap keeps the keys in the order they were set above when the map goes to
            // filterEffectiveMap.
            val bshMap = BSAMAgentEventUtils.filterEffectiveMap(eventMap)
            VerticalAnalytics.onEvent(1770004L, bshMap)

            // The second report runs only when superDataSource is 2; its second argument is 1 on
            // "/home" and 2 for any other pageUrl.
            if (banner.superDataSource == 2) {
                TencentAnalytics.onTecentExposureOrClick(
                    1,
                    if (param.pageUrl == "/home") 1 else 2,
                    0,
                    banner.reportId,
                    0,
                    banner.superSence,
                    param.sourceScene
                )
            }
        }
    }

    inner class HorizontalGameListAdapter(
        val banners: List<Banner>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return GameItemIconTopHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.game_item_icon_top,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return banners.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as GameItemIconTopHolder).bind(banners[position])
        }

        /**
         * There is one view type, so every holder is a GameItemIconTopHolder and the cast in
         * onBindViewHolder holds.
         */
        override fun getItemViewType(position: Int): Int {
            return 0
        }

        inner class GameItemIconTopHolder(val binding: GameItemIconTopBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Banner) {
                val m = BannerModel(data)
                // A positive superFloorPageType overrides the banner's own floorPageType, the same
                // choice ListVerticalDelegate makes.
                if (data.superFloorPageType > 0) {
                    m.floorPageType = data.superFloorPageType
                } else {
                    m.floorPageType = data.floorPageType
                }
                binding.bannerItem = m
                val param = param.clone() as AnalyticsExposureClickEntity
                param.pagePosition = getPagePositionByModelType(data.superType)
                // Position counts from 1 within the strip: the third icon reports 3, and an
                // unplaced holder (-1) reports 0.
                param.posIndex = adapterPosition + 1
                param.reqId = data.xTraceId ?: ""
                binding.param = param
                binding.onClick = OnClickAdapter(binding.ivGameIcon)
                binding.pageConfig = data.pageConfig
                binding.executePendingBindings()
            }
        }
    }
}
