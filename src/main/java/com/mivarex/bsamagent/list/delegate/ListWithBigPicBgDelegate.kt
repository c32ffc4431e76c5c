/*
 * Renders a Home item as a row whose banners appear in a horizontally scrolling list, one
 * related-game card per banner. onCreateViewHolder sets up the inner RecyclerView once per holder.
 * Each bind sets the Home, a per-item copy of the analytics param and a fresh
 * RelatedGameListAdapter over the item's banners. The adapter's callback reports a banner through
 * addPoint when it signals a true state. addPoint sends one event map to VerticalAnalytics and,
 * for banners whose superDataSource is 2, a second report through onTecentExposureOrClick.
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
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.databinding.ItemBigPicRelatedGameBinding
import com.mivarex.bsamagent.databinding.ItemBigPicWithGameListBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.drakeet.multitype.ItemViewBinder

class ListWithBigPicBgDelegate(
    private val context: Activity,
    val param: AnalyticsExposureClickEntity
) : ItemViewBinder<Home, ListWithBigPicBgDelegate.BigPicWithGameListViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BigPicWithGameListViewHolder {
        val binding = DataBindingUtil.inflate<ItemBigPicWithGameListBinding>(
            inflater,
            R.layout.item_big_pic_with_game_list,
            parent,
            false
        )
        // Decoration and layout manager are set here, once per holder, because addItemDecoration
        // stacks: doing it in bind would add extra spacing each time the holder is rebound.
        binding.recycler.addItemDecoration(SpacesItemDecoration(0, 0, 36, 0, false))
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Horizontal and not reversed, so cards run left to right.
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context, LinearLayoutManager.HORIZONTAL, false)

        return BigPicWithGameListViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: BigPicWithGameListViewHolder, item: Home) {
        holder.bind(item)
    }

    inner class BigPicWithGameListViewHolder constructor(
        private val context: Activity,
        val binding: ItemBigPicWithGameListBinding
    ): SimpleOperableViewHolder<Home>(binding.root) {
        override fun bind(data: Home) {
            binding.setOnClick(OnClickAdapter.sharedInstance)
            binding.home = data
            // The page position is written to the clone() result instead of to the delegate's
            // param, which every row shares.
            val paramClone = param.clone() as AnalyticsExposureClickEntity
            binding.param = paramClone.also { it.pagePosition = getPagePositionByModelType(data.modelType) }
            initBanners(data)
            // Applies the bindings now instead of on the next frame, so the row shows this item's
            // values before it is measured and drawn.
            binding.executePendingBindings()
        }

        /**
         * A new adapter is built on every bind; a null banners list becomes an empty one, giving
         * zero cards.
         */
        private fun initBanners(data: Home) {
            binding.recycler.setAdapter(RelatedGameListAdapter(data.banners ?: listOf())) { state, position ->
                if (null != data.banners && state) {
                    addPoint(data.banners!![position])
                }
            }
        }

        /**
         * Builds one event map for a banner and sends it. content_id is empty for feedId 0 and
         * otherwise its text, so feedId 42 gives "42". The collection fields are added only on the
         * "/collection" page, where collection_name is collectionName if parentModuleFlag is set,
         * else tabName.
         */
        fun addPoint(banner: Banner) {
            val entity = BSAMAgentEventUtils.filterEffectiveMap(LinkedHashMap<String, Any?>().apply {
                put("model_name", banner?.superName)
                put("model_type", banner?.superType)
                put("content_type", banner?.jumpType)
                put("content_id", if (banner?.feedId == 0) {
                    ""
                } else {
                    banner?.feedId.toString()
                })
                put("page_url", param.pageUrl)
                put("tab_name", param.tabName)
                put("action", 1)
                put("package", banner?.appInfo?.pkgname ?: "")
                if (param.pageUrl == "/collection") {
                    put("collection_id", param.collectionId)
                    if (param.parentModuleFlag) {
                        put("collection_name", param.collectionName)
                    } else {
                        put("collection_name", param.tabName)
                    }
                }
            })
            VerticalAnalytics.onEvent(1770004L, entity)
            // Only banners with superDataSource 2 get the second report; positionType is 1 on
            // "/home" and 2 on any other pageUrl, so "/collection" gives 2.
            if (banner?.superDataSource == 2) {
                var positionType = 1

                if (param.pageUrl == "/home") {
                    positionType = 1
                } else {
                    positionType = 2
                }
                TencentAnalytics.onTecentExposureOrClick(
                    1,
                    positionType,
                    0,
                    banner.reportId,
                    0,
                    banner.superSence,
                    param.sourceScene
                )
            }
        }
    }


    /**
     * Shows one RelatedGameHolder card per entry in games; as an inner class its holders can read
     * the delegate's param.
     */
    inner class RelatedGameListAdapter constructor(val games: List<Banner>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ItemBigPicRelatedGameBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_big_pic_related_game,
                parent,
                false
            )
            return RelatedGameHolder(binding)
        }

        override fun getItemCount(): Int = games.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as RelatedGameHolder).bind(games[position])
        }

        /**
         * onCreateViewHolder only ever creates RelatedGameHolder, so the single view type keeps
         * the cast in onBindViewHolder valid.
         */
        override fun getItemViewType(position: Int): Int {
            return 0
        }

        inner class RelatedGameHolder constructor(val binding: ItemBigPicRelatedGameBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Banner) {
                binding.apply {
                    model = BannerModel(data).apply {
                        // A positive superFloorPageType wins, otherwise the banner's own
                        // floorPageType is used: 3 and 5 give 3, while 0 and 5 give 5.
                        floorPageType = if (data.superFloorPageType > 0) {
                            data.superFloorPageType
                        } else {
                            data.floorPageType
                        }
                    }

                    // Each card gets its own clone() of the delegate's param. posIndex is 1-based,
                    // so the first card gets 1, and a null xTraceId becomes an empty reqId.
                    param = (this@ListWithBigPicBgDelegate.param.clone() as AnalyticsExposureClickEntity).also {
                        it.pagePosition = getPagePositionByModelType(data.superType)
                        it.posIndex = adapterPosition + 1
                        it.reqId = data.xTraceId ?: ""
                    }
                    // Click handling for a card is built from its ivGameIcon, while the row itself
                    // uses the shared OnClickAdapter.
                    onClick = OnClickAdapter(ivGameIcon)
                    executePendingBindings()
                }
            }
        }
    }
}
