/*
 * Shows one home-feed floor of small picture banners in a nested RecyclerView, as either a
 * two-column grid or a horizontal strip. The outer binder inflates the floor layout. Its
 * ViewHolder binds the floor's fields, copies the floor's pageConfig onto every banner, and picks
 * a layout from the banner count and isParentFloorPage. It then installs fresh item decorations, a
 * layout manager and one of two inner adapters. Each inner adapter binds one banner with its own
 * clone of the analytics entity. The adapter's show callback routes back to addPoint and, for some
 * jump types, to a post-content exposure report.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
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
import com.mivarex.bsamagent.core.util.RecyclerViewUtils
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.ItemMultipleSmallPicHorizontalBinding
import com.mivarex.bsamagent.databinding.ItemMultipleSmallPicVerticalBinding
import com.mivarex.bsamagent.databinding.LayoutMultipleSmallPictureBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.utils.GridItemDecoration
import com.mivarex.bsamagent.detail.utils.SpaceFirstUncommonItemDecoration
import com.drakeet.multitype.ItemViewBinder

/**
 * Binds Home items for a multi-type list. param is a shared template: each bind clones it before
 * writing per-floor or per-item fields, so those writes never reach this instance. When
 * isParentFloorPage is true, every floor is drawn as the two-column grid, whatever its banner
 * count.
 */
class MultipleSmallPictureDelegate(
    private val context: Activity,
    private val param: AnalyticsExposureClickEntity,
    private val isParentFloorPage:Boolean=false
) :
    ItemViewBinder<Home, MultipleSmallPictureDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<LayoutMultipleSmallPictureBinding>(
            inflater,
            R.layout.layout_multiple_small_picture,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Home) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: LayoutMultipleSmallPictureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * initSmallPics runs before pageConfig is set and before executePendingBindings, so the
         * floor's own bindings are flushed only after the inner list is configured.
         */
        fun bind(data: Home) {
            binding.onClick = OnClickAdapter.sharedInstance
            binding.home = data
            // This local clone shadows the property only inside bind. The lambdas in initSmallPics
            // and addPoint still resolve param to the uncloned delegate field, so they lack this
            // pagePosition.
            val param = param.clone() as AnalyticsExposureClickEntity
            param.pagePosition = getPagePositionByModelType(data.modelType)
            binding.param = param
            initSmallPics(data)
            binding.pageConfig = data.pageConfig
            binding.executePendingBindings()
        }

        /**
         * Configures the inner list for this floor. The inner item binders read pageConfig from
         * each banner, so it is copied down from the floor first.
         */
        private fun initSmallPics(data: Home) {
            data.banners?.forEach {
                it.pageConfig=data.pageConfig
            }
            // A null list counts as size 0. With fewer than two banners, the list and both titles
            // are hidden and the method returns before any adapter is set, so the recycler keeps
            // whatever adapter it had from an earlier bind.
            if ((data.banners?.size ?: 0) < 2) {
                binding.recycler.visibility = View.GONE
                binding.tvTitleName.visibility=View.GONE
                binding.tvTitleMore.visibility=View.GONE
                return
            } else {
                binding.tvTitleName.visibility=if(data.isShowModelTitle) View.VISIBLE else View.GONE
                binding.tvTitleMore.visibility=if(data.isMore) View.VISIBLE else View.GONE
                // showType is written back onto the Home object and persists across rebinds. Size
                // 3 or 5 gives 1 (strip), size 2 gives 2 (grid), and size 4 keeps the value data
                // already carried. isParentFloorPage then forces 2 in every case.
                val size=data.banners?.size?:0
                if (size%2==1){
                    data.showType=1
                }
                if (size==2){
                    data.showType=2
                }
                if (isParentFloorPage){
                    data.showType=2
                }
                (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // Holders are recycled, so decorations from an earlier bind are removed here.
                // Without this, each rebind would add another decoration and stack the spacing.
                RecyclerViewUtils.clearItemDecorations(binding.recycler)
                if (data.showType==2){
                    if (data.isShowModelTitle){
                        // The two grid decorations differ only in their last argument, 32 with the
                        // model title shown and 0 without it.
                        binding.recycler.addItemDecoration(GridItemDecoration(48,60,60,36,2,32))
                    }else{
                        binding.recycler.addItemDecoration(GridItemDecoration(48,60,60,36,2,0))
                    }
                    binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 2)
                    // the callback is invoked by the recycler for item exposure
                    binding.recycler.setAdapter(MultipleSmallPicVerticalAdapter(data.banners?: emptyList())
                    ) { show, position ->

                        data.banners?.let {
                            // The callback fires on visibility changes, but only a show event is
                            // reported. position indexes data.banners, the same list the adapter
                            // was built from, so it stays in range while that list is unchanged.
                            if (show){
                                addPoint(it[position])
                                // Banners with jumpType 11 or 17 also get a post-content exposure,
                                // reported with the delegate's uncloned param.
                                if (it[position].jumpType == 11||it[position].jumpType==17) {
                                    BSAMAgentEventUtils.reportPostContentExposure(param, it[position])
                                }
                            }

                        }

                    }
                }else{
                    if (data.isShowModelTitle){
                        // The first argument is 32 when the model title is shown and 0 otherwise.
                        // The banner count is passed in as well.
                        binding.recycler.addItemDecoration(SpaceFirstUncommonItemDecoration(32,0,60,60,32,data.banners?.size?:0))
                    }else{
                        binding.recycler.addItemDecoration(SpaceFirstUncommonItemDecoration(0,0,60,60,32,data.banners?.size?:0))
                    }
                    binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context,LinearLayoutManager.HORIZONTAL, false)
                    binding.recycler.setAdapter(MultipleSmallPicHorizontalAdapter(data.banners?: emptyList())
                    ) { show, position ->

                        data.banners?.let {
                            // Same exposure handling as the grid branch, but for the horizontal
                            // adapter.
                            if (show){
                                addPoint(it[position])
                                if (it[position].jumpType == 11||it[position].jumpType==17) {
                                    BSAMAgentEventUtils.reportPostContentExposure(param, it[position])
                                }
                            }

                        }

                    }
                }


            }
        }
        private fun addPoint(
            banner: Banner,

            ) {
            val options = mutableMapOf<String, Any?>(
                "model_name" to banner.superName,
                "model_type" to banner.superType,
                "content_type" to banner.jumpType,
                "content_id" to if (banner.feedId == 0) "" else "${banner.feedId}",
                "page_url" to param.pageUrl,
                "tab_name" to param.tabName,
                "action" to 1,
                "package" to (banner.appInfo?.pkgname ?: ""),

                )
            // Only on the "/collection" page are collection fields added. The collection_name
            // comes from collectionName when parentModuleFlag is set, and from tabName otherwise.
            if (this@MultipleSmallPictureDelegate.param.pageUrl == "/collection") {
                options.put(
                    "collection_id",
                    this@MultipleSmallPictureDelegate.param.collectionId
                )
                if (param.parentModuleFlag) {
                    options.put(
                        "collection_name",
                        this@MultipleSmallPictureDelegate.param.collectionName
                    )
                } else {
                    options.put(
                        "collection_name",
                        this@MultipleSmallPictureDelegate.param.tabName
                    )
                }
            }
            // The map is passed through filterEffectiveMap and the filtered result is what gets
            // sent.
            val filterEffectiveMap = BSAMAgentEventUtils.filterEffectiveMap(options)
            VerticalAnalytics.onEvent(1770004, filterEffectiveMap)
        }
    }

    /**
     * Grid adapter. It is inner, so its holders can reach the delegate's param. It keeps the list
     * it was given; if Home has no banners, that list is empty and the grid shows nothing.
     */
    inner class MultipleSmallPicVerticalAdapter(
        val banners: List<Banner>
    ) :
        RecyclerView.Adapter<MultipleSmallPicVerticalAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = DataBindingUtil.inflate<ItemMultipleSmallPicVerticalBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_multiple_small_pic_vertical,
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(banners[position])
        }

        override fun getItemCount(): Int = banners.size

        inner class ItemViewHolder(val binding: ItemMultipleSmallPicVerticalBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(data: Banner) {
                // The parent floor's type wins only when it is positive. For example,
                // superFloorPageType 0 and floorPageType 3 give 3, while 5 and 3 give 5.
                binding.bannerItem =BannerModel(data).apply {
                    if (data.superFloorPageType>0){
                        floorPageType = data.superFloorPageType
                    }else{
                        floorPageType = data.floorPageType
                    }

                }
                // Each item gets its own clone, so pagePosition, posIndex and reqId don't leak
                // between items. posIndex is 1-based, so adapterPosition 0 becomes 1, and a null
                // xTraceId becomes an empty reqId.
                val param = param.clone() as AnalyticsExposureClickEntity
                param.pagePosition = getPagePositionByModelType(data.superType)
                param.posIndex = adapterPosition + 1
                param.reqId = data.xTraceId ?: ""
                binding.param = param
                binding.onClick = OnClickAdapter.sharedInstance
                // TextUtils.isEmpty treats null as empty. With superTitleType 3, an empty
                // mainTitle and subtitle "x", the name is hidden and the description shown. With
                // type 2, only the name is shown.
                binding.tvGameName.visibility =
                    if (data.superTitleType == 2 || (data.superTitleType == 3 && !TextUtils.isEmpty(
                            data.mainTitle
                        ))
                    ) View.VISIBLE else
                        View.GONE
                binding.tvGameDesc.visibility =
                    if (data.superTitleType == 3 && !TextUtils.isEmpty(data.subtitle)) View.VISIBLE else View.GONE
                binding.pageConfig = data.pageConfig
                // Applies the bindings now rather than on the next frame, so the item is laid out
                // with this banner's data and not a recycled one.
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Horizontal-strip adapter. Its bind logic matches the grid adapter's; only the item layout
     * and binding class differ.
     */
    inner class MultipleSmallPicHorizontalAdapter(
        val banners: List<Banner>
    ) :
        RecyclerView.Adapter<MultipleSmallPicHorizontalAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = DataBindingUtil.inflate<ItemMultipleSmallPicHorizontalBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_multiple_small_pic_horizontal,
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(banners[position])
        }

        override fun getItemCount(): Int = banners.size

        inner class ItemViewHolder(val binding: ItemMultipleSmallPicHorizontalBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Same rules as the grid item: parent floor type first, a per-item param clone with a
             * 1-based posIndex, and title visibility decided by superTitleType.
             */
            fun bind(data: Banner) {
                binding.bannerItem =BannerModel(data).apply {
                    if (data.superFloorPageType>0){
                        floorPageType = data.superFloorPageType
                    }else{
                        floorPageType = data.floorPageType
                    }

                }
                val param = param.clone() as AnalyticsExposureClickEntity
                param.pagePosition = getPagePositionByModelType(data.superType)
                param.posIndex = adapterPosition + 1
                param.reqId = data.xTraceId ?: ""
                binding.param = param
                binding.onClick = OnClickAdapter.sharedInstance

                binding.tvGameName.visibility =
                    if (data.superTitleType == 2 || (data.superTitleType == 3 && !TextUtils.isEmpty(
                            data.mainTitle
                        ))
                    ) View.VISIBLE else
                        View.GONE
                binding.tvGameDesc.visibility =
                    if (data.superTitleType == 3 && !TextUtils.isEmpty(data.subtitle)) View.VISIBLE else View.GONE
                binding.pageConfig = data.pageConfig
                binding.executePendingBindings()
            }
        }
    }

}
