/*
 * Shows one tab of a feed as a scrolling list of mixed cards, and plays inline videos inside that
 * list. A shared view model loads pages for the feed and tab passed in the arguments. The observer
 * flattens each page into the shared `items` list, which the multi-type adapter renders, choosing
 * a card delegate per item. Scroll callbacks, resume and a video-player listener coordinate with
 * the hosting IVideoActivity's play manager, so that one video plays at a time and is released
 * once it leaves the screen. EventBus events patch follow, like and comment state on post cards
 * already in the list.
 */
package com.mivarex.bsamagent.list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.coreBannerJump
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.PostInfo
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.event.PostDataEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.RecyclerViewUtils
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.databinding.FragmentParentFloorPageBinding
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.mivarex.bsamagent.list.delegate.CustomModularDelegate
import com.mivarex.bsamagent.list.delegate.GameItemBigPicIconAboveBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemBigPicPureBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemBigPicTitleAboveBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemVideoDelegate
import com.mivarex.bsamagent.list.delegate.ListHorizontalDelegate
import com.mivarex.bsamagent.list.delegate.ListVerticalDelegate
import com.mivarex.bsamagent.list.delegate.MultipleSmallPictureDelegate
import com.mivarex.bsamagent.list.delegate.PicArticleDelegate
import com.mivarex.bsamagent.list.delegate.PostItemVideoDelegate
import com.mivarex.bsamagent.list.delegate.SmallPictureListDelegate
import com.mivarex.bsamagent.list.model.ParentModuleViewModel
import com.mivarex.bsamagent.list.view.GameListSpaceItemDecoration
import com.mivarex.bsamagent.util.DelegateDataUtil
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ParentFloorPageFragment : Fragment(){

    private lateinit var tabBanner: Banner
    private lateinit var mModel: ParentModuleViewModel
    /**
     * Backing list shared by reference with the adapter; it holds Banner and Home objects side by
     * side, and every index-based lookup below reads from it.
     */
    private val items = ArrayList<Any>()
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var binding: FragmentParentFloorPageBinding
    private lateinit var layoutManager: LinearLayoutManager
    private var valuePage = ""
    private var subFrom = ""

    /**
     * Kept on the fragment instance rather than the view, so re-creating the view after a
     * back-stack return does not start a second first load.
     */
    private var isDataInitialized = false

    /**
     * Checked on resume to choose between resuming the current player and running auto-play
     * detection; it is reset to false each time it is used.
     */
    private var resumePlay = false

    // The last page handled by the observer, so a replay to a new view is not appended again.
    private var lastFloorData: Any? = null

    // 视频播放相关
    // 标识当前正在播放视频的 adapter index
    private var mPlayingPosition : Int = INVALID_POSITION
    /**
     * A weak reference, so a recycled or detached holder is not kept alive only because it was the
     * last one playing.
     */
    private var mPlayerHolderRfs = WeakReference<BaseVideoViewHolder>(null)

    private var feedId: Int = -1
    private var tabName = ""
    private var sourceScene = -1

    companion object {
        private const val INVALID_POSITION = -1
        private const val TAG = "ParentFloorPageFragment"

        /**
         * Packs the tab settings into fragment arguments so the system can rebuild the page from
         * the Bundle alone; the banner travels as a JSON string because Banner is not put into the
         * Bundle directly.
         */
        fun newInstance(
            feedId: Int,
            tabName: String = "",
            subFrom: String = "",
            valuePage: String = "",
            sourceScene : Int = 0,
            tabBanner: Banner
        ): ParentFloorPageFragment {
            val fragment = ParentFloorPageFragment()
            val bundle = Bundle()
            bundle.putInt("feed_id", feedId)
            bundle.putString("tab_name", tabName)
            bundle.putString("sub_from", subFrom)
            bundle.putString("page_url", valuePage)
            bundle.putInt("source_scene",sourceScene)
            // Only the tab fields that loadData reads are kept, so a re-created page loads the same tab.
            bundle.putString("tab_banner", Gson().toJson(mapOf("ID" to tabBanner.id, "Name" to tabBanner.name,
                "ModelType" to tabBanner.modelType, "ShowType" to tabBanner.showType, "TitleType" to tabBanner.titleType,
                "IsFixed" to tabBanner.isFixed, "LineShowNum" to tabBanner.lineShowNum)))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads the arguments back under the same keys newInstance wrote. The view model is scoped to
     * the fragment, so it and its last loaded page outlive view re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        arguments?.let {
            feedId = it.getInt("feed_id", -1)
            tabName = it.getString("tab_name", "")
            subFrom = it.getString("sub_from", "")
            valuePage = it.getString("page_url", "")
            // A missing "source_scene" falls back to -1, while newInstance itself defaults it to
            // 0.
            sourceScene = it.getInt("source_scene", INVALID_POSITION)
            tabBanner = Gson().fromJson(it.getString("tab_banner"), Banner::class.java)
        } ?: kotlin.run {
            feedId = -1
        }
        // Must run before onCreateView, because initObserver reads mModel there.
        mModel = ViewModelProvider(this).get(ParentModuleViewModel::class.java)
    }

    /**
     * EventBus registration is tied to the view's lifetime and is undone in onDestroyView; the two
     * must stay paired.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentParentFloorPageBinding.inflate(inflater, container, false)
        EventBus.getDefault().register(this)
        initViews()
        initObserver()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The player listener is added only when the host implements IVideoActivity, and
        // onDestroyView removes it under the same check.
        if (activity is IVideoActivity) {
            (activity as IVideoActivity).playManager.addPlayerComponentListener(playerCmpListener)
        }
    }

    /**
     * The first resume triggers the initial load. Later resumes either resume the paused player
     * (when resumePlay is set) or scan the visible rows for a video to auto-play.
     */
    override fun onResume() {
        super.onResume()
        if (isDataInitialized.not()) {
            initData()
            isDataInitialized = true
        }
        if (resumePlay){
            (activity as? IVideoActivity)?.playManager?.mediaPlay()
            resumePlay = false
        }else {
            autoPlayVideo()
        }
    }

    private fun initViews() {
        adapter = MultiTypeAdapter(items)
        // Passes taps on a card's play button to playVideo with autoPlay false, so a manual tap is
        // never ignored by the same-position check there.
        val listener: VideoPlayListener = object : VideoPlayListener {
            override fun onPlay(
                holder: BaseVideoViewHolder,
                position: Int,
                url: String,
                pkg: String
            ) {
                playVideo(holder, position, url, pkg, false)
            }
        }

        //多类型的数据源，通过 Class 作为 index 进行一对多绑定
        val analytics= AnalyticsExposureClickEntity(valuePage,subFrom)
        activity?.let {
            // Banner items fan out to several delegates. The linker picks one from superType and,
            // for type 2, superRule. For example, superType 2 with superRule 4 gives the
            // title-above card, superRule 3 falls back to the pure banner card, and an unknown
            // superType such as 7 uses the vertical list card.
            adapter.register(Banner::class.java)
                .to(
                    ListVerticalDelegate(it, analytics),
                    GameItemVideoDelegate(it, analytics, listener),
                    GameItemBigPicPureBannerDelegate(analytics),
                    GameItemBigPicTitleAboveBannerDelegate(it, analytics),
                    GameItemBigPicIconAboveBannerDelegate(it, analytics),
                    PicArticleDelegate(it, listener, analytics),
                    PostItemVideoDelegate(it, analytics, listener)
                )
                .withKotlinClassLinker { _, item ->
                    when (item.superType) {
                        // 游戏样式
                        2 -> when (item.superRule) {
                            1 -> GameItemBigPicPureBannerDelegate::class
                            2 -> GameItemBigPicIconAboveBannerDelegate::class
                            4 -> GameItemBigPicTitleAboveBannerDelegate::class
                            else -> GameItemBigPicPureBannerDelegate::class
                        }
                        9, 10, 11, 12 -> {
                            ListVerticalDelegate::class
                        }
                        // 游戏视频
                        6 -> GameItemVideoDelegate::class
                        30 -> PicArticleDelegate::class
                        33 -> PostItemVideoDelegate::class
                        else -> ListVerticalDelegate::class
                    }
                }


            // Home items are whole modules rendered as one row. modelType 4, 28 and 31 pick their
            // own delegates, and every other Home item uses the horizontal list delegate.
            adapter.register(Home::class.java)
                .to(
                    ListHorizontalDelegate(it, analytics),
                    SmallPictureListDelegate(it, analytics),
                    CustomModularDelegate(it, analytics),
                    MultipleSmallPictureDelegate(it, analytics,true)
                )
                .withKotlinClassLinker { _, item ->
                    when (item.modelType) {
                        4 -> {
                            SmallPictureListDelegate::class
                        }
                        28 -> {
                            MultipleSmallPictureDelegate::class
                        }
                        31->CustomModularDelegate::class
                        else -> ListHorizontalDelegate::class
                    }
                }
        }

        layoutManager = LinearLayoutManager(context)
        binding.recycler.layoutManager = layoutManager
        // 设置RecyclerView界面边距
        RecyclerViewUtils.clearItemDecorations(binding.recycler)
        binding.recycler.addItemDecoration(GameListSpaceItemDecoration())
        // 取消动画效果
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The callback receives a visibility flag and an index. When the flag is true, that index
        // is used as both the first and last position for exposure tracking.
        binding.recycler.setAdapter(adapter) { isOnView, i ->
            if (isOnView) {
                homeAnalytics(i, i)
            }
        }
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Once the list settles, the visible rows are scanned so the first eligible
                    // video can start.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滑动停止时尝试自动播放视频
                        autoPlayVideo()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        // 这里加一次界面可见性检测，以释放不在显示区域内的视频
                        checkVideoSlide()
                    }
                }
            }

            // Runs on every scroll frame, so a playing video is released as soon as its holder
            // leaves the visible range.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkVideoSlide()
            }
        })
        // The retry action on the error or empty page reloads from the first page. initData shows
        // the loading state again, so the extra call is harmless.
        binding.loading.init(
            emptyImage = R.drawable.img_empty,
            emptyText = getString(R.string.data_empty_try_later),
            retryText = getString(R.string.refresh_now)
        ) {
            binding.loading.showLoading()
            initData()
        }
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreData()
        }
    }

    /**
     * Starts a refresh, meaning loadData gets true. Clearing mPlayingPosition first matters,
     * because otherwise auto-play on the new list would be skipped at whatever index was playing
     * before.
     */
    fun initData() {
        mPlayingPosition = INVALID_POSITION
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        mModel.loadData(true, feedId,tabBanner)
    }

    /**
     * Any playing video is released before the next page is requested, and mPlayingPosition is
     * reset only if that release goes ahead.
     */
    private fun onLoadMoreData() {
        checkAndReleaseVideo()
        mModel.loadData(false, feedId,tabBanner)
    }


    // 更新UI页面相关
    fun initObserver() {

        // Bound to the view's lifecycle, so a new view observer receives the last page again on
        // creation; lastFloorData is what tells that replay apart.
        mModel.floorPageData.observe(viewLifecycleOwner, Observer { floorData ->
            if (floorData.isSuccess) {
                // Assumes the view model always delivers Home modules in listData; any other
                // element type would fail this cast.
                val listData = floorData.listData as MutableList<Home>
                Log.i(TAG, "listData = " + listData.size)
                // A refresh empties the list before the new rows are appended below. An empty
                // first page also disables further load-more.
                if (floorData.isRefresh) {
                    binding.refreshLayout.finishRefresh()
                    items.clear()
                    adapter.notifyDataSetChanged()
                    if (listData.size == 0) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                } else {
                    // For load-more, an empty page marks the end of the feed, and a non-empty page
                    // allows another request.
                    if (listData.size == 0) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }
                // sum counts the adapter rows added by this page, which is not always the number
                // of modules. A module of type 2 with 5 banners adds 5 rows, and a module of type
                // 4 adds 1.
                var sum = 0
                val replayed = floorData === lastFloorData
                lastFloorData = floorData
                // On a refresh the list was just cleared, so even a replayed page is added again
                // without duplicates. A replayed load-more page is skipped, leaving sum at 0.
                if (floorData.isRefresh || !replayed) for (i in 0 until listData.size) {
                    // These module types are flattened, and each banner becomes its own Banner
                    // row, which the Banner linker above then styles.
                    if (listData[i].modelType == 11 || listData[i].modelType == 12 || listData[i].modelType == 10 || listData[i].modelType == 9 || listData[i].modelType == 2 || listData[i].modelType == 6 || listData[i].modelType == 30) {
                        listData[i].propagateChildren()
                        items.addAll(listData[i].banners ?: emptyList<Banner>())
                        sum += listData[i].banners?.size ?: 0
                    }
                    // Small-picture modules stay whole but need at least 3 banners; a module with
                    // 2 is dropped and adds nothing to sum.
                    if (listData[i].modelType == 4 && listData[i].banners != null) {
                        if (listData[i].banners?.size != null && listData[i].banners?.size!! > 2) {
                            listData[i].propagateChildren()
                            items.add(listData[i])
                            sum++
                        }
                    }
                    // Multiple-small-picture modules need at least 2 banners to be shown as one
                    // row.
                    if (listData[i].modelType == 28 && listData[i].banners != null) {
                        if (listData[i].banners?.size != null && listData[i].banners?.size!! > 1) {
                            listData[i].propagateChildren()
                            items.add(listData[i])
                            sum++
                        }
                    }
                    if (listData[i].modelType == 31) {
                        listData[i].propagateChildren()
                        items.add(listData[i])
                        sum++
                    }
                    // Type 33 is flattened like the group above, but only when it has at least one
                    // banner.
                    if (listData[i].modelType == 33 && (listData[i].banners?.isNotEmpty() == true)) {
                        listData[i].propagateChildren()
                        items.addAll(listData[i].banners ?: emptyList<Banner>())
                        sum += listData[i].banners?.size ?: 0
                    }
                }

                //判空逻辑
                if (items.isEmpty()) {
                    Log.i(TAG, "listData is empty")
                    binding.loading.showEmpty()
                } else {
                    Log.i(TAG, "listData change")
                    binding.loading.showContent()
                    // New rows are always at the tail. For example, 10 existing items plus sum 5
                    // gives 15 items and an insert of 5 at index 10. After a refresh the start is
                    // 0.
                    adapter.notifyItemRangeInserted(items.size - sum, sum)
                }
            } else {
                // The refresh or load-more indicator is stopped with a failure state. The
                // full-page network error appears only when there is nothing to show, and the
                // toast appears on every failure.
                if (floorData.isRefresh) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
                if (items.isEmpty()) {
                    binding.loading.showNetError()
                }
                ToastUtils.showShort(R.string.network_error_tips)
                floorData.exception.printStackTrace()
            }
            // Runs after both the success and the failure paths, so the loading animation stops no
            // matter how the page ended.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))
        })
    }

    /**
     * Only the item at firstVisibleIndex is reported; lastVisibleIndex serves only the bounds
     * check, which skips reporting when the list is shorter.
     */
    private fun homeAnalytics(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        if (items.isEmpty() || items.size <= lastVisibleIndex) {
            return
        }
        val item = items[firstVisibleIndex]
        addPoint(item)
    }

    /**
     * A Home module reports each of its banners with the module's data source. A flattened Banner
     * row reports itself with its parent's data source. All three modelType branches do the same
     * work.
     */
    private fun addPoint(item: Any) {
        //MODEL数据
        if (item is Home) {
            when (item.modelType) {
                4 ->
                    item.banners?.forEach { banner ->
                        pushPoint(banner, item.dataSource)
                    }
                28 ->
                    item.banners?.forEach { banner ->
                        pushPoint(banner, item.dataSource)
                    }

                else -> {
                    item.banners?.forEach { banner ->
                        pushPoint(banner, item.dataSource)
                    }
                }
            }
        }
        //BANNER数据
        if (item is Banner) {
            pushPoint(item, item.superDataSource)
        }
    }

    /**
     * Builds one exposure event per banner. A feedId of 0 is sent as an empty content_id, and a
     * banner with no app info sends an empty package.
     */
    private fun pushPoint(banner: Banner, dataSource: Int) {
        val paramMap: MutableMap<String, Any> = mutableMapOf()
        paramMap["model_name"] = banner.superName
        paramMap["model_type"] = banner.superType
        paramMap["content_type"] = banner.jumpType
        paramMap["content_id"] =
            if (banner.feedId == 0) "" else banner.feedId.toString()
        paramMap["page_url"] = valuePage
        paramMap["tab_name"] = tabName
        paramMap["action"] = 1
        paramMap["package"] = banner.appInfo?.pkgname ?: ""
        paramMap["collection_id"] = banner.id
        paramMap["collection_name"] = banner.name
        VerticalAnalytics.onEvent(
            1770004L,
            BSAMAgentEventUtils.filterEffectiveMap(paramMap)
        )
    }

    /**
     * 播放器点击监听，跳转详情页
     */

    private val playerCmpListener = object : VideoPlayerManager.PlayerComponentListener {
        // Both player touch events lead to the same detail jump.
        override fun onSmallControlClick() {
            goDetailPage()
        }

        override fun onPlayViewTouch() {
            goDetailPage()
        }

        // Jumps only while this page is resumed and visible, since several feed pages may share
        // one activity player. It also needs a valid playing index, a visible play container and a
        // post-video banner (superType 33). The jump carries the manager's current playback
        // position and window index.
        private fun goDetailPage() {
            if (!isResumed || !isVisible) {
                return
            }
            if (mPlayingPosition >= 0 && mPlayingPosition < items.size) {
                val item = items[mPlayingPosition]
                if (holderPlaying() && item is Banner && item.superType == 33) {
                    val analytics = AnalyticsExposureClickEntity("/module_list",subFrom)
                    analytics.pagePosition = getPagePositionByModelType(item.superType)
                    if (activity is IVideoActivity) {
                        val mgr = (activity as IVideoActivity).playManager
                        coreBannerJump(
                            item, analytics, mgr.getPlayingPosition(), mgr.getWindowIndex()
                        )
                    }
                }
            }
        }
    }
    /**
     * Releases the video only while the manager reports playback and a holder is remembered. It
     * triggers when that holder's container is hidden or its adapter position falls outside the
     * visible range.
     */
    private fun checkVideoSlide() {
        val playerHolder = mPlayerHolderRfs.get()
        if (activity is IVideoActivity && (activity as IVideoActivity).playManager.isPlaying() && playerHolder != null) {
            val hidden = playerHolder.videoContainerHidden()
            if (hidden || !videoHolderVisible(playerHolder)) {
                checkAndReleaseVideo()
            }
        }
    }

    /**
     * A holder that is not a RecyclerView.ViewHolder gets position -1. For example, with rows 3 to
     * 7 visible, a holder at position 8 counts as off-screen.
     */
    private fun videoHolderVisible(holder: BaseVideoViewHolder) : Boolean {
        val position = (holder as? RecyclerView.ViewHolder)?.adapterPosition ?: -1
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        return first <= position && last >= position
    }
    /**
     * Goes ahead only when the remembered holder's play container is visible. Otherwise it returns
     * early, and mPlayingPosition keeps its value.
     */
    private fun checkAndReleaseVideo() {
        if (activity !is IVideoActivity || !dealVideoWhenPause()) {
            Log.i(TAG, "release video failed, activity not implement required interface")
            return
        }
        (activity as IVideoActivity).playManager.checkAndReleaseVideo()
        mPlayingPosition = INVALID_POSITION
    }

    /**
     * "Playing" here means only that the remembered holder's play container is visible, not that
     * the manager reports playback.
     */
    private fun dealVideoWhenPause(): Boolean {
        (mPlayerHolderRfs.get())?.let {
            val playing = it.playContainer.visibility == View.VISIBLE
            if (playing) {
                return true
            }
        }
        return false
    }

    /**
     * Skips auto-play when the page is not resumed, when the user setting turns it off, or when
     * something is already playing. Otherwise it walks the visible rows from top to bottom.
     */
    private fun autoPlayVideo() {
        if (activity !is IVideoActivity || !this.isResumed) {
            return
        }
        if (!SpUtils.autoPlayVideo()) {
            return
        }
        if ((activity as IVideoActivity).playManager.isPlaying()) {
            return
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first <= last) {
            for (i in first..last) {
                // Rows in the visible range may have no attached holder yet, and those rows are
                // skipped.
                val holder = binding.recycler.findViewHolderForAdapterPosition(i)
                if (holder == null) {
                    continue
                }
                val position = holder.adapterPosition
                // The helper decides whether this item holds a playable video. Its second callback
                // records the holder and position that actually started, and the first video it
                // handles ends the scan.
                val handled = DelegateDataUtil.handleVideoAutoPlay(items[position], holder, position,
                    { h, p, url, pkg, a ->
                        playVideo(h, p, url, pkg, a)
                    },
                    { h, p ->
                        mPlayerHolderRfs = WeakReference(h)
                        mPlayingPosition = p
                    }
                )
                if (handled) {
                    return
                }
                if (i == last) {
                    break
                }
            }
        }
    }

    fun playVideo(
        holder: BaseVideoViewHolder,
        position: Int,
        url: String,
        pkg: String,
        autoPlay: Boolean
    ) {
        // Auto-play calls for the index already recorded as playing are ignored, so settling
        // scrolls do not restart the same video. Manual taps pass false and always go through.
        if (autoPlay && position == mPlayingPosition) {
            // 自动播放时，同一位置已在播放则忽略
            return
        }
        if (activity !is IVideoActivity) {
            Log.i(TAG, "play video failed, activity not implement required interface")
            return
        }
        // The helper starts playback through the activity's manager and reports the holder and
        // position it used, which become the new playing state.
        DelegateDataUtil.playItemVideo(
            (activity as IVideoActivity), holder,
            position, url, valuePage, pkg
        ) { h, p ->
            mPlayerHolderRfs = WeakReference(h)
            mPlayingPosition = p
        }
    }

    /**
     * Undoes the EventBus registration and the player listener added for this view before the
     * binding is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        if (activity is IVideoActivity) {
            (activity as IVideoActivity).playManager.removePlayerComponentListener(playerCmpListener)
        }
        binding.unbind()
    }

    /**
     * Uses the same visible-container test as dealVideoWhenPause, here to confirm that the tapped
     * player belongs to the recorded row.
     */
    private fun holderPlaying() : Boolean {
        mPlayerHolderRfs.get()?.let {
            val playing = it.playContainer.visibility == View.VISIBLE
            if (playing) {
                return true
            }
        }
        return false
    }

    /**
     * Delivered on the main thread, so changes to the items list run on the same thread as the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(event: FollowUserEvent) {
        changeUserFollow(event.status, event.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDataEvent(event: PostDataEvent) {
        changePostDataEvent(event.type, event.status, event.postId, event.postLikeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: PostCommentAndReplyEvent) {
        // Ignores events without a positive post id or comment count. It changes the matching post
        // cards' model objects in place.
        if (event.postId > 0 && event.postCommentCount > 0) {
            for (index in items.indices) {
                val item = items[index]
                if (item is Banner && item.superType == 33) {
                    if (item.postInfo?.postId == event.postId) {
                        item.postInfo?.setCommentCount(event.postCommentCount)
                    }
                }
            }
        }
    }

    /**
     * Every post card by that author gets the new follow status, because one user can appear on
     * several rows.
     */
    private fun changeUserFollow(status: Boolean, userId: Int) {
        if (userId <= 0) return
        for (index in items.indices) {
            val item = items[index]
            if (item is Banner && item.superType == 33) {
                if (item.postInfo?.userInfo?.id == userId) {
                    item.postInfo?.setUserFollowStatus(status)
                }
            }
        }
    }

    private fun changePostDataEvent(type: Int, status: Boolean, postId: Int, postLikeCount: Int) {
        // A non-positive post id or a negative like count is dropped before the list is scanned.
        if (postId <= 0 || postLikeCount < 0) return
        for (index in items.indices) {
            val item = items[index]
            if (item is Banner && item.superType == 33) {
                if (item.postInfo?.postId == postId) {
                    item.postInfo?.let {
                        updatePostDataEvent(type, status, postId, it, postLikeCount)
                    }
                }
            }
        }
    }

    /**
     * Only type 1, a like change, is applied, setting both the status and the count; any other
     * type changes nothing.
     */
    private fun updatePostDataEvent(type: Int, status: Boolean, postId: Int, it: PostInfo, postLikeCount: Int) {
        when (type) {
            1 -> {
                it.setLikeStatus(status)
                it.setLikeCount(postLikeCount)
            }
            else -> {}
        }
    }
}
