/*
 * Renders a Home module as a grid of small banner icons inside a list row, using the MultiType
 * ItemViewBinder. onCreateViewHolder inflates the container layout. ViewHolder.bind then builds a
 * fresh SmallPictureAdapter for the module's banners, sets the grid's column count and wires a
 * collapse bar that changes how many items the adapter reports. Each item holder wraps its Banner
 * in a BannerModel and binds its own copy of the analytics entity with position data. Exposure
 * reporting runs through the recycler's setAdapter callback, and the pageConfig flag picks white
 * or black arrow art and is passed to both layouts.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.databinding.ItemSmallPicBinding
import com.mivarex.bsamagent.databinding.LayoutSmallPicBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.utils.GridItemDecoration
import com.mivarex.bsamagent.view.CustomGridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder

/**
 * param is a shared analytics template that item holders clone rather than change.
 * isChildrenModule turns on the two-row limit with a collapse bar for fixed layouts.
 */
class SmallPictureListDelegate(
    private val context: Activity,
    val param: AnalyticsExposureClickEntity,
    val isChildrenModule: Boolean = false
) : ItemViewBinder<Home, SmallPictureListDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Home) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutSmallPicBannerBinding>(
            inflater,
            R.layout.layout_small_pic_banner, parent, false
        )
        return ViewHolder(context, binding)
    }

    inner class ViewHolder(
        val context: Activity,
        val mBinding: LayoutSmallPicBannerBinding
    ) :
        RecyclerView.ViewHolder(mBinding.root) {
        var adapter: SmallPictureAdapter? = null
        fun bind(data: Home) {
            // Copies the module's pageConfig onto every banner before the adapter is built,
            // because item holders read pageConfig from each Banner, not from Home.
            data.banners?.forEach { it.pageConfig = data.pageConfig }
            // A new adapter is made on every bind, so isCollapsed restarts at false, which matches
            // the expand label set further down.
            adapter = SmallPictureAdapter(
                data.banners ?: emptyList(),
                data.isFixed,
                data.lineShowNum
            )
            // With isFixed 2 the column count is lineShowNum, or 4 when that is zero or negative.
            // Otherwise it is the banner count capped at 5 and at least 1, e.g. 3 banners give 3
            // columns, 8 give 5, and none gives 1.
            val spanCount =
                if (data.isFixed == 2) {
                    if (data.lineShowNum > 0) {
                        data.lineShowNum
                    } else {
                        4
                    }
                } else {
                    mBinding.llCollapsed.visibility = View.GONE
                    if ((data.banners?.size ?: 0) > 5) 5 else (data.banners?.size ?: 0).coerceAtLeast(1)
                }
            // The collapse bar appears only for fixed children modules with more than two full
            // rows, e.g. 4 columns and 10 banners. It uses the same row size as getItemCount, so
            // the bar and the trimmed list agree.
            if (data.isFixed == 2) {
                if (isChildrenModule && data.banners != null) {
                    if (data.banners!!.size > spanCount * 2) {
                        mBinding.llCollapsed.visibility = View.VISIBLE
                    } else {
                        mBinding.llCollapsed.visibility = View.GONE
                    }
                } else {
                    mBinding.llCollapsed.visibility = View.GONE
                }
            }

            mBinding.recycler.apply {
                layoutManager = CustomGridLayoutManager(context, spanCount)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                //先移除其他所有decoration
                val decortCount = itemDecorationCount
                for (index in 0 until decortCount) {
                    removeItemDecoration(getItemDecorationAt(index))
                }
                // The decoration is given the same span count as the layout manager set just
                // above.
                addItemDecoration(GridItemDecoration(54,0,0,0,spanCount,0))
            }
            mBinding.tvWordDownd.text = context.getString(R.string.expand_string)
            if (data.pageConfig){
                mBinding.imageArrowDownd.setBackgroundResource(R.drawable.ic_icon_down_arrow_white)
            }else{
                mBinding.imageArrowDownd.setBackgroundResource(R.drawable.ic_icon_down_arrow_black)
            }
            // Flipping isCollapsed changes getItemCount, and notifyDataSetChanged redraws with the
            // full or trimmed list. While isCollapsed is false the expand label and down arrow
            // show; once it is true the coupon_text_15 label and up arrow show.
            mBinding.llCollapsed.setOnClickListener {
                adapter?.let { smallAdapter ->
                    smallAdapter.isCollapsed = !smallAdapter.isCollapsed
                    smallAdapter.notifyDataSetChanged()
                    if (!smallAdapter.isCollapsed) {
                        mBinding.tvWordDownd.text = context.getString(R.string.expand_string)
                        if (data.pageConfig){
                            mBinding.imageArrowDownd.setBackgroundResource(R.drawable.ic_icon_down_arrow_white)
                        }else{
                            mBinding.imageArrowDownd.setBackgroundResource(R.drawable.ic_icon_down_arrow_black)
                        }
                    } else {
                        mBinding.tvWordDownd.text = context.getString(R.string.coupon_text_15)
                        if (data.pageConfig){
                            mBinding.imageArrowDownd.setBackgroundResource(R.drawable.ic_icon_up_arrow_white)
                        }else{
                            mBinding.imageArrowDownd.setBackgroundResource(R.drawable.ic_icon_up_arrow_black)
                        }
                    }
                }
            }
            // Report exposure of post/discussion banners when they become visible
            mBinding.recycler.setAdapter(adapter) { isInvisibleEnter, position ->
                if(data.banners != null && isInvisibleEnter){
                    // position indexes data.banners directly, which lines up because the adapter
                    // shows banners in order from index 0.
                    val curBanner = data.banners!![position]
                    // Only banners with jump type 11 or 17 get an exposure event here; others are
                    // not reported.
                    if(curBanner.jumpType == 11 || curBanner.jumpType == 17){
                        BSAMAgentEventUtils.reportPostContentExposure(param, curBanner)
                    }
                }
            }

            // Pending bindings run at once so the container reflects pageConfig immediately
            // instead of on the next frame.
            mBinding.pageConfig = data.pageConfig
            mBinding.executePendingBindings()
        }

    }

    inner class SmallPictureAdapter(
        val banners: List<Banner>,
        val isFixed: Int,
        val lineShowNum: Int
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Despite the name, false trims fixed children modules to two rows and true shows every
         * banner.
         */
        var isCollapsed = false
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val mBinding = DataBindingUtil.inflate<ItemSmallPicBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_small_pic, parent, false
            )
            // For fixed layouts the icon is made square with a dp size chosen by lineShowNum: 3, 4
            // and 5 each have their own size, and any other value uses the size for 4. Non-fixed
            // layouts keep the icon size from the layout.
            if (isFixed == 2) {
                val dp72 = when (lineShowNum) {
                    3 -> SizeUtils.dp2px(61.81F)
                    4 -> SizeUtils.dp2px(58.18F)
                    5 -> SizeUtils.dp2px(54.54F)
                    else -> SizeUtils.dp2px(58.18F)
                }
                val lp = mBinding.icon.layoutParams as ConstraintLayout.LayoutParams
                lp.width = dp72
                lp.height = dp72
                mBinding.icon.layoutParams = lp
            }
            return SmallPictureHolder(mBinding)
        }

        /**
         * Fixed children modules show at most two rows while isCollapsed is false, e.g.
         * lineShowNum 5 and 12 banners give 10. Other fixed layouts show all banners, and
         * non-fixed ones at most 5, matching the 5-column cap.
         */
        override fun getItemCount(): Int {
            return if (isFixed == 2) {
                if (isChildrenModule) {
                    val rowNum = if (lineShowNum > 0) lineShowNum else 4
                    if (banners.size > rowNum * 2 && !isCollapsed) {
                        rowNum * 2
                    } else {
                        banners.size
                    }
                } else {
                    banners.size
                }
            } else {
                if (banners.size <= 5) banners.size else 5
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = holder as SmallPictureHolder
            binding.bind(banners[position])
        }

        inner class SmallPictureHolder(val binding: ItemSmallPicBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Banner) {
                binding.onClick = OnClickAdapter.sharedInstance
                val model = BannerModel(data)
                // A positive superFloorPageType takes priority over floorPageType.
                if(data.superFloorPageType > 0)
                    model.floorPageType = data.superFloorPageType
                else
                    model.floorPageType = data.floorPageType
                binding.bannerItem = model
                // Cloning keeps per-item fields out of the shared param and out of other items.
                // posIndex is 1-based from adapterPosition, and reqId falls back to an empty
                // string when xTraceId is null.
                binding.param = (param.clone() as AnalyticsExposureClickEntity).apply {
                    //设置PagePosition
                    pagePosition =  getPagePositionByModelType(data.superType)
                    //当前坑位信息
                    posIndex = adapterPosition + 1


                    reqId = data.xTraceId ?: ""
                }
                binding.pageConfig = data.pageConfig
                binding.executePendingBindings()
            }
        }
    }
}
