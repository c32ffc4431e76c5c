/*
 * Shows a Home item as a rotating banner of posts and records analytics for it. onBindViewHolder
 * passes the Home to BannerPostHolder.bind, which gives the BannerView a PostItemBannerViewFactory
 * to build pages, a BannerPageChangeListener and the indicator, then starts it with the banner
 * list. The factory builds each page's view and its click handler, and the listener reacts to page
 * selection. Both send events through addPoint, which builds one map from the shared param entity
 * and the Banner.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.glide.loadHeadImg
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.core.view.banner.BannerIndicatorView
import com.mivarex.bsamagent.core.view.banner.BannerView
import com.mivarex.bsamagent.core.coreBannerJump
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.PostItemBannerPostItemBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder
import com.lihang.ShadowLayout

/**
 * isImmersion and focusColor are copied onto every page's binding, and param supplies the
 * page-level fields of every analytics event.
 */
class PostItemBannerPostDelegate(
    private val isImmersion: Boolean?,
    private val focusColor: Int,
    val param: AnalyticsExposureClickEntity
) :
    ItemViewBinder<Home, PostItemBannerPostDelegate.BannerPostHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BannerPostHolder {
        val root = inflater.inflate(R.layout.post_item_banner_post, parent, false)
        return BannerPostHolder(root)
    }

    override fun onBindViewHolder(holder: BannerPostHolder, item: Home) {
        holder.bind(item)
    }

    inner class BannerPostHolder(private val binding: View) :
        SimpleOperableViewHolder<Home>(binding) {

        init {
            // Set once per holder at creation, with R.id.decoration as the tag key.
            binding.setTag(R.id.decoration, "1")
        }

        override fun bind(data: Home) {
            val banners = data.banners
            // Any non-null list, even an empty one, takes this branch and shows the banner.
            if (banners != null) {
                val banner = binding.findViewById<BannerView<Banner>>(R.id.banner)
                val bannerIndicator = binding.findViewById<BannerIndicatorView>(R.id.indicator_view)
                banner.setViewFactory(PostItemBannerViewFactory())
                // A new listener is made on each bind, and bindData must be set before start,
                // because onPageSelected reads that lateinit field and would throw if it were
                // unset.
                banner.setOnPageChangeListener(BannerPageChangeListener().apply { this.bindData = data })
                banner.setBarPadding(10f,picHeight(),0f,0f)
                banner.setIndicatorListener(bannerIndicator)
                banner.visibility = View.VISIBLE
                bannerIndicator.visibility = View.VISIBLE
                banner.start(banners)
            } else {
                // With no banners the banner and indicator are hidden, page selection reads this
                // Home, and the previous item's rotation is stopped.
                val banner = binding.findViewById<BannerView<Banner>>(R.id.banner)
                val bannerIndicator = binding.findViewById<BannerIndicatorView>(R.id.indicator_view)
                banner.setOnPageChangeListener(BannerPageChangeListener().apply { this.bindData = data })
                banner.start(emptyList())
                banner.visibility = View.GONE
                bannerIndicator.visibility = View.GONE
                Log.w("AppUtil", "no banner in this resource")
            }
        }

        /**
         * Example: screen 1080px, margins 30 and 30, no shadow, so width is 1020 and 1020*40/96
         * gives 425px; at density 3 px2dp rounds this to 142dp, and the result is 114. If the
         * layout params carry no margins, 10 is returned.
         */
        private fun picHeight(): Float {
            var height = 10f
            if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
                val it = itemView.layoutParams as ViewGroup.MarginLayoutParams
                // The shadow limit is subtracted once for each side, and only when itemView is a
                // ShadowLayout.
                val shadowLimit = (itemView as? ShadowLayout)?.shadowLimit ?: 0f
                val width =
                    ScreenUtils.getScreenWidth() - it.leftMargin - it.rightMargin - shadowLimit * 2
                height = SizeUtils.px2dp(width * 40 / 96f)  - 28f
            }
            return height
        }
    }


    inner class BannerPageChangeListener : ViewPager.OnPageChangeListener {
        lateinit var bindData: Home
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            val banners = bindData.banners
            // A null or empty list makes page selection do nothing.
            if (banners.isNullOrEmpty()) {
                return
            }
            // getOrNull skips positions past the end of the list.
            banners.getOrNull(position)?.run {
                addPoint(this)
                // Every selected banner is logged by addPoint with action 1, and only those with
                // jumpType 11 or 17 also get a content exposure report.
                if (jumpType == 11 || jumpType == 17) {
                    BSAMAgentEventUtils.reportPostContentExposure(param, this)
                }
            }
        }


    }

    /**
     * action is 1 for page selection and 2 for page clicks. A feedId of 0 is sent as an empty
     * content_id, and a missing app package is sent as an empty string.
     */
    private fun addPoint(item: Banner, action: Int = 1) {
        val map = mapOf(
            "page_url" to param.pageUrl,
            "tab_name" to param.tabName,
            "model_type" to item.superType,
            "model_name" to item.superName,
            "content_type" to item.jumpType,
            "content_id" to if (item.feedId == 0) "" else item.feedId.toString(),
            "action" to action,
            "package" to (item.appInfo?.pkgname ?: "")
        ).toMutableMap()
        // On the collection page the event also gets collection_id, plus collection_name taken
        // from param's collectionName when parentModuleFlag is set, or from its tabName otherwise.
        if (param.pageUrl == "/collection") {
            map["collection_id"] = param.collectionId
            if (param.parentModuleFlag) {
                map["collection_name"] = param.collectionName
            } else {
                map["collection_name"] = param.tabName
            }
        }
        val mutableMap = BSAMAgentEventUtils.filterEffectiveMap(map)
        VerticalAnalytics.onEvent(1770004L, mutableMap)
    }

    inner class PostItemBannerViewFactory : BannerView.ViewFactory<Banner> {

        /**
         * Overwritten by each create call, so it refers to the page built last, while each click
         * handler uses its own captured data.
         */
        lateinit var binding: PostItemBannerPostItemBinding
        override fun create(data: Banner, position: Int, container: ViewGroup): View {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(container.context),
                R.layout.post_item_banner_post_item,
                container,
                false
            )

            loadHeadImg(binding.ivUserAvatar, data.userInfo?.headImg ?: "")
            binding.tvName.text = data.userInfo?.nickName ?: ""
            // The user strip is shown if there is a nickname, an avatar, a non-zero like count or
            // a non-zero comment count.
            val isShow =
                data.userInfo?.nickName.isNullOrEmpty().not() || data.userInfo?.headImg.isNullOrEmpty().not() || data.likeNum != 0 || data.commentNum != 0
            binding.llUserContent.visibility = if (isShow) View.VISIBLE else View.GONE
            binding.llUserContent.background =
                binding.ivPostIcon.context.getDrawable(R.drawable.bg_mask_item_banner)
            binding.data = data
            binding.isImmersion = isImmersion
            binding.focusColor = focusColor

            // pagePosition, posIndex and reqId are set on the clone, not on param. posIndex is
            // 1-based, so position 0 is sent as 1.
            val exposureClick = param.clone() as AnalyticsExposureClickEntity
            exposureClick.pagePosition = getPagePositionByModelType(data.superType)
            exposureClick.posIndex = position + 1
            exposureClick.reqId = data.xTraceId ?: ""

            binding.root.setOnClickListener {
                // On the home page a click sends no addPoint event, but coreBannerJump still runs
                // with this page's entity.
                if (param.pageUrl != "/home") {
                    addPoint(data, 2)
                }
                coreBannerJump(data, exposureClick)
            }
            binding.executePendingBindings()
            return binding.root
        }
    }

}
