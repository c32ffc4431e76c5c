/*
 * Shows a Home entry as a vertical list of banners nested inside one outer row, and sends
 * analytics for each banner that scrolls into view. onCreateViewHolder sets up the inner
 * RecyclerView once per holder. ViewHolder.bind copies the Home's pageConfig onto every banner and
 * installs a new CustomModularAdapter whose visibility callback calls addPoint. Item holders bind
 * each banner with position fields set on a clone of param.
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
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.CustomModularItemBinding
import com.mivarex.bsamagent.databinding.LayoutCustomModularBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.drakeet.multitype.ItemViewBinder

/**
 * param is read at each use by every holder and adapter created here, so reassigning it affects
 * later binds and later exposure events.
 */
class CustomModularDelegate(private val context: Activity, var param: AnalyticsExposureClickEntity) :
    ItemViewBinder<Home, CustomModularDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Home) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CustomModularDelegate.ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutCustomModularBinding>(inflater, R.layout.layout_custom_modular, parent, false)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpacesItemDecoration(0, 0, 40, 0, false))
            // Change animations are turned off so that updating a row does not cross-fade it; the
            // cast relies on the default animator being a SimpleItemAnimator.
            val itemAnimator = itemAnimator
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        return ViewHolder(context, binding)
    }

    inner class ViewHolder(
        private val context: Activity,
        private val binding: LayoutCustomModularBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Home) {
            // Each banner gets the Home's pageConfig before the adapter is built, because item
            // holders bind data.pageConfig and never see the Home.
            val banners = data.banners
            banners?.forEach {
                it.pageConfig = data.pageConfig
            }

            // A new adapter is set on every bind, and the callback treats pos as an index into the
            // same banners list that the adapter shows.
            binding.recycler.run {
                // the callback reports each banner that becomes visible
                setAdapter(CustomModularAdapter(banners ?: mutableListOf())) { visible: Boolean, pos: Int ->
                    if (banners != null && visible) {
                        // Every visible banner gets the general exposure event; only a jumpType of
                        // 11 or 17 also triggers the content exposure report below.
                        this@ViewHolder.addPoint(banners[pos])

                        val banner = banners[pos]
                        if (banner.jumpType == 11 || banner.jumpType == 17) {
                            // 上报内容曝光事件
                            BSAMAgentEventUtils.reportPostContentExposure(param, banner)
                        }
                    }
                }
            }
            // executePendingBindings applies the container's pageConfig now rather than on the
            // next frame, so a recycled row does not briefly show the old value.
            binding.pageConfig = data.pageConfig
            binding.executePendingBindings()
        }

        /**
         * Model fields come from the banner's super values, page and tab from param, and action is
         * fixed at 1; a feedId of 0 gives an empty content_id, while 42 gives "42".
         */
        fun addPoint(banner: Banner) {
            val defaultPair = mutableMapOf<String, Any?>(
                Pair("model_name", banner.superName),
                Pair("model_type", banner.superType),
                Pair("content_type", banner.jumpType),
                Pair("content_id", if (banner.feedId == 0) "" else banner.feedId.toString()),
                Pair("page_url", param.pageUrl),
                Pair("tab_name", param.tabName),
                Pair("action", 1)

            )
            // Only collection pages add collection_id and collection_name, which is collectionName
            // when parentModuleFlag is set and tabName otherwise.
            if (param.pageUrl == "/collection") {
                defaultPair["collection_id"] = param.collectionId
                if (param.parentModuleFlag) {
                    defaultPair["collection_name"] = param.collectionName
                } else {
                    defaultPair["collection_name"] = param.tabName
                }
            }
            val params = BSAMAgentEventUtils.filterEffectiveMap(defaultPair)
            VerticalAnalytics.onEvent(
                1770004L,
                params
            )
            // The second exposure report goes out only when superDataSource is 2; scene is 1 on
            // "/home" and 2 on any other pageUrl.
            if (banner.superDataSource == 2) {
                val scene = if (param.pageUrl == "/home") {
                    1
                } else {
                    2
                }
                TencentAnalytics.onTecentExposureOrClick(
                    1,
                    scene,
                    0,
                    banner.reportId,
                    0,
                    banner.superSence,
                    param.sourceScene
                )
            }
        }
    }

    inner class CustomModularAdapter(val banners: List<Banner>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<CustomModularItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.custom_modular_item,
                parent,
                false
            )
            return GameItemIconTopHolder(binding)
        }

        override fun getItemCount(): Int {
            return banners.size
        }

        /**
         * The cast holds because onCreateViewHolder builds only GameItemIconTopHolder and
         * getItemViewType returns 0 for every position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as GameItemIconTopHolder).bind(banners[position])
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        inner class GameItemIconTopHolder(val binding: CustomModularItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(data: Banner) {
                binding.bannerItem = BannerModel(data).apply {
                    // superFloorPageType wins only when it is positive: super 3 with own 1 binds
                    // 3, and super 0 binds the banner's own value.
                    if (data.superFloorPageType > 0) {
                        floorPageType = data.superFloorPageType
                    } else {
                        floorPageType = data.floorPageType
                    }
                }
                // Per-row values are set on param.clone(), not on the shared param; posIndex is
                // 1-based here, so the first row gets 1, and a null xTraceId becomes an empty
                // reqId.
                binding.param = (param.clone() as AnalyticsExposureClickEntity).apply {
                    pagePosition = getPagePositionByModelType(data.superType)
                    posIndex = adapterPosition + 1
                    reqId = data.xTraceId ?: ""
                }
                // Every row uses the same OnClickAdapter.sharedInstance.
                binding.onClick = OnClickAdapter.sharedInstance
                binding.pageConfig = data.pageConfig
                binding.executePendingBindings()
            }
        }
    }
}
