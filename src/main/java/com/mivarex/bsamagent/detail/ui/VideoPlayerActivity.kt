/*
 * Shows a vertically paged list of video posts in a RecyclerView and plays one item's video at a
 * time in a single player owned by VideoPlayerManager. Data comes either from the cached list in
 * PostVideoListData or from PostFloorPageViewModel page loads. Both paths end in adapter
 * notifications followed by a delayed autoPlayVideo run. Scroll callbacks release the player when
 * its holder leaves view and start playback again once scrolling stops, while mPlayingPosition,
 * mPlayerHolderRfs, postData and viewHolder record which item holds the player. A main-looper
 * Handler hides the small-window controls after a delay and applies the list updates computed in
 * updateIsSelf.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.PostVideoListData
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayerController
import com.mivarex.bsamagent.core.view.video.VideoPlayerControllerImmerse
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.adapter.VideoPlayerAdapter
import com.mivarex.bsamagent.detail.databinding.ActivityVideoPlayerBinding
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * getPlayManager is the IVideoActivity member overridden here, and it always returns a player
 * manager, creating one if needed.
 */
class VideoPlayerActivity : BaseActivity(), IVideoActivity {

    /**
     * The activity's implementation, the listener field, is handed to the adapter, so an item can
     * ask for landscape or portrait through setRequested.
     */
    interface ItemClickListener {
        /**
         * play video is Landscape mode?
         * isLands true is Landscape , false is vertical
         * @param isLands
         */
        fun playLands(isLands: Boolean)
    }

    companion object {
        private const val TAG = "VideoPlayerActivity"

        /**
         * Fragment tag used when the comment dialog is shown.
         */
        private const val COMMENT_FRAGMENT = "comment_fragment"
        /**
         * Page size for every onLoadData call; onLoadMoreData also uses it to compute the start
         * offset.
         */
        private const val LOADING_LIMIT = 10
        /**
         * What codes handled by mHandler: the first hides the small-window controls, the second
         * applies the result of updateIsSelf.
         */
        private const val WHAT_SHOW_WINDOW = 1
        private const val WHAT_UPDATE_ADAPTER = 2
        private const val MSG_TIME_DELAY_MS = 2000L          //固定Message发送延迟时间 ：2000ms
        private const val INVALID_POSITION = -1            // 无效的 position
        private const val MSG_COMMENT_LIKE_REQUEST = 100
    }

    /**
     * Set only in onConfigurationChanged, so it follows the orientation actually applied, not the
     * one requested; playVideo, onBackPressed and onPlayViewTouch branch on it.
     */
    private var isLans: Boolean = false
    @Autowired(name = "listFloorPageType")
    @JvmField
    var listFloorPageType: Int = -1
    @Autowired(name = "listResourceId")
    @JvmField
    var listResourceId: Int = 1
    /**
     * subFrom and modelId feed the analytics entity and the adapter.
     */
    @Autowired(name = "subFrom")
    @JvmField
    var subFrom = ""
    @Autowired(name = "modelId")
    @JvmField
    var modelId: Int = -1
    /**
     * Post the user opened: updateIsSelf(true) looks up its index for the first scroll, and
     * playVideo applies the start point only to this post.
     */
    @Autowired(name = "postId")
    @JvmField
    var postId: Int = -1

    /**
     * Entity from the previous page; calculateAnalyticParam copies its fields over the ones built
     * here.
     */
    @Autowired(name = "param")
    @JvmField
    var preParam: AnalyticsExposureClickEntity? = null

    /**
     * firstWindow and firstPosition are the start point for the first playback of postId's video;
     * playVideo passes them once and then resets them to -1 and 0.
     */
    @Autowired(name = "firstWindow")
    @JvmField
    var firstWindow: Int = 0

    @Autowired(name = "firstPosition")
    @JvmField
    var firstPosition: Long = 0

    /**
     * Chooses between initNetworkData and initData in onCreate.
     */
    @Autowired(name = "isLoadNetworkData")
    @JvmField
    var isLoadNetworkData: Boolean = false

    private lateinit var postFloorPageViewModel: PostFloorPageViewModel
    private var param: AnalyticsExposureClickEntity? = null

    /**
     * Created in onCreate; sendHandler and updateIsSelf dereference it with !!, so they need
     * onCreate to have run.
     */
    private var mHandler: Handler? = null

    /**
     * Created in initView, recreated by getPlayManager when null, and set to null in onDestroy.
     */
    private var playerManager: VideoPlayerManager? = null

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var snapHelper: PagerSnapHelper
    private var adapter: VideoPlayerAdapter? = null

    /**
     * Adapter position of the holder last given to the player. -1 means no holder has the player.
     * Auto-play skips this position so it is not restarted.
     */
    private var mPlayingPosition = -1
    /**
     * Pages loaded since the last refresh; together with lastFloorDatasSize it gives the load-more
     * offset.
     */
    private var requestIndex = 0
    /**
     * The same list instance is handed to the adapter, so every change to it must be followed by a
     * notify call.
     */
    private val floorDatas: ArrayList<PostFloorMultipleData> = ArrayList()
    /**
     * Example: 7 cached posts and requestIndex 0 give a load-more start of 7, then 17 after one
     * more page; a refresh sets this to 0 and requestIndex to 1, so the next start is 10.
     */
    private var lastFloorDatasSize = 0//上一次添加到floorDatas的帖子数量
    /**
     * Weak reference to the holder that last received the player; checkVideoSlide reads it, and a
     * collected holder simply stops the check.
     */
    private var mPlayerHolderRfs: WeakReference<BaseVideoViewHolder?> = WeakReference(null)
    private lateinit var binding: ActivityVideoPlayerBinding
    /**
     * Only a weak reference is kept, so the keyboard listener and refreshComment do nothing once
     * the dialog is gone.
     */
    private var commentDialogFragment: WeakReference<CommentDialogFragment>? = null
    /**
     * Holder whose layout onConfigurationChanged refreshes; set when a video starts.
     */
    private var viewHolder: VideoPlayerAdapter.ViewHolder? = null

    /**
     * Makes sure firstWindow and firstPosition are used for only one playback.
     */
    private var isFirstPlay = true
    /**
     * Post of the item that received the player; the like button and the like-update observer act
     * on it.
     */
    private var postData: PostFloorMultipleData? = null
    /**
     * Index of postId in floorDatas, found by updateIsSelf(true); WHAT_UPDATE_ADAPTER with arg1 1
     * scrolls here.
     */
    private var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)
        postFloorPageViewModel = ViewModelProvider(this).get(PostFloorPageViewModel::class.java)
        // The handler exists before the data load starts because updateIsSelf posts to it.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Sent by sendHandler 2000 ms after a touch or a play, so the controls hide after
                // a pause.
                if (msg.what == WHAT_SHOW_WINDOW) {
                    playerManager?.getController()?.hideSmallWindowControl()
                } else if (msg.what == WHAT_UPDATE_ADAPTER) {
                    if (floorDatas.isEmpty()) {
                        Log.i(TAG, "listData is empty")
                        binding.loadingView.showEmpty()
                    } else {
                        Log.i(TAG, "listData change")
                        binding.loadingView.showContent()
                        adapter?.notifyDataSetChanged()
                        if (msg.arg1 == 1) binding.recycler.scrollToPosition(position)
                        // Removing the pending run first leaves only one auto-play scheduled, 1000
                        // ms after the latest update.
                        binding.recycler.removeCallbacks(autoPlayAction)
                        binding.recycler.postDelayed(autoPlayAction, 1000)
                    }
                }
            }
        }

        // Retry always loads from the network, even when the screen opened from the cached list.
        binding.loadingView.init(
            emptyImage = R.drawable.no_post_for_user,
            emptyText = getString(R.string.no_posts_have_posted_yet),
            retryText = getString(R.string.refresh_now),
            retryListener = {
                binding.loadingView.showLoading()
                initNetworkData()
            })

        if (isLoadNetworkData) {   // 判断是否采用网络数据加载
            initNetworkData()
        } else {
            initData()
        }
        initView()
        initObserver()

        EventBus.getDefault().register(this)
    }

    /**
     * 设置缓存的视频详情数据
     */
    private fun initData() {
        // Copies the cached list and records its size so load-more offsets start after those
        // items; updateIsSelf(true) then locates postId.
        floorDatas.addAll(PostVideoListData.instance.getPostList())
        lastFloorDatasSize = floorDatas.size
        updateIsSelf(true)
    }

    /**
     * 通过网络加载视频详情数据
     */

    private fun initNetworkData() {
        binding.loadingView.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loadingView))
        // The player is released before reloading because a refresh clears floorDatas and the
        // playing item goes with it.
        checkAndReleaseVideo()
        postFloorPageViewModel.onLoadData(true, listResourceId, 0, LOADING_LIMIT, listFloorPageType)
    }

    /**
     * 加载更多数据
     */
    fun onLoadMoreData() {
        // Clears any earlier no-more-data state so the footer can load again.
        binding.refreshLayout.setNoMoreData(false)
        val start = requestIndex * LOADING_LIMIT + lastFloorDatasSize
        postFloorPageViewModel.onLoadData(false, listResourceId, start, LOADING_LIMIT, listFloorPageType)
    }

    private fun calculateAnalyticParam() {
        // Base entity for this page; if preParam is present its fields replace the ones given
        // here.
        param = AnalyticsExposureClickEntity(
            "/video_immerse",
            subFrom = subFrom,
            modelId = modelId,
            listResourceId = listResourceId
        )

        preParam?.let {
            param!!.modelId = it.modelId
            param!!.modelType = it.modelType
            param!!.listPgeName = it.listPgeName
            param!!.listFloorPageType = it.listFloorPageType
            // pagePosition is derived from the model type rather than copied.
            param!!.pagePosition = getPagePositionByModelType(it.modelType)
            param!!.collectionId = it.collectionId
            param!!.modelContentName = it.modelContentName
            param!!.modelContentId = it.modelContentId
            param!!.jumpContentId = it.jumpContentId
            param!!.jumpContentType = it.jumpContentType
        }
        //曝光点
        BSAMAgentEventUtils.recordPageExposure(param)
    }

    private fun initView() {
        calculateAnalyticParam()
        PlayerHelper.getInstance().initContext(applicationContext)
        //设置播放器部分
        playerManager = VideoPlayerManager(
            WeakReference(this),
            WeakReference(binding.playerContainer),
            R.layout.video_play_immerse
        )
        playerManager?.getController()?.apply {
            // The small-window full-screen button is hidden, and each volume change is stored
            // under "video_volume_state".
            hideSmallWindowFullScreenBtn()
            this.setVoiceChangeListener(VideoPlayerController.VoiceChangeListener {
                SPUtils.getInstance().put("video_volume_state", it)
            })
        }

        playerManager?.getController()?.let {
            if (it is VideoPlayerControllerImmerse) {
                it.setControllerImmerseListener(object : VideoPlayerControllerImmerse.ControllerImmerseListener {
                    // Likes the current post based on its present like status; the result comes
                    // back through postLikeUpdate and updateLike.
                    override fun onPostLike() {
                        postData?.let {
                            postFloorPageViewModel.postLike(
                                data = it, status = it.isLikeStatus(), param = param!!
                            )
                        }
                    }

                    override fun onPauseOrPlay() {
                        playerManager?.apply {
                            if (isPlaying()) mediaPause() else mediaPlay()
                        }
                    }

                    // Both the portrait button and the controller's back button ask for portrait.
                    override fun onPortrait() {
                        setRequested(false)
                    }

                    override fun onBack() {
                        setRequested(false)
                    }
                })
            }
        }
        playerManager?.addPlayerComponentListener(playerCmpListener)
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recycler)
        // The adapter gets floorDatas itself, the orientation listener and videoPlayListener for
        // taps on play.
        adapter = VideoPlayerAdapter(
            this,
            floorDatas,
            subFrom,
            modelId,
            postFloorPageViewModel,
            "/video_immerse",
            listener,
            param!!,
            videoPlayListener
        )
        adapter?.setHasStableIds(true)

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // When a comment status changes, the holder at updatePosition re-lays out on the main
        // dispatcher; if that position has no attached holder nothing happens.
        binding.recycler.setAdapter(adapter) { commentStatusUpdate, updatePosition ->
            if (commentStatusUpdate) {
                launchSilent(Dispatchers.Main) {
                    when (val holder =
                        binding.recycler.findViewHolderForAdapterPosition(updatePosition)) {
                        is VideoPlayerAdapter.ViewHolder -> {
                            holder.updataLayout()
                        }
                    }
                }
            }
        }
        // Scrolling and dragging or settling check whether the player must be released; idle
        // starts auto-play.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkVideoSlide()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> { //当屏幕停止滚动
                        autoPlayVideo()
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> { //当屏幕滚动且用户使用的触碰或手指还在屏幕上
                        checkVideoSlide()
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        //由于用户的操作，屏幕产生惯性滑动
                        checkVideoSlide()
                    }
                }
            }
        })
        // The back icon finishes at once, unlike onBackPressed, which first leaves landscape.
        binding.ivBack.setOnClickListener { finish() }
        // Keyboard height changes are forwarded to the comment dialog so it can move its layout.
        KeyboardUtils.registerSoftInputChangedListener(
            window,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    commentDialogFragment?.let {
                        it.get()?.onChanglayout(height)
                    }
                }
            })
        // Scrolls to position, whose value depends on whether updateIsSelf(true) has already run.
        binding.recycler.scrollToPosition(position)
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreData()
        }
    }

    /**
     * true requests landscape with controls not kept on screen and clicks not blocked; false
     * requests portrait with the reverse. Playback is paused around the request and resumed if it
     * was playing. isLans changes only later, in onConfigurationChanged.
     */
    private fun setRequested(isLands: Boolean) {
        if (isLands) {
            playerManager?.apply {
                // 这两个东西要同进同出
                setIsPermanentDisplay(false)
                setIsBlockCickEvents(false)
                val wasPlaying: Boolean = isPlaying()
                if (wasPlaying) {
                    mediaPause()
                }
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                if (wasPlaying) {
                    mediaPlay()
                }
            }
        } else {
            playerManager?.apply {
                setIsBlockCickEvents(true)
                setIsPermanentDisplay(true)
                val wasPlaying: Boolean = isPlaying()
                if (wasPlaying) {
                    mediaPause()
                }
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                if (wasPlaying) {
                    mediaPlay()
                }
            }
        }
    }

    /**
     * Kept as one Runnable instance so removeCallbacks can cancel a pending run before a new one
     * is posted.
     */
    private val autoPlayAction = Runnable {
        autoPlayVideo()
    }

    /**
     * Acts only while playing: the video is released when the holder's video container is hidden
     * or the holder is outside the visible item range.
     */
    private fun checkVideoSlide() {
        val holder = mPlayerHolderRfs.get()
        if (playerManager?.isPlaying() == true) {
            holder?.run {
                if (videoContainerHidden() || !videoHolderVisible(this)) {
                    checkAndReleaseVideo()
                }
            }
        }
    }

    /**
     * Clearing mPlayingPosition lets auto-play start the same item again later.
     */
    private fun checkAndReleaseVideo() {
        playerManager?.checkAndReleaseVideo()
        mPlayingPosition = -1
    }

    private fun initObserver() {
        // 数据获得后显示评论框
        postFloorPageViewModel.mComment.observe(this) {
            it?.run {
                showComment(this)
            }
        }

        // A like result is applied only when it is for the post currently holding the player.
        postFloorPageViewModel.postLikeUpdate.observe(this) {
            it?.run {
                postData?.let { postData ->
                    if (postData.postId == it.postId) {
                        updateLike(it)
                    }
                }
            }
        }

        postFloorPageViewModel.floorData.observe(this) {
            // requestIndex advances on every successful load-more; a refresh sets it back to one
            // page.
            if (it.isSuccess) {
                requestIndex += 1
                if (it.isRefresh) {
                    binding.refreshLayout.finishRefresh(true)
                    requestIndex = 1
                    lastFloorDatasSize = 0
                    // The list is cleared and the removal notified before the new page is added,
                    // so a refresh replaces the items instead of appending to them.
                    val oldSize = floorDatas.size
                    floorDatas.clear()
                    adapter?.notifyItemRangeRemoved(0, oldSize)
                } else if (!it.hasMore) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore(true)
                }
                floorDatas.addAll(it.listData)
                if (floorDatas.isEmpty()) {
                    Log.i(TAG, "listData is empty")
                    binding.loadingView.showEmpty()
                } else {
                    Log.i(TAG, "listData change")
                    binding.loadingView.showContent()
                    // Inserted range starts where the new page begins: 10 items plus a 10-item
                    // page gives start 10, count 10; after a refresh the start is 0.
                    adapter?.notifyItemRangeInserted(floorDatas.size - it.listData.size, it.listData.size)
                }

            } else {
                if (it.isRefresh) {
                    Log.i(TAG, "refresh failed")
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    Log.i(TAG, "load more failed")
                    binding.refreshLayout.finishLoadMore(false)
                }
                // The error view appears only for a failed refresh or an empty list, so a failed
                // load-more keeps the loaded items on screen.
                if (it.isRefresh || floorDatas.isEmpty()) binding.loadingView.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loadingView))

            // Auto-play is scheduled 1000 ms after every result, success or failure.
            binding.recycler.removeCallbacks(autoPlayAction)
            binding.recycler.postDelayed(autoPlayAction, 1000)
        }
    }

    /**
     * Only the immerse controller shows like status and count; other controllers are left
     * untouched.
     */
    private fun updateLike(data: PostFloorMultipleData) {
        playerManager?.getController()?.let {
            if (it is VideoPlayerControllerImmerse) {
                it.setPostLikeStatus(data.isLikeStatus())
                it.setPostLikeCount(data.getLikeCount())
            }
        }
    }

    /**
     * Landscape hides the title bar and switches the adapter, the current holder and the
     * controller to landscape layout; portrait restores them and hides the controller's extra
     * parts.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isLans = true
            adapter?.setIsLands(isLans)
            viewHolder?.updataLayout()
            Log.i(TAG, "orientation: ORIENTATION_LANDSCAPE")
            playerManager?.getController()?.let {
                if (it is VideoPlayerControllerImmerse) {
                    it.setVideoPlayLands()
                }
            }
            //如果视频需要有全屏播放功能的话，在这里进行视频全屏与非全屏时UI的变化
            binding.llTitle.visibility = View.GONE
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isLans = false
            adapter?.setIsLands(isLans)
            viewHolder?.updataLayout()
            Log.i(TAG, "orientation: ORIENTATION_PORTRAIT")
            playerManager?.getController()?.let {
                if (it is VideoPlayerControllerImmerse) {
                    it.hideNoProgressOther()
                }
            }
            binding.llTitle.visibility = View.VISIBLE
        }
    }

    private val listener: ItemClickListener = object : ItemClickListener {
        override fun playLands(isLands: Boolean) {
            setRequested(isLands)
        }
    }

    /**
     * A new dialog is built on each call with empty callbacks; showAllowingStateLoss lets it open
     * even after the state has been saved.
     */
    private fun showComment(post: PostFloorMultipleData) {
        commentDialogFragment = WeakReference(
            CommentDialogFragment(
                this,
                false,
                post,
                param!!
            )
        )
        commentDialogFragment?.get()?.setCallBack(object : CommentDialogFragment.DialogCallBack {
            override fun show() {
            }

            override fun exit() {
            }

            override fun next() {
            }

            override fun openPrivacy() {

            }

            override fun dismissCallBack() {
            }

        })
        commentDialogFragment?.get()?.showAllowingStateLoss(supportFragmentManager, COMMENT_FRAGMENT)
    }


    /**
     * Rebuilds the manager with the same arguments as initView whenever playerManager is null.
     */
    override fun getPlayManager(): VideoPlayerManager {
        if (null == playerManager) {
            playerManager = VideoPlayerManager(
                WeakReference(this),
                WeakReference(binding.playerContainer),
                R.layout.video_play_immerse
            )
        }
        return playerManager!!
    }

    /**
     * A holder that is not a RecyclerView.ViewHolder gets -1, which lies outside any visible range
     * starting at 0 or above.
     */
    private fun videoHolderVisible(holder: BaseVideoViewHolder): Boolean {
        val position = (holder as? RecyclerView.ViewHolder)?.adapterPosition ?: INVALID_POSITION
        val firstItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        return firstItemPosition <= position && lastItemPosition >= position
    }

    // 自动播放可见范围内第一个视频
    private fun autoPlayVideo() {
        if (SpUtils.autoPlayVideo()) {
            if (getPlayManager().isPlaying()) return
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            val endIndex = layoutManager.findLastVisibleItemPosition()
            for (index in startIndex..endIndex) {
                val holder = binding.recycler.findViewHolderForAdapterPosition(index)
                if (null != holder) {
                    val currentHolderPosition = holder.adapterPosition
                    // Adapter positions index floorDatas directly because the adapter is built on
                    // this same list.
                    val postData = floorDatas[currentHolderPosition]
                    if (holder is VideoPlayerAdapter.ViewHolder && holder.videoContainerVisible() && postData.getVideoData() != null) {
                        this.postData = postData
                        viewHolder = holder
                        playVideo(
                            holder, currentHolderPosition, postData.getVideoData()!!.videoPath!!, "",
                            true
                        )
                        break
                    }
                }
            }
        }
    }

    /**
     * User taps pass autoPlay false, so tapping the item already holding the player still replays
     * it.
     */
    private val videoPlayListener = object : VideoPlayListener {
        override fun onPlay(holder: BaseVideoViewHolder, position: Int, url: String, pkg: String) {
            postData = floorDatas[position]
            if (holder is VideoPlayerAdapter.ViewHolder) viewHolder = holder
            playVideo(holder, position, url, pkg, false)
        }
    }

    private val playerCmpListener = object : VideoPlayerManager.PlayerComponentListener {
        // In portrait a touch shows the small-window controls and schedules them to hide.
        override fun onPlayViewTouch() {
            if (!isLans) {
                playerManager?.getController()?.showSmallWindowControl()
                sendHandler()
            }
        }

        override fun onSmallControlClick() {

        }
    }

    /**
     * Landscape sets the controller so it is not always shown and does not block clicks; portrait
     * keeps it always shown and blocks clicks. Both load like status, count and title from
     * postData. The holder and position are then recorded before the player starts.
     */
    fun playVideo(holder: BaseVideoViewHolder, position: Int, url: String, pkg: String, autoPlay: Boolean) {
        if (autoPlay && position == mPlayingPosition) return
        if (holder is VideoPlayerAdapter.ViewHolder) {
            playerManager?.apply {
                if (isLans) {
                    getController()?.let {
                        it.setReplayFlag(true)
                        it.setButtonStyle(true)
                        it.setControllerAlwaysDisplay(false)
                        if (it is VideoPlayerControllerImmerse) {
                            postData?.let { o ->
                                it.setPostLikeStatus(o.isLikeStatus())
                                it.setPostLikeCount(o.getLikeCount())
                                it.setTitle(o.postTitle)
                            }
                            it.setVideoPlayLands()
                        }
                    }
                    setIsBlockCickEvents(!isLans)
                } else {
                    getController()?.let {
                        it.setReplayFlag(true)
                        it.setButtonStyle(true)
                        it.setControllerAlwaysDisplay(true)
                        if (it is VideoPlayerControllerImmerse) {
                            postData?.let { o ->
                                it.setPostLikeStatus(o.isLikeStatus())
                                it.setPostLikeCount(o.getLikeCount())
                                it.setTitle(o.postTitle)
                                it.setVideoPlayLands()
                            }
                            it.hideNoProgressOther()
                        }
                    }
                    setIsBlockCickEvents(!isLans)
                }
            }

            mPlayerHolderRfs = WeakReference(holder)
            mPlayingPosition = position
            var tempFirstWindow = -1
            var tempFirstPosition = 0L
            // The start point applies only on the first play of postId's post. Example: opened
            // with firstWindow 0 and firstPosition 15000, that first play gets those values; every
            // later play passes -1 and 0.
            if (isFirstPlay && postId == floorDatas[position].postId) {
                tempFirstWindow = firstWindow
                tempFirstPosition = firstPosition
                isFirstPlay = false
                firstPosition = 0L
                firstWindow = -1
            }
            playerManager?.playVideoInViewHolder(holder,
                url,
                AgentEnv.routeSource,
                pkg, false,
                firstWindow = tempFirstWindow,
                firstPosition = tempFirstPosition
            )
        }
        // Runs even when the holder is not this adapter's ViewHolder, so the hide timer is reset
        // either way.
        sendHandler()
    }

    private fun sendHandler() {
        // Removing the pending message means only the latest call's 2000 ms delay counts.
        mHandler!!.removeMessages(WHAT_SHOW_WINDOW)
        val msg: Message = mHandler!!.obtainMessage(WHAT_SHOW_WINDOW)
        mHandler!!.sendMessageDelayed(msg, MSG_TIME_DELAY_MS)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: PostCommentAndReplyEvent) {
        // Forwarded only while the dialog is still referenced.
        commentDialogFragment?.get()?.refreshComment(event)
    }

    /**
     * 处理切换用户后的显示bug
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        Log.i(TAG, "onAccountChangeEvent")
        // Only flag 1 recomputes ownership of the posts.
        if (event.flag == 1) {
            updateIsSelf()
        }
    }

    /**
     * 更新文章内容数据
     */
    fun updateIsSelf(isFirst: Boolean = false) {
        // Compares the loaded profile's unionId with each post author's; a failed profile load
        // leaves userId null and marks every post not self, and posts without userInfo compare as
        // "-1". With isFirst, the last index matching postId wins, and position stays unchanged if
        // none match. The adapter refresh is sent to mHandler so it runs on the main looper.
        launchSilent {
            var userId: String? = null
            val userProfile: Result<*> = CoreCenter.mediatorRepository.loadProfile()
            if (userProfile is Result.Success<*>) {
                userId = (userProfile.data as UserProfile).unionId
            }
            for (index in 0 until floorDatas.size) {
                if (isFirst) {
                    if (floorDatas[index].postId == postId) {
                        position = index
                    }
                }
                val unionId = floorDatas[index].userInfo?.unionId ?: "-1"
                if (userId != null && TextUtils.equals(userId, unionId)) {
                    // isSelf is set for the current account's posts and cleared for all others.
                    floorDatas[index].isSelf = true
                } else {
                    floorDatas[index].isSelf = false
                }
            }
            val message = mHandler!!.obtainMessage(WHAT_UPDATE_ADAPTER, if (isFirst) 1 else 0, 0)
            mHandler!!.sendMessage(message)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping releases the player and clears mPlayingPosition.
        checkAndReleaseVideo()
    }

    override fun onBackPressed() {
        // Back in landscape returns to portrait instead of closing.
        if (isLans) {
            setRequested(false)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Unregisters events, frees the player, drops pending handler messages and auto-play runs,
        // and empties the shared cached post list.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        playerManager?.removePlayerComponentListener(playerCmpListener)
        playerManager?.onDestroy()
        playerManager = null
        mHandler?.removeCallbacksAndMessages(null)
        binding.recycler.removeCallbacks(autoPlayAction)
        PostVideoListData.instance.clearPostList()
    }

}
