/*
 * Shows a list row that holds a horizontal, paged list of followed circle cards, and reports
 * exposure and click analytics for each card. onCreateViewHolder builds the inner RecyclerView
 * with spacing, a horizontal layout and a CircleCardListAdapter whose card layout depends on
 * CommonCarrier.isToolBoxUse(). Binding hands the row's posts to that adapter. Paging goes through
 * loadMoreRegister: the adapter's load-more listener sends a LoadMoreRequest with the row position
 * and page, and the answer returns through the onLoadMoreValue callback set in init. Each card may
 * also carry a flipping banner of posts that PostBannerFlipperAdapter fills.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.FollowCircleInfo
import com.mivarex.bsamagent.core.data.ForumPostFeed
import com.mivarex.bsamagent.core.data.PostCircleFollowedResult
import com.mivarex.bsamagent.core.glide.loadHeadImg
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.MonitorRecyclerView
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.adapter.formatCount
import com.mivarex.bsamagent.detail.databinding.ArsenalPostItemCircleListItemBinding
import com.mivarex.bsamagent.detail.databinding.PostItemCircleListItemBinding
import com.mivarex.bsamagent.detail.ui.view.FlipperAdapter
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import kotlin.math.max

class PostItemCircleListDelegate(
    private val context: Context,
    val param: AnalyticsExposureClickEntity,
    val loadMoreRegister: LoadMoreRegister,
) : ItemViewBinder<PostCircleFollowedResult, PostItemCircleListDelegate.CircleListHolder>() {

    /**
     * Right-hand gap in pixels between cards, passed as the third argument of
     * SpacesItemDecoration.
     */
    private val itemDuration = SizeUtils.dp2px(8.72f)
    init {
        // The callback finds the inner list by id inside the request's itemView. If that view or
        // list is missing, or its adapter is not a CircleCardListAdapter, the result is dropped
        // without notice. Assigning here replaces any callback set earlier on the same register.
        loadMoreRegister.onLoadMoreValue = {
            it.itemView?.findViewById<RecyclerView>(R.id.ry_circle_list)?.adapter?.run {
                (this as? CircleCardListAdapter)?.onLoadMoreValue(it)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CircleListHolder {
        val view = inflater.inflate(R.layout.post_item_circle_list, parent, false)
        view.findViewById<MonitorRecyclerView>(R.id.ry_circle_list)?.let {
            it.addItemDecoration(
                SpacesItemDecoration(
                    0, 0,
                    itemDuration, 0, false
                )
            )
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = if (CommonCarrier.isToolBoxUse()){
                CircleCardListAdapter(R.layout.arsenal_post_item_circle_list_item)
            }else{
                CircleCardListAdapter(R.layout.post_item_circle_list_item)
            }
            // Only exposure events (isExposure true) whose index still maps to an item report a
            // point, with the default action 1.
            it.setAdapter(adapter){ isExposure, index ->
                if (isExposure){
                    adapter.getItemOrNull(index)?.let {item->
                        addPoint(item)
                    }
                }
            }
        }
        return CircleListHolder(view)
    }

    /**
     * action is 1 for exposure and 2 for click. An id of 0 becomes an empty content_id, and a null
     * game gives an empty package. The map passes through filterEffectiveMap before it is sent.
     */
    fun addPoint(item: FollowCircleInfo, action:Int = 1) {
        VerticalAnalytics.onEvent(1770004L, BSAMAgentEventUtils.filterEffectiveMap(mutableMapOf<String, Any>().apply {
            put("model_name", "\u5df2\u5173\u6ce8\u5708\u5b50")
            put("model_type", 26)
            put("content_id", if (item.subInfo.id == 0) "" else item.subInfo.id.toString())
            put("page_url", param.pageUrl)
            put("tab_name", param.tabName)
            put("action",action)
            put("package", item.game?.pkgName ?: "")
        }))
    }

    override fun onBindViewHolder(
        holder: CircleListHolder,
        item: PostCircleFollowedResult
    ) {
        holder.bind(item)
    }

    inner class CircleListHolder(binding: View) :
        SimpleOperableViewHolder<PostCircleFollowedResult>(binding) {
            init {
                binding.setTag(R.id.decoration, "2")
            }
        override fun bind(data: PostCircleFollowedResult) {
            val recycler = view.findViewById<RecyclerView>(R.id.ry_circle_list)
            val circleCardListAdapter = (recycler.adapter as CircleCardListAdapter).also {
                // Holders are recycled, so the row position is written on every bind; load-more
                // requests use it to say which outer row asked.
                it.bindListIndex = adapterPosition
            }
            // isUsed is stored on the data object. The first bind therefore replaces the list
            // through setNewInstance, which also resets paging. Later binds of the same object
            // diff through setDiffNewData and keep dataRequestPage.
            if (!data.isUsed) {
                circleCardListAdapter.setNewInstance(
                    data.posts as MutableList<FollowCircleInfo>?
                )
                if (!data.posts.isNullOrEmpty()) {
                    // The scroll back to the first card is posted with a 150 ms delay, so it runs
                    // after the new data has been laid out.
                    recycler.postDelayed({ recycler.scrollToPosition(0) }, 150)
                }
                data.isUsed = true
            } else {
                circleCardListAdapter.setDiffNewData(data.posts as MutableList<FollowCircleInfo>?)
            }
        }
    }

    inner class CircleCardListAdapter(layoutResId: Int) :
        BaseQuickAdapter<FollowCircleInfo, BaseViewHolder>(layoutResId), LoadMoreModule {
        /**
         * Stays -1 until the holder first binds this adapter.
         */
        var bindListIndex = -1
        private val colorList = arrayOf(Color.parseColor("#FF4545"),Color.parseColor("#FF6A6A"),
            Color.parseColor("#FF8888"),Color.parseColor("#FFA0A0"),Color.parseColor("#FFB9B9"))
        /**
         * Next page to ask for. It becomes 1 after a non-empty setNewInstance and goes up by one
         * after each finished, non-final page. Example: first data gives 1, so the first request
         * asks for page 1; when it completes the counter becomes 2.
         */
        var dataRequestPage = 0
        init {
            loadMoreModule.setOnLoadMoreListener {
                loadMoreRegister.onLoadMore(
                    LoadMoreRegister.LoadMoreRequest(
                        bindListIndex,
                        max(
                            0,
                            dataRequestPage
                        )
                    )
                )
            }
            // Loading starts by itself when the user scrolls to the end, but not while the cards
            // do not fill the width.
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            loadMoreModule.loadMoreView = HorizontalLoadMoreView()
            // Cards count as the same when subInfo.id matches. Their contents count as equal when
            // img, userNum, game appName and appIcon match, so a change only to other fields, such
            // as posts, does not rebind the card.
            setDiffCallback(object : DiffUtil.ItemCallback<FollowCircleInfo>() {
                override fun areItemsTheSame(
                    oldItem: FollowCircleInfo,
                    newItem: FollowCircleInfo
                ): Boolean = oldItem.subInfo.id == newItem.subInfo.id

                override fun areContentsTheSame(
                    oldItem: FollowCircleInfo,
                    newItem: FollowCircleInfo
                ): Boolean =
                    oldItem.img == newItem.img && oldItem.userNum == newItem.userNum && oldItem.game?.appName == newItem.game?.appName && oldItem.game?.appIcon == newItem.game?.appIcon

            })
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                addPoint(item,2)
                var clickParam = param
                // Only for the "/collection" source is the shared param cloned and filled with
                // card-specific fields. In every other case the shared param is passed on
                // unchanged.
                if (param.subFrom =="/collection") {
                    val newClickParam = param.clone() as AnalyticsExposureClickEntity
                    newClickParam.modelId = item.subInfo.id
                    newClickParam.jumpContentId = param.collectionId
                    newClickParam.modelContentName = "\u5df2\u5173\u6ce8\u5708\u5b50"
                    newClickParam.modelType = 26
                    newClickParam.pagePosition = getPagePositionByModelType(26)
                    newClickParam.posIndex = position
                    newClickParam.reqId = item.xTraceId?:""
                    clickParam = newClickParam
                }
                CommonStartActivity.startForumMain(
                    item.game?.pkgName ?: "",
                    item.game?.appName ?: "",
                    param.subFrom, clickParam,
                    item.subInfo.id
                )
            }
        }

        /**
         * Any returned data is appended first, and then the load state is set. On error,
         * loadMoreFail leaves dataRequestPage unchanged, so a retry asks for the same page. When
         * the end is reached, loadMoreEnd(true) is used. Otherwise the load completes and the page
         * advances.
         */
        fun onLoadMoreValue(
            loadMoreRequest: LoadMoreRegister.LoadMoreRequest
        ) {
            loadMoreRequest.loadData?.let {
                addData(it as Collection<FollowCircleInfo>)
            }
            if (loadMoreRequest.loadMoreError) {
                loadMoreModule.loadMoreFail()
            } else {
                if (loadMoreRequest.loadMoreEnd) {
                    loadMoreModule.loadMoreEnd(true)
                } else {
                    loadMoreModule.loadMoreComplete()
                    ++dataRequestPage
                }
            }
        }

        /**
         * A null or empty list leaves dataRequestPage at its previous value.
         */
        override fun setNewInstance(list: MutableList<FollowCircleInfo>?) {
            super.setNewInstance(list)
            if (!list.isNullOrEmpty()) {
                dataRequestPage = 1
            }
        }

        /**
         * The toolbox layout sets only the name and icon. The other layout also sets the data, the
         * user count, the post banner and the hot-tag colour. Positions 0 to 3 use colorList at
         * that index and 4 or more use colorList[4]; for example, position 2 gets "#FF8888" and
         * position 7 gets "#FFB9B9".
         */
        override fun convert(holder: BaseViewHolder, item: FollowCircleInfo) {
            if (CommonCarrier.isToolBoxUse()){
                DataBindingUtil.findBinding<ArsenalPostItemCircleListItemBinding>(holder.itemView)?.run {
                    this.appName = item.game?.appName ?: ""
                    this.appIcon = item.game?.appIcon ?: ""
                }
            }else{
                DataBindingUtil.findBinding<PostItemCircleListItemBinding>(holder.itemView)?.run {
                    data = item
                    this.appName = item.game?.appName ?: ""
                    this.appIcon = item.game?.appIcon ?: ""
                    this.tvUserCount.text = context.getString(
                        R.string.num_people_in_discussion,
                        formatCount(item.userNum)
                    )
                    postBanner.setDataRecycler(item.posts)
                    // The banner container is hidden when the card has no posts.
                    cvPostBanner.visibility = if (item.posts.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    if (holder.adapterPosition >= 4) {
                        (this.ivHotTag.background as? GradientDrawable)?.setColor(
                            colorList[4]
                        )
                    } else {
                        (this.ivHotTag.background as? GradientDrawable)?.setColor(
                            colorList[holder.adapterPosition]
                        )
                    }
                }
            }
        }
        /**
         * The data binding is created once per holder here, so that convert can look it up with
         * findBinding. Exceptions are swallowed, and then convert finds no binding to update.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            if (CommonCarrier.isToolBoxUse()){
                try {
                    DataBindingUtil.bind<ArsenalPostItemCircleListItemBinding>(holder.itemView)
                } catch (e: Exception) {
                }
            }else{
                try {
                    DataBindingUtil.bind<PostItemCircleListItemBinding>(holder.itemView)
                        ?.postBanner?.run {
                        // Each card's banner gets its own flipper adapter.
                        this.flipperAdapter = PostBannerFlipperAdapter()
                    }
                } catch (e: Exception) {
                }
            }
            return holder
        }

        /**
         * This override makes the module that BaseQuickAdapter creates use HorizontalLoadMoreView;
         * init sets the same view again.
         */
        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            return BaseLoadMoreModule(baseQuickAdapter).apply {
                this.loadMoreView = HorizontalLoadMoreView()
            }
        }
    }
    /**
     * Inflates one post row of a card's banner with the delegate's context.
     */
    inner class PostBannerFlipperAdapter : FlipperAdapter<ForumPostFeed>() {
        override fun onCreateViewHolder(parent: ViewGroup): View {
            return LayoutInflater.from(context)
                .inflate(
                    R.layout.post_item_circle_list_item_post,
                    parent, false
                )
        }

        override fun onBindViewHolder(holder: View, data: ForumPostFeed?, position: Int) {
            val iv_user_avatar = holder.findViewById<ImageView>(R.id.iv_user_avatar)
            val tv_name = holder.findViewById<TextView>(R.id.tv_name)
            // When data is null, the recycled row keeps its previous avatar and title.
            data?.run {
                loadHeadImg(iv_user_avatar, data.headImg)
                tv_name.text = data.postTitle
            }
        }
    }
}
