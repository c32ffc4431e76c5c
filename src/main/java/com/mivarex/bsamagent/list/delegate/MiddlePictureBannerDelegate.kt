/*
 * Renders a Home item as a paging BannerView of its banners and reports each page as it is
 * selected. onBindViewHolder first installs a view factory and a page-change listener, both
 * capturing this item's banner list, and marks the holder not recyclable. bind then starts the
 * banner with that same list. The factory inflates one page per position with a BannerModel and a
 * per-page clone of the analytics param. On each selection the listener sends an event map to
 * VerticalAnalytics, a second report for superDataSource 2, and a post-content exposure for
 * jumpType 11 or 17.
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
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.core.view.banner.BannerView
import com.mivarex.bsamagent.databinding.ItemMiddlePicBannerBinding
import com.mivarex.bsamagent.databinding.MiddlePictureBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.drakeet.multitype.ItemViewBinder

class MiddlePictureBannerDelegate(
    private val context: Activity,
    val param: AnalyticsExposureClickEntity
) : ItemViewBinder<Home, MiddlePictureBannerDelegate.MiddlePictureBannerViewHolder>() {
    /**
     * Holds the most recently inflated page binding; each create call overwrites it before
     * returning that page's root.
     */
    private lateinit var bannerBinding: ItemMiddlePicBannerBinding
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MiddlePictureBannerViewHolder {
        val binding = DataBindingUtil.inflate<MiddlePictureBannerBinding>(inflater,R.layout.middle_picture_banner,parent,false)
        return MiddlePictureBannerViewHolder(context,binding)
    }

    override fun onBindViewHolder(holder: MiddlePictureBannerViewHolder, item: Home) {
        // A null banners list becomes empty, so the factory and listener see the same list that
        // bind passes to start.
        initBannerListener(holder,item.banners ?: listOf())
        // Keeps this holder out of RecyclerView's recycled pool, so its banner and the listeners
        // tied to this item are not handed to another item.
        holder.setIsRecyclable(false)
        holder.bind(item)
    }

    private fun initBannerListener(holder: MiddlePictureBannerViewHolder, bannerItems: List<Banner>) {
        holder.binding.banner.setViewFactory(object : BannerView.ViewFactory<Any?> {
            // position indexes bannerItems directly and the item argument is unused, so each page
            // comes from the list captured at bind time.
            override fun create(item: Any?, position: Int, parent: ViewGroup): View {
                bannerBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_middle_pic_banner, parent, false)
                bannerBinding.bannerItem = BannerModel(bannerItems[position])
                val paramClone = param.clone() as AnalyticsExposureClickEntity

                // Per-page clone() of the delegate's param. posIndex is 1-based, so page 0 reports
                // 1, and a null xTraceId becomes an empty reqId.
                bannerBinding.param = paramClone.also {
                    it.pagePosition = getPagePositionByModelType(bannerItems[position].superType)
                    it.posIndex = position + 1
                    it.reqId = bannerItems[position].xTraceId ?: ""
                }

                bannerBinding.onClick = OnClickAdapter.sharedInstance
                // Applies the bindings before the view is returned, so the page shows its banner
                // at once.
                bannerBinding.executePendingBindings()
                return bannerBinding.root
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
                // An empty list skips all reporting; otherwise position picks the banner from the
                // captured list.
                if (bannerItems.isNotEmpty()) {
                    val banner = bannerItems[position]
                    val entity = BSAMAgentEventUtils.filterEffectiveMap(LinkedHashMap<String, Any?>().apply {
                        put("page_url", param.pageUrl)
                        put("tab_name", param.tabName)
                        put("model_type", banner?.superType)
                        put("model_name", banner?.superName)
                        put("content_type", banner?.jumpType)
                        // feedId 0 gives an empty content_id, and any other value is sent as text,
                        // e.g. 42 becomes "42".
                        put("content_id", if (banner?.feedId == 0) {
                            ""
                        } else {
                            banner?.feedId.toString()
                        })
                        put("action", 1)
                        put("package",banner?.appInfo?.pkgname ?: "")
                        // The collection fields are added only on the "/collection" page.
                        if (param.pageUrl == "/collection") {
                            put("collection_id", param.collectionId)
                            // collection_name is collectionName when parentModuleFlag is set and
                            // tabName otherwise.
                            if (param.parentModuleFlag) {
                                put("collection_name", param.collectionName)
                            } else {
                                put("collection_name", param.tabName)
                            }
                        }
                    })
                    VerticalAnalytics.onEvent(1770004L, entity)
                    if (banner?.superDataSource == 2) {
                        var positionType = 1

                        // positionType is 1 on "/home" and 2 on every other pageUrl.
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
                    // Only jumpType 11 or 17 triggers the extra post-content exposure report, sent
                    // after the other reports.
                    if (banner?.jumpType == 11 || banner?.jumpType == 17) {
                        BSAMAgentEventUtils.reportPostContentExposure(param, banner)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }


    inner class MiddlePictureBannerViewHolder constructor(
        private val context: Activity,
        val binding: MiddlePictureBannerBinding
    ): SimpleOperableViewHolder<Home>(binding.root) {
        override fun bind(data: Home) {
            // Starts the banner with the same list the factory and listener captured in
            // onBindViewHolder, so page positions match between them.
            binding.banner.start(data.banners ?: listOf<Banner>())
        }
    }

}
