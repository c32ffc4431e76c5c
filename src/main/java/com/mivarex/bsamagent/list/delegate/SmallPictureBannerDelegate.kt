/*
 * Shows a Home item's banners in a BannerView carousel. onBindViewHolder first installs a view
 * factory and a page-change listener over the item's banner list, using an empty list if it is
 * null. It then marks the holder non-recyclable and only afterwards calls bind, which starts the
 * banner. This order means the factory and listener are in place before any page is created. The
 * factory inflates one page per banner, each with its own analytics clone. The listener sends an
 * exposure event whenever a page is selected.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.core.view.banner.BannerView
import com.mivarex.bsamagent.databinding.ItemSmallPicBannerBinding
import com.mivarex.bsamagent.databinding.SmallPictureBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class SmallPictureBannerDelegate(private val context: Activity, val param: AnalyticsExposureClickEntity) :
    ItemViewBinder<Home, SmallPictureBannerDelegate.SmallPictureBannerViewHolder>() {
    /**
     * Holds the most recently inflated page. Each factory call overwrites it, so after setup it
     * refers only to the last page created.
     */
    private lateinit var bannerBinding: ItemSmallPicBannerBinding

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SmallPictureBannerViewHolder {
        val binding = DataBindingUtil.inflate<SmallPictureBannerBinding>(
            inflater,
            R.layout.small_picture_banner,
            parent,
            false
        )
        return SmallPictureBannerViewHolder(context, binding)
    }

    override fun onBindViewHolder(holder: SmallPictureBannerViewHolder, item: Home) {
        val banners = item.banners ?: listOf()
        initBannerListener(holder, banners)
        // Keeps RecyclerView from reusing this holder for another Home item, since its factory and
        // listener capture this item's banner list.
        holder.setIsRecyclable(false)
        holder.bind(item)
    }

    /**
     * Both callbacks capture bannerItems, so the factory index i and the selected position are
     * indices into this list.
     */
    private fun initBannerListener(holder: SmallPictureBannerViewHolder, bannerItems: List<Banner>) {
        holder.binding.banner.setViewFactory(object : BannerView.ViewFactory<Any> {
            override fun create(o: Any, i: Int, container: ViewGroup): View {
                bannerBinding = DataBindingUtil.inflate<ItemSmallPicBannerBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_small_pic_banner,
                    container,
                    false,
                )
                bannerBinding.bannerItem = BannerModel(bannerItems[i])
                val paramClone = param.clone() as AnalyticsExposureClickEntity
                paramClone.pagePosition = getPagePositionByModelType(bannerItems[i].superType)
                // The reported index is one-based: the page at i = 0 gets posIndex 1.
                paramClone.posIndex = i + 1
                // A missing trace id is reported as an empty string.
                paramClone.reqId = bannerItems[i].xTraceId ?: ""
                bannerBinding.param = paramClone
                bannerBinding.onClick = OnClickAdapter.sharedInstance
                bannerBinding.executePendingBindings()
                return bannerBinding.getRoot()
            }
        })
        holder.binding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Nothing is reported when the list is empty.
                if (bannerItems.isNotEmpty()) {
                    val bannerItem = bannerItems[position]
                    val map: MutableMap<String, Any?> = mutableMapOf()
                    map["page_url"] = param.pageUrl
                    map["tab_name"] = param.tabName
                    map["model_type"] = bannerItem.superType
                    map["model_name"] = bannerItem.superName
                    map["content_type"] = bannerItem.jumpType
                    // A feedId of 0 is sent as an empty string; otherwise its decimal text is
                    // sent, for example 42 becomes "42".
                    map["content_id"] =
                        if (bannerItem.feedId == 0) "" else bannerItem.feedId.toString()
                    map["action"] = 1
                    map["package"] = bannerItem.appInfo?.pkgname ?: ""
                    // Collection fields are added only on the "/collection" page. The name comes
                    // from collectionName when parentModuleFlag is set, and from tabName
                    // otherwise.
                    if (param.pageUrl == "/collection") {
                        map["collection_id"] = param.collectionId
                        if (param.parentModuleFlag) {
                            map["collection_name"] = param.collectionName
                        } else {
                            map["collection_name"] = param.tabName
                        }
                    }
                    // Only the map returned by filterEffectiveMap is sent, not the raw map built
                    // above.
                    var effectiveMap = BSAMAgentEventUtils.filterEffectiveMap(map)
                    VerticalAnalytics.onEvent(1770004L, effectiveMap)

                    //非游戏类型上报
                    if (bannerItem.jumpType == 11 || bannerItem.jumpType == 17) {
                        // Sent in addition to the general event above, only for jump types 11 and
                        // 17.
                        BSAMAgentEventUtils.reportPostContentExposure(param, bannerItem)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    inner class SmallPictureBannerViewHolder(
        private val context: Activity,
        val binding: SmallPictureBannerBinding
    ) : SimpleOperableViewHolder<Home>(binding.getRoot()) {

        override fun bind(data: Home) {
            // Starts the carousel with the same list the factory and listener captured, using an
            // empty list if banners is null.
            binding.banner.start(data.banners ?: listOf<Banner>())
        }
    }

}
