/*
 * Renders a home module as a full-width picture carousel and reports analytics for it.
 * onBindViewHolder first installs a page factory and a page listener over the module's banners,
 * then the holder's bind starts the carousel with that same list. The factory builds one page per
 * banner, binding a BannerModel, a per-page copy of the exposure entity and the shared click
 * handler. Each page selection sends an analytics event built from the shared param and the
 * selected banner. For jump types 11 and 17 it also reports a post-content exposure.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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
import com.mivarex.bsamagent.databinding.ItemBigBannerListBinding
import com.mivarex.bsamagent.databinding.ItemBigPicBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class BigPictureBannerDelegate(
    private val context: Activity,
    val param: AnalyticsExposureClickEntity
) :
    ItemViewBinder<Home, BigPictureBannerDelegate.BigPictureBannerViewHolder>() {



    /**
     * Holds only the binding of the page created most recently, because each factory call
     * overwrites it.
     */
    private lateinit var bannerBinding: ItemBigBannerListBinding

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BigPictureBannerViewHolder {

        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_big_pic_banner, parent, false
        )
        return BigPictureBannerViewHolder(context, binding as ItemBigPicBannerBinding)
    }

    override fun onBindViewHolder(holder: BigPictureBannerViewHolder, item: Home) {
        // Null banners become an empty list, so the factory has nothing to index and the page
        // listener sends no events.
        initBannerListener(holder, item.banners ?: ArrayList())

        // Stops RecyclerView from recycling this holder, so the running carousel and its listeners
        // stay with this item.
        holder.setIsRecyclable(false)
        holder.bind(item)
    }

    private fun initBannerListener(
        holder: BigPictureBannerViewHolder,
        bannerItems: MutableList<Banner>
    ) {
        holder.binding.banner.setViewFactory(object : BannerView.ViewFactory<Any> {
            override fun create(paramT: Any, position: Int, viewGroup: ViewGroup): View {
                bannerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_big_banner_list,
                    viewGroup,
                    false
                )
                // Indexes bannerItems by position and ignores paramT; this lines up because bind
                // starts the carousel with the same banners list.
                val model = BannerModel(bannerItems[position])
                bannerBinding.bannerItem = model

                // Clones the shared param so each page gets its own pagePosition, posIndex and
                // reqId without altering the param that onPageSelected reads.
                val exposureEntity = param.clone() as AnalyticsExposureClickEntity
                exposureEntity.pagePosition = getPagePositionByModelType(bannerItems[position].superType)
                // Makes posIndex 1-based: the page at position 0 reports posIndex 1.
                exposureEntity.posIndex = position + 1
                // A missing trace id is sent as an empty string.
                exposureEntity.reqId = bannerItems[position].xTraceId ?: ""

                bannerBinding.param = exposureEntity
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
                // Skips reporting when there are no banners; otherwise position is taken to be a
                // valid index.
                if (bannerItems.isNotEmpty()) {
                    val banner = bannerItems[position]
                    // content_id is empty when feedId is 0, else its text (for example, 42 becomes
                    // "42"); package is empty when appInfo is null.
                    val map = mutableMapOf<String, Any?>(
                        "page_url" to param.pageUrl,
                        "tab_name" to param.tabName,
                        "model_type" to banner.superType,
                        "model_name" to banner.superName,
                        "content_type" to banner.jumpType,
                        "content_id" to if (banner.feedId == 0) "" else banner.feedId.toString(),
                        "action" to 1,
                        "package" to (banner.appInfo?.pkgname ?:""),
                    )
                    // On the collection page it adds collection_id, and collection_name comes from
                    // collectionName for parent modules, else from tabName.
                    if (param.pageUrl == "/collection") {//专题
                        map["collection_id"] = param.collectionId
                        if (param.parentModuleFlag) {
                            map["collection_name"] = param.collectionName
                        } else {
                            map["collection_name"] = param.tabName
                        }
                    }
                    // The event carries the result of filterEffectiveMap, not the raw map.
                    val filterMap = BSAMAgentEventUtils.filterEffectiveMap(map)
                    VerticalAnalytics.onEvent(
                        1770004L,
                        filterMap
                    )

                    // Only jump types 11 and 17 also report a post-content exposure, using the
                    // shared param and the selected banner.
                    if (banner.jumpType == 11 || banner.jumpType == 17) {
                        BSAMAgentEventUtils.reportPostContentExposure(param,banner)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })



    }

    inner class BigPictureBannerViewHolder(
        private val context: Activity,
        val binding: ItemBigPicBannerBinding
    ) :
        SimpleOperableViewHolder<Home>(binding.root) {

        /**
         * Falls back to an empty list when banners is null, which matches the empty list the
         * listeners got during binding.
         */
        override fun bind(data: Home) {
            binding.banner.start(data.banners ?: ArrayList<Banner>())

        }
    }
}
