/*
 * Shows a paged, pull-to-refresh list of video posts loaded through PostFloorPageViewModel, and
 * plays their videos through the player manager of a host activity that implements IVideoActivity.
 * Arguments go from newInstance into a Bundle, are read back into fields in onCreate and turned
 * into the analytics param, which initView passes to the adapter, so calculateAnalyticParam must
 * run first. Loaded pages are appended to floorDatas, the same list the adapter shows. Scroll
 * state drives autoplay, the release of videos scrolled off screen and a game bar that hides 3 s
 * after scrolling stops. EventBus events update follow, like and comment data in place.
 */
package com.mivarex.bsamagent.detail.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.PostVideoListData
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.data.PostGame
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.event.PostDataEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.RecyclerViewUtils
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.VideoPlayerUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.adapter.VideoPostListAdapter
import com.mivarex.bsamagent.detail.databinding.FragmentPostFloorBinding
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.mivarex.bsamagent.detail.ui.view.ForumLineItemPostDecoration
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频帖子分层列表页
 */
class VideoPostFloorPageFragment : Fragment() {

    companion object {
        private const val TAG = "VideoPostFloorPageFragment"
        /**
         * Sentinel for "no video position"; mPlayingPosition is reset to it whenever the video is
         * released.
         */
        private const val INVALID_POSITION = -1
        // rankType为该值时列表中不显示游戏名
        private const val HIDE_GAME_NAME_TYPE = 3
        /**
         * Page size for every request; a load-more reply shorter than this marks the end of the
         * list.
         */
        private const val LOADING_LIMIT = 10

        /**
         * 创建实例对象
         */
        fun newInstance(
            listFloorPageType: Int = -1,
            listPageName: String = "",
            listResourceId: Int = 1,
            subFrom: String = "",
            modelId: Int = -1,
            modelType: Int = -1,
            preParam: AnalyticsExposureClickEntity? = null,
            collectionId: Int = -1,
            modelContentName: String = "",
            modelContentId: Int = -1,
            jumpContentType: Int = -1,
            jumpContentId: Int = -1,
            rankType: Int = 0
        ): VideoPostFloorPageFragment {
            // Each key written here is read back in onCreate with the same default, so a renamed
            // key falls back to that default without any error.
            val fragment = VideoPostFloorPageFragment()
            val bundle = Bundle().apply {
                putInt("listFloorPageType", listFloorPageType)
                putString("listPageName", listPageName)
                putInt("listResourceId", listResourceId)
                putString("subFrom", subFrom)
                putInt("modelId", modelId)
                putInt("modelType", modelType)
                putParcelable("param", preParam)
                putInt("collectionId", collectionId)
                putString("modelContentName", modelContentName)
                putInt("modelContentId", modelContentId)
                putInt("jumpContentType", jumpContentType)
                putInt("jumpContentId", jumpContentId)
                putInt("rankType", rankType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The remaining public fields are filled from the arguments in onCreate and are only
     * meaningful after it has run.
     */
    var listFloorPageType = -1 //列表的分层接口类型，用以获取相关数据
    var listPageName = ""
    var listResourceId = 1
    var subFrom = ""
    var modelId = -1
    var modelType = -1
    private var param: AnalyticsExposureClickEntity? = null
    private lateinit var postFloorPageViewModel: PostFloorPageViewModel
    private var postGameData: PostGame? = null
    var preParam: AnalyticsExposureClickEntity? = null //上一个页面的数据
    var collectionId = -1
    var modelContentName = ""
    var modelContentId = -1
    var jumpContentType = -1
    var jumpContentId = -1
    var rankType = 0

    private var startTime: Long = 0
    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private lateinit var binding: FragmentPostFloorBinding
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The adapter is built with this same list object, so each clear and addAll below changes what
     * it displays and must be followed by a notify call.
     */
    private val floorDatas = ArrayList<PostFloorMultipleData>()


    /**
     * Adapter position of the video started last; autoplay skips this position, and the
     * small-control click reopens the post found here.
     */
    private var mPlayingPosition = INVALID_POSITION
    /**
     * Weak so that a recycled or destroyed holder can still be collected; get() returns null once
     * it is gone.
     */
    private var mPlayerHolderRfs = WeakReference<BaseVideoViewHolder>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            listFloorPageType = it.getInt("listFloorPageType", -1)
            listPageName = it.getString("listPageName", "")
            listResourceId = it.getInt("listResourceId", 1)
            subFrom = it.getString("subFrom", "")
            modelId = it.getInt("modelId", -1)
            modelType = it.getInt("modelType", -1)
            preParam = it.getParcelable("param")
            collectionId = it.getInt("collectionId", -1)
            modelContentName = it.getString("modelContentName", "")
            modelContentId = it.getInt("modelContentId", -1)
            jumpContentType = it.getInt("jumpContentType", -1)
            jumpContentId = it.getInt("jumpContentId", -1)
            rankType = it.getInt("rankType", 0)
        }
        // Scoped to the fragment, so the model and its LiveData survive view recreation while the
        // fragment lives.
        postFloorPageViewModel = ViewModelProvider(this).get(PostFloorPageViewModel::class.java)
        // Must run before onViewCreated, because initView dereferences param with !!.
        calculateAnalyticParam()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_post_floor, container, false
        )
        Log.i(TAG, "onCreateView")

        //视频分层不需要toolbar, 标题也不需要
        binding.llTitle.visibility = View.GONE
        binding.flHeader.visibility = View.GONE
        binding.viewLine.visibility = View.GONE
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered here and unregistered in onDestroyView, so each created view registers once
        // and events never reach a destroyed binding.
        EventBus.getDefault().register(this)
        if (activity is IVideoActivity) {
            (activity as IVideoActivity).playManager.addPlayerComponentListener(
                playerCmpListener
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initView creates the adapter and layoutManager that the observers and
        // autoplay read.
        initView()
        initData()
        initObserver()
    }

    private fun calculateAnalyticParam() {
        param = AnalyticsExposureClickEntity(
            pageStrategy = "/post_list_video",
            from = subFrom,
            pagePosition = modelId.toString(),
            pageIndex = modelType,
            sourcePageName = listPageName,
            position = listFloorPageType,
            pageLocation = getPagePositionByModelType(modelType),
            sourceId = collectionId,
            subContentName = modelContentName,
            subContentId = modelContentId,
            contentPosition = jumpContentType,
            modelResourceType = jumpContentId,
            pageType = listResourceId.toString()
        )
        // Only the three ad fields are inherited from the previous page; every other field comes
        // from this fragment's own arguments.
        if (preParam != null) {
            param!!.adId = preParam!!.adId
            param!!.adContentId = preParam!!.adContentId
            param!!.adContentType = preParam!!.adContentType
        }
        BSAMAgentEventUtils.recordPageExposure(param)
    }

    private fun initView() {
        Log.i(TAG, "listFloorPageType is $listFloorPageType")
        //先清空item_decoration, 避免重复添加
        RecyclerViewUtils.clearItemDecorations(binding.recycler)
        // The last argument is true only when rankType equals HIDE_GAME_NAME_TYPE, which is 3.
        adapter = VideoPostListAdapter(
            context,
            floorDatas,
            param!!,
            subFrom,
            modelId,
            "/post_list_video",
            postFloorPageViewModel,
            videoPlayListener,
            rankType == HIDE_GAME_NAME_TYPE
        )

        layoutManager = LinearLayoutManager(context)
        val decoration = ForumLineItemPostDecoration(true)
        // The divider is 4.36 dp, converted to pixels for the current screen density.
        decoration.setLineWidth(SizeUtils.dp2px(4.36f))
        decoration.setLineColor(Color.parseColor("#0F000000"))
        binding.recycler.addItemDecoration(decoration)
        adapter?.setHasStableIds(true)
        binding.recycler.adapter = adapter
        binding.recycler.init(
            layoutManger = layoutManager, bindAdapter = adapter
        )
        binding.refreshLayout.setOnRefreshListener { initData() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreData() }
        binding.loadingView.init(
            emptyImage = R.drawable.no_post_for_user, emptyText = getString(R.string.no_posts_have_posted_yet), retryText = getString(
                R.string.refresh_now
            )
        ) {
            binding.loadingView.showLoading()
            initData()
        }
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll delta, so a playing video is stopped as soon as its
                // container leaves the visible range.
                checkVideoSlide()
                if (dy > 0) {
                    // A missing game or a game without info counts as id 0, so the bar appears on
                    // scroll-down only when a real game id is present.
                    if (postGameData?.gameInfo?.id ?: 0 > 0) {
                        showBottom(true)
                    }
                } else {
                    if (binding.rlForum.visibility == View.VISIBLE) {
                        showBottom(false)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Once scrolling stops, the first visible video starts and a hide message
                        // for the bar is queued.
                        autoPlayVideo()
                        sendHandler()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        checkVideoSlide()
                        // Clears the queued hide messages, so the 3 s countdown restarts only at
                        // the next idle state.
                        mHandler.removeCallbacksAndMessages(null)
                    }
                }
            }
        })

        binding.rlForum.setOnClickListener {
            postGameData?.gameInfo?.let {
                // The isJumpForum flag decides whether the tap opens the game forum or the game
                // detail page.
                if (it.isJumpForum) { //游戏论坛入口
                    CommonStartActivity.startForumMain(
                        pkg = it.pkgName,
                        appName = it.appName,
                        subFrom = "/post_list_video"
                    )
                } else {
                    CommonStartActivity.startGameDetail(
                        pkg = it.pkgName,
                        subFrom = "/post_list_video",
                        modelId = modelId
                    )
                }
            }

        }
    }

    fun showBottom(isShow: Boolean){
        if (isShow){
            binding.rlForum.visibility = View.VISIBLE
        }else{
            binding.rlForum.visibility = View.GONE
        }
    }
    /**
     * Bound to the main looper so that the view changes in handleMessage run on the UI thread;
     * only messages with what == 1 do anything.
     */
    val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            if (msg!=null && msg.what == 1){
                if (binding.rlForum.visibility == View.VISIBLE){
                    showBottom(false)
                }
            }
        }

    }
    fun sendHandler(){
        val message = Message.obtain()
        message.what = 1
        // Each call queues a new message; all queued messages only hide the bar, so extra ones do
        // no more than that.
        mHandler.sendMessageDelayed(message,3000)
    }
    fun initData() {
        binding.loadingView.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loadingView))
        // Stops any video before a refresh replaces the rows that its holder shows.
        checkAndReleaseVideo()
        // true marks a refresh, and offset 0 with LOADING_LIMIT requests the first page.
        postFloorPageViewModel.onLoadData(true, listResourceId, 0, LOADING_LIMIT, listFloorPageType)
    }
    /** 加载更多 */
    fun onLoadMoreData() {
        // Clears an earlier "no more data" state so that the footer can load again.
        binding.refreshLayout.setNoMoreData(false)
        // Rounds the loaded count up to a multiple of 10: 23 items gives ceil(2.3) = 3, which
        // becomes 30; 20 items gives 20.
        val page =
            ceil(floorDatas.size.toDouble() / LOADING_LIMIT.toDouble()).toInt() * LOADING_LIMIT
        postFloorPageViewModel.onLoadData(
            false, listResourceId, page, LOADING_LIMIT, listFloorPageType
        )
    }

    fun initObserver() {
        postFloorPageViewModel.floorData.observe(viewLifecycleOwner, Observer { state ->
            if (state.isSuccess) {
                //数据加载成功
                if (state.isRefresh) {
                    binding.refreshLayout.finishRefresh(true)
                    floorDatas.clear()
                    adapter?.notifyDataSetChanged()
                } else {
                    // For example, a page of 7 items means the server has nothing beyond it, so
                    // the footer shows its end state.
                    if (state.listData.size < LOADING_LIMIT) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }
                floorDatas.addAll(state.listData)
                // Covers a refresh that returned nothing, because the list was just cleared and
                // nothing was added.
                if (floorDatas.isNullOrEmpty()) {
                    Log.i(TAG, "listData is empty")
                    binding.loadingView.showEmpty()
                } else {
                    Log.i(TAG, "listData change")
                    adapter?.notifyDataSetChanged()
                    binding.loadingView.showContent()
                    adapter?.notifyItemRangeInserted(
                        floorDatas.size - state.listData.size, state.listData.size
                    )
                }
            } else {
                if (state.isRefresh) {
                    Log.i(TAG, "refresh failed")
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    Log.i(TAG, "load more failed")
                    binding.refreshLayout.finishLoadMore(false)
                }
                // Shown for refresh and load-more failures alike, and the toast appears only when
                // the model flags a network error.
                binding.loadingView.showNetError()
                if (state.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loadingView))
            // Removing the pending action first leaves at most one autoplay attempt queued, which
            // runs 1 s after each result.
            binding.recycler.removeCallbacks(autoPlayAction)
            binding.recycler.postDelayed(autoPlayAction,1000)
        })

        postFloorPageViewModel.postGameData.observe(viewLifecycleOwner, Observer { state ->
            if (state.isRefresh) {
                state.simpleData?.let {
                    postGameData = it
                    binding.data = postGameData
                }
            }
        })
        postFloorPageViewModel.mClickPosition.observe(viewLifecycleOwner, Observer {
            gotoVideoPalyer(it)
        })

    }

    fun gotoVideoPalyer(postData: PostFloorMultipleData){
        //保存当前列表数据, 供播放页读取
        PostVideoListData.instance.setPostFloorDataList(floorDatas)

        // This cast assumes the host activity implements IVideoActivity; the window index and
        // position let the player page continue the current video.
        val windowIndex = (activity as IVideoActivity).playManager.getWindowIndex()
        val playingPosition = (activity as IVideoActivity).playManager.getPlayingPosition()
        CommonStartActivity.startVideoPalyer(listFloorPageType,
            postData.postTitle?:"",
            listResourceId,
            "/post_list_video",
            param,
            postData.postId,
            windowIndex,
            playingPosition)

    }

    /**
     * 当前有可能正在播放全屏视频, 也有可能播放的视频已经在屏幕外, 需要做处理
     */
    private fun checkVideoSlide() {
        // Full-screen playback is left alone even when its list row has scrolled away.
        if (activity is IVideoActivity) {
            val videoManager = (activity as IVideoActivity).playManager
            if (videoManager.isFullScreen()) return
            val playerHold = mPlayerHolderRfs.get()
            // Releases only when something is playing through the remembered holder and that
            // holder's container is hidden or its position lies outside the visible range.
            if (videoManager.isPlaying() && playerHold != null && (playerHold.videoContainerHidden() || !videoHolderVisible(
                    playerHold
                ))
            ) {
                //视频正在播放, 且需要关闭
                checkAndReleaseVideo()
            }
        }
    }

    private fun checkAndReleaseVideo() {
        // Release happens only when the remembered holder still exists and its play container is
        // visible; otherwise only a log line is written and mPlayingPosition stays as it was.
        if (activity is IVideoActivity && dealVideoWhenPause()) {
            (activity as IVideoActivity).playManager.checkAndReleaseVideo()
            mPlayingPosition = INVALID_POSITION
        } else {
            Log.i(TAG, "release video failed, activity not implement required interface")
        }
    }

    private fun dealVideoWhenPause(): Boolean {
        val playerHold = mPlayerHolderRfs.get()
        // A collected holder gives null, which does not equal VISIBLE, so the result is false.
        return playerHold?.playContainer?.visibility == View.VISIBLE
    }

    /**
     * 自动播放可见区域中第一个带视频的帖子
     */
    private fun autoPlayVideo() {
        // Autoplay runs only while the fragment is resumed, the user setting allows it, and
        // nothing is already playing.
        if (activity !is IVideoActivity || !isResumed) return
        if (!SpUtils.autoPlayVideo()) {
            //用户设置关闭自动播放视频, 不继续往下执行
            return
        }
        val videoManager = (activity as IVideoActivity).playManager
        if (videoManager.isPlaying()) return
        var firstPlayVideoPosition = INVALID_POSITION
        //计算第一个需要自动播放的Item
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (index in first..last) {
            // Rows that are not laid out at this moment have no holder and are skipped.
            val holder = binding.recycler.findViewHolderForAdapterPosition(index) ?: continue
            val position = holder.adapterPosition
            //获取帖子的数据集
            val data: PostFloorMultipleData = floorDatas[position]
            // Only single-video rows can autoplay, and only when their container is visible and
            // the post has video data.
            if (holder is VideoPostListAdapter.PostItemOneVideoViewHolder) {
                if (holder.videoContainerVisible() && data.getVideoData() != null) {
                    firstPlayVideoPosition = position
                    //自动播放, 在可见item中的第一个会有视频地址的地方播放
                    playVideo(holder, position, data.getVideoData()!!.videoPath!!, "", true)
                }
            }
            // Stops after the first video started, so at most one autoplay per call.
            if (firstPlayVideoPosition != INVALID_POSITION) break
        }
    }

    private fun videoHolderVisible(holder: BaseVideoViewHolder): Boolean {
        var position = INVALID_POSITION
        // A holder that is not a RecyclerView.ViewHolder keeps position -1 and therefore counts as
        // visible only if -1 lies in the visible range.
        if (holder is RecyclerView.ViewHolder) {
            position = holder.adapterPosition
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // For example, with rows 3 to 6 visible, a holder at position 7 gives false.
        return position in first..last
    }

    /**
     * 只有 PostItemOneVideoViewHolder 需要播放视频.
     */
    fun playVideo(
        holder: BaseVideoViewHolder, position: Int, url: String, pkg: String, autoPlay: Boolean
    ) {
        // Prevents an idle event from restarting the video already at that position; manual plays
        // pass false and always restart.
        if (autoPlay && position == mPlayingPosition) return
        // Any other holder type is ignored, so the remembered holder and position always belong to
        // a single-video row.
        if (holder is VideoPostListAdapter.PostItemOneVideoViewHolder) {
            //修改播放器控制层设置
            val controller = (activity as IVideoActivity).playManager.controller
            controller?.apply {
                // The controller is set to post-video style before playback, so the new video uses
                // this style.
                setButtonStyle(true)
                VideoPlayerUtil.setVideoPlayerForPostVideo(this, true)
            }
            //记录操作的view holder
            mPlayerHolderRfs = WeakReference(holder)
            mPlayingPosition = position
            (activity as IVideoActivity).playManager.playVideoInViewHolder(
                holder, url,
                from = AgentEnv.routeSource, pkg = pkg, voiceOff = SpUtils.volumeOff()
            )
        }
    }

    /**
     * The adapter's tap path to the player; it passes autoPlay = false so that a tap replays even
     * the current position.
     */
    private val videoPlayListener = object : VideoPlayListener {
        override fun onPlay(
            holder: BaseVideoViewHolder, position: Int, url: String, pkg: String
        ) {
            playVideo(holder, position, url, pkg, false)
        }
    }

    /**
     * Posted on the RecyclerView by the list observer, so autoplay waits until the new rows are
     * laid out.
     */
    private val autoPlayAction = Runnable {
        autoPlayVideo()
    }

    override fun onResume() {
        super.onResume()
        // The time of the most recent resume; onPause measures the stay from it, for example a
        // resume at T and a pause at T + 5000 report 5000 ms.
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Skips the report if the fragment has never been resumed.
        if (startTime>0){
            BSAMAgentEventUtils.reportPageResidenceTime(
                tab_name = modelContentName,
                residenceTime = System.currentTimeMillis() - startTime,
                subFrom = subFrom,
                pageUrl = "/post_list_video",
                pageName = listPageName
            )
        }

    }

    /**
     * Delivered on the main thread, so floorDatas is only touched from the UI thread.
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
        // Events with a non-positive post id or comment count are ignored, and every item with
        // that id is updated.
        if (event.postId>0 && event.postCommentCount>0){
            floorDatas.forEachIndexed { _, item ->
                if (item.postId == event.postId){
                    item.setCommentCount(event.postCommentCount)
                }
            }
        }

    }

    private fun changeUserFollow(status: Boolean, userId: Int) {
        // Non-positive user ids are ignored; every post by that user changes, because one author
        // may appear in several rows.
        if (userId <= 0) {
            return
        }
        floorDatas.forEachIndexed { _, item ->
            val user = item.userInfo
            if (user != null && user.id == userId) {
                item.setUserFollowStatus(status)
            }
        }

    }

    private fun changePostDataEvent(type: Int, status: Boolean, postId: Int, postLikeCount: Int) {
        // Invalid ids or negative like counts are dropped before any row is touched.
        if (postId <= 0 || postLikeCount < 0) {
            return
        }
        floorDatas.forEachIndexed { _, item ->
            if (item.postId == postId) {
                updatePostDataEvent(type, status, postId, item, postLikeCount)
            }
        }
        // Redraws every row, not only the matched ones.
        adapter?.notifyItemRangeChanged(0,floorDatas.size)
    }

    private fun updatePostDataEvent(type: Int, status: Boolean, postId: Int, item: PostFloorMultipleData, postLikeCount: Int) {
        // Only type 1 changes the like state and count; any other type leaves the item as it is.
        if (type ==1){
            item.setLikeStatus(status)
            item.setLikeCount(postLikeCount)
        }
    }

    override fun onStop() {
        super.onStop()
        // The video is released when the page stops being visible, so playback does not continue
        // in the background.
        checkAndReleaseVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // The player listener added in onActivityCreated goes too, so a view made anew adds it once.
        if (activity is IVideoActivity) {
            (activity as IVideoActivity).playManager.removePlayerComponentListener(playerCmpListener)
        }
        // Drops pending bar-hide messages, which would otherwise read the binding after it is
        // unbound.
        mHandler.removeCallbacksAndMessages(null)
        binding.unbind()
    }

    /**
     * Added in onActivityCreated and removed in onDestroyView, so it receives player events only
     * while a view exists.
     */
    private val playerCmpListener = object : VideoPlayerManager.PlayerComponentListener {
        override fun onPlayViewTouch() {
        }

        override fun onSmallControlClick() {
            // getOrNull returns null for INVALID_POSITION or a stale index, so the click does
            // nothing instead of throwing.
            floorDatas.getOrNull(mPlayingPosition)?.let { gotoVideoPalyer(it) }
        }

    }
}
