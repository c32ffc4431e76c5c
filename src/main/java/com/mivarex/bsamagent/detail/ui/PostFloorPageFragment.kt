/*
 * Shows a list of posts for the page type in listFloorPageType, loads it from
 * PostFloorPageViewModel in pages of LOADING_LIMIT, and plays videos inline through the host
 * activity's player manager. onCreate reads the arguments and builds the analytics entity param,
 * which initView then passes to one of four adapters. All the adapters share the single floorDatas
 * list, which the floorData observer clears or appends to. Scroll callbacks release the current
 * video when its item goes off screen, and try autoplay when scrolling stops; mPlayerHolderRfs and
 * mPlayingPosition record which holder is playing. EventBus handlers update follow, like and
 * comment values in floorDatas, and onResume and onPause measure how long the page was shown.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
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
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.event.PostDataEvent
import com.mivarex.bsamagent.core.glide.loadHeadImg
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.RecyclerViewUtils
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.VideoPlayerUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.adapter.PostListAdapter
import com.mivarex.bsamagent.detail.databinding.FragmentPostFloorBinding
import com.mivarex.bsamagent.detail.databinding.PostItemBannerBinding
import com.mivarex.bsamagent.detail.databinding.PostItemPicArticleBinding
import com.mivarex.bsamagent.detail.databinding.PostItemPostVideoBinding
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.mivarex.bsamagent.detail.ui.view.ForumLineItemPostDecoration
import com.mivarex.bsamagent.detail.utils.SpaceShadowItemDecoration
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import java.lang.ref.WeakReference
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 二级楼层列表页（图文流、轮播流、视频流等）
 */
class PostFloorPageFragment: Fragment(){
    private val TAG = "PostFloorPageFragment"

    private lateinit var binding: FragmentPostFloorBinding
    private lateinit var postFloorPageViewModel: PostFloorPageViewModel
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set once in initView by the page type. It is kept as the generic adapter type so the scroll,
     * observer and autoplay code can work with it without knowing which concrete adapter is in
     * use.
     */
    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    /**
     * The value picks the adapter and decoration in initView, is sent to the view model as the
     * list type, and only 14 lets goDetailPage open the video detail.
     */
    var listFloorPageType = -1 // 二级楼层页类型：10 图文流 11 轮播流 14 视频流
    var listPageName = "" // 二级楼层页名称
    /**
     * Sent to the view model as the resource to load, and stored as a string in param.pageId.
     */
    var listResourceId = 1 // 二级楼层页坑位id
    var subFrom = ""
    var modelId = -1
    var modelType = -1
    /**
     * Only adId, adContentId and adContentType are copied from it into param; the other fields of
     * param come from this fragment's own arguments.
     */
    var preParam: AnalyticsExposureClickEntity? = null // 上一个页面带过来的埋点参数
    var collectionId = -1
    var modelContentName = ""
    var modelContentId = -1
    var jumpContentType = -1
    var jumpContentId = -1
    /**
     * Built in onCreate by calculateAnalyticParam. initView and goDetailPage read it with !!, so
     * it must be built before the view is created.
     */
    private var param: AnalyticsExposureClickEntity? = null
    /**
     * Stays 0 until the first onResume, so onPause reports no residence time before the fragment
     * has resumed.
     */
    private var startTime: Long = 0
    /**
     * The same list instance is passed to every adapter, so the observer and the event handlers
     * change the adapter's data in place.
     */
    private val floorDatas = ArrayList<PostFloorMultipleData>()

    private val LOADING_LIMIT = 10 // 每次加载分页个数

    // 视频播放相关变量
    private var mPlayerHolderRfs = WeakReference<BaseVideoViewHolder>(null)
    /**
     * Handles manual play requests from item buttons, passing autoPlay = false so the same
     * position can be started again even while it is recorded as playing.
     */
    private val videoPlayListener = object : VideoPlayListener {
        override fun onPlay(
            holder: BaseVideoViewHolder,
            position: Int,
            url: String,
            pkg: String
        ) {
            playVideo(holder, position, url, pkg, false)
        }
    }

    private val INVALID_POSITION = -1 // 无效的播放位置
    /**
     * Adapter position of the item last given to the player. checkAndReleaseVideo resets it to
     * INVALID_POSITION, and autoplay skips the position stored here.
     */
    var mPlayingPosition = INVALID_POSITION

    companion object {
        /**
         * Every default here matches the fallback that onCreate uses when it reads the same key,
         * so a fragment built with no arguments ends up with the same field values.
         */
        fun newInstance(listFloorPageType: Int = -1, listPageName: String = "", listResourceId: Int = 1, subFrom: String = "",
                        modelId: Int = -1, modelType: Int = -1, preParam: AnalyticsExposureClickEntity? = null,
                        collectionId: Int = -1, modelContentName: String = "", modelContentId: Int = -1,
                        jumpContentType: Int = -1, jumpContentId: Int = -1): PostFloorPageFragment {
            val fragment = PostFloorPageFragment()
            val args = Bundle().apply {
                putInt("listFloorPageType", listFloorPageType)
                putString("listPageName", listPageName)
                putInt("listResourceId", listResourceId)
                putString("subFrom", subFrom)
                putInt("modelId", modelId)
                putInt("modelType", modelType)
                // Stored under the key "param" and read back into preParam, not into the private
                // param field.
                putParcelable("param", preParam)
                putInt("collectionId", collectionId)
                putString("modelContentName", modelContentName)
                putInt("modelContentId", modelContentId)
                putInt("jumpContentType", jumpContentType)
                putInt("jumpContentId", jumpContentId)
            }
            fragment.arguments = args
            return fragment
        }
    }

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
        }

        // Scoped to this fragment, so the view model and its floorData LiveData outlive view
        // recreation but not the fragment itself.
        postFloorPageViewModel = ViewModelProvider(this).get(PostFloorPageViewModel::class.java)
        // Runs here, before any view exists, because initView passes param!! to every adapter.
        // Page exposure is recorded once per fragment creation, not once per view.
        calculateAnalyticParam()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_floor, container, false)
        // The title, header and divider in the shared layout are never shown on this page.
        binding.llTitle.visibility = View.GONE
        binding.flHeader.visibility = View.GONE
        binding.viewLine.visibility = View.GONE
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration is paired with unregister in onDestroyView, and adding playerCmpListener is
        // paired with removing it there. Listener callbacks therefore only arrive while a view
        // exists.
        EventBus.getDefault().register(this)
        if (activity is IVideoActivity) {
            (activity as IVideoActivity).getPlayManager().addPlayerComponentListener(playerCmpListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView builds the adapter and refresh listeners, initData starts the
        // first request, and initObserver then collects its result from the LiveData.
        initView()
        initData()
        initObserver()
    }

    /**
     * Combines this fragment's arguments into one AnalyticsExposureClickEntity with routerFrom
     * fixed to "/post_list". For example, modelId 5 becomes resourceId 5L, and listResourceId 1
     * becomes pageId "1". Ad fields are taken from preParam when one was passed in.
     */
    private fun calculateAnalyticParam() {
        val contentFrom: String = subFrom
        val resourceId: Int = modelId
        val sourceModule: String = getPagePositionByModelType(modelType)
        val routerFrom = "/post_list"
        val routerRef: String = listPageName
        val routerType: Int = listFloorPageType
        param = AnalyticsExposureClickEntity(
            routerFrom, contentFrom,
            resourceId = resourceId.toLong(), sourceModule = sourceModule,
            routerRef = routerRef, collectionId = collectionId,
            contentId = modelContentId, contentName = modelContentName,
            jumpContentType = jumpContentType, jumpContentId = jumpContentId,
            routerType = routerType, resourceType = modelType, pageId = listResourceId.toString()
        )
        preParam?.let {
            param?.adId = it.adId
            param?.adContentId = it.adContentId
            param?.adContentType = it.adContentType
        }
        BSAMAgentEventUtils.recordPageExposure(param)
    }

    private fun initView() {
        Log.i(TAG, "listFloorPageType is ${listFloorPageType}")
        val routeFrom = "/post_list"
        // Clears existing decorations so that only the one chosen below is attached.
        RecyclerViewUtils.clearItemDecorations(binding.recycler)
        when(listFloorPageType) {
            10 -> {
                // Only this adapter and PostListAdapter get videoPlayListener, so only their items
                // have a play button that can start playback by hand.
                adapter = PostPicArticleAdapter(context, floorDatas, param!!, subFrom, modelId, routeFrom, videoPlayListener)
                        as RecyclerView.Adapter<RecyclerView.ViewHolder>
                layoutManager = LinearLayoutManager(context)
                binding.recycler.addItemDecoration(
                    SpaceShadowItemDecoration(44, 0, 44, 0, 32)
                )
            }
            11 -> {
                adapter = PostItemBannerAdapter(context, floorDatas, param!!, subFrom,
                    modelId, routeFrom) as RecyclerView.Adapter<RecyclerView.ViewHolder>
                layoutManager = LinearLayoutManager(context)
                binding.recycler.addItemDecoration(
                    SpaceShadowItemDecoration(60, 0, 60, 0, 48)
                )
            }
            14 -> {
                // Passes null as the play listener. VideoViewHolder.bind never calls one, so
                // video-flow items start playing only through autoPlayVideo.
                adapter = PostItemVideoAdapter(context, floorDatas, param!!, subFrom,
                    modelId, routeFrom, null, listFloorPageType, listResourceId)
                        as RecyclerView.Adapter<RecyclerView.ViewHolder>
                layoutManager = LinearLayoutManager(context)
                binding.recycler.addItemDecoration(
                    SpaceShadowItemDecoration(60, 0, 60, 0, 24)
                )
            }
            else ->{
                // Any page type other than 10, 11 or 14 falls back to PostListAdapter with a thin
                // line decoration.
                adapter = PostListAdapter(context, floorDatas, param!!, subFrom,
                    modelId, routeFrom, videoPlayListener) as RecyclerView.Adapter<RecyclerView.ViewHolder>
                layoutManager = LinearLayoutManager(context)
                binding.recycler.addItemDecoration(
                        ForumLineItemPostDecoration(true).apply {
                            setLineWidth(SizeUtils.dp2px(0.73f))
                            setLineColor(Color.parseColor("#1A000000"))
                        })
            }
        }

        // Must be set before the adapter is attached, because RecyclerView does not allow changing
        // stable ids once the adapter has observers. Every adapter here uses the item position as
        // its id.
        adapter?.setHasStableIds(true)

        // The callback reports content exposure for a position only when isLineShow is true and
        // the position still exists in floorDatas. This guards against positions left over after
        // the list is cleared.
        binding.recycler.setAdapter(adapter){ isLineShow, position ->
            if(isLineShow && floorDatas.size > position){
                BSAMAgentEventUtils.reportPostContentExposure(param, floorDatas[position])
            }
        }

        binding.recycler.init(layoutManager, adapter)

        // Pull to refresh reloads from offset 0 through initData, which also releases any playing
        // video first.
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreData()
        }

        // The retry action on the error or empty state shows loading and reloads the first page.
        binding.loadingView.init(
            emptyImage = R.drawable.no_post_for_user,
            emptyText = getString(R.string.no_posts_have_posted_yet),
            retryText = getString(R.string.refresh_now)) {
            binding.loadingView.showLoading()
            initData()
        }

        binding.recycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll step, so a video is released as soon as its item leaves the
                // visible range.
                checkVideoSlide()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Autoplay is tried only when scrolling stops, so items that merely pass
                        // through the screen during a fling do not start playing.
                        autoPlayVideo()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        checkVideoSlide()
                    }
                }
            }
        })
    }

    /**
     * Starts a fresh load: shows the loading state, releases the current video because the list is
     * about to be replaced, and asks for the first LOADING_LIMIT items with isRefresh = true.
     */
    fun initData() {
        binding.loadingView.showLoading()
        AnimationUtil.startLoadingAnimation(
            getView(R.id.load_image, binding.loadingView)
        )

        checkAndReleaseVideo()

        postFloorPageViewModel.onLoadData( true, listResourceId, 0, LOADING_LIMIT, listFloorPageType)
    }

    /**
     * Works out the next offset from the number of items already loaded, rounded up to whole
     * pages. With 25 items, ceil(2.5) = 3 pages, so the offset is 30. With 20 items the offset is
     * 20, and with 0 items it is 0.
     */
    fun onLoadMoreData() {
        // Clears any earlier no-more-data state so the footer can load again.
        binding.refreshLayout.setNoMoreData(false)
        val pages = ceil(floorDatas.size.toDouble() / LOADING_LIMIT).toInt()
        val offset =  LOADING_LIMIT * pages
        postFloorPageViewModel.onLoadData( false,
            listResourceId, offset, LOADING_LIMIT, listFloorPageType)
    }

    /**
     * Handles every result from the view model. A successful refresh replaces the list; a
     * successful load more appends to it. A short page ends paging, and a failure shows the
     * network error state. Both paths then stop the loading animation and schedule one autoplay
     * attempt.
     */
    fun initObserver() {
        postFloorPageViewModel.floorData.observe(viewLifecycleOwner, Observer<ListDataUiState<PostFloorMultipleData>>{ it ->
            if(it.isSuccess) {
                if (it.isRefresh) {
                    binding.refreshLayout.finishRefresh(true)
                    // The list is cleared only after a successful refresh, so a failed refresh
                    // keeps the old items.
                    floorDatas.clear()
                } else {
                    // A page shorter than the limit is taken as the last one. For example, 7 items
                    // with a limit of 10 calls finishLoadMoreWithNoMoreData.
                    if (it.listData.size < LOADING_LIMIT) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }
                floorDatas.addAll(it.listData)

                // The empty state depends on the whole list, not on this page, so an empty
                // load-more page after earlier data still shows content.
                if (floorDatas.isEmpty()) {
                    Log.i(TAG, "listData is empty")
                    binding.loadingView.showEmpty()
                } else {
                    Log.i(TAG, "listData change")
                    adapter?.notifyDataSetChanged()
                    binding.loadingView.showContent()
                    // The inserted range starts at the old size. For example, 20 items plus a page
                    // of 10 gives a start of 20 and a count of 10.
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

                // Shown on any failure, whether a refresh or a load more. The toast is added only
                // when the result is marked as a network error.
                binding.loadingView.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }

            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loadingView))

            // Removes any pending autoplay before posting a new one, so quick successive results
            // schedule a single attempt one second after the last result.
            binding.recycler.removeCallbacks(autoPlayAction)
            binding.recycler.postDelayed(autoPlayAction, 1000)
        })
    }

    // 滑动时手动检测是否需要释放视频
    private fun checkVideoSlide() {
        // Does nothing in full screen, and does nothing when the host is not an IVideoActivity.
        // Otherwise it releases the video when the player is playing and the remembered holder has
        // hidden its container or has scrolled out of the visible range.
        if (activity is IVideoActivity) {
            val playManager = (activity as IVideoActivity).getPlayManager()
            if (playManager.isFullScreen()) {
                return
            }

            val holder = mPlayerHolderRfs.get()
            if (playManager.isPlaying() && holder != null && (holder.videoContainerHidden() || !videoHolderVisible(holder))) {
                checkAndReleaseVideo()
            }
        }
    }

    /**
     * 检测并释放视频
     */
    private fun checkAndReleaseVideo() {
        // Releases only when the remembered holder still exists and its play container is visible.
        // Resetting mPlayingPosition lets autoplay start the same item again later. The else
        // branch logs in both failing cases: a missing interface and no visible container.
        if (activity is IVideoActivity && dealVideoWhenPause()) {
            (activity as IVideoActivity).getPlayManager().checkAndReleaseVideo()
            mPlayingPosition = INVALID_POSITION
        } else {
            Log.i(TAG, "release video failed, activity not implement required interface")
        }
    }

    /**
     * Returns true only when the weakly held holder has not been collected and its play container
     * is VISIBLE; this is used as the sign that a video is on screen.
     */
    private fun dealVideoWhenPause(): Boolean {
        val holder = mPlayerHolderRfs.get()
        if (holder != null && holder.getPlayContainer().visibility == View.VISIBLE) {
            return true
        } else {
            return false
        }
    }

    /**
     * 尝试自动播放 查找视频 Item 并播放
     */
    private fun autoPlayVideo() {
        // Autoplay needs an IVideoActivity host, a resumed fragment and the autoplay setting
        // turned on. It also never interrupts a video that is already playing.
        if (activity !is IVideoActivity || !isResumed || !SpUtils.autoPlayVideo()) {
            return
        }

        val playManager = (activity as IVideoActivity).getPlayManager()
        if (playManager.isPlaying()) {
            return
        }

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // 枚举列表中可见的 Item，将第一个可以播放的视频设置为自动播放
        for (i in firstVisibleItemPosition .. lastVisibleItemPosition) {
            val holder = binding.recycler.findViewHolderForAdapterPosition(i) ?: continue
            val position = holder.adapterPosition
            val info = floorDatas[position]

            if (holder is PostPicArticleAdapter.PicArticleViewHolder) {
                if (!holder.videoContainerVisible()) {
                    continue
                }

                // Mirrors PicArticleViewHolder.bind: a title image means no video. Otherwise only
                // the first media of type 2 or 3 counts, and it is played only when it is type 3
                // with a non-empty videoPath. For example, media types [1, 3] play the second
                // entry, and types [2, 3] play nothing.
                if (info.titlePageUrl.isNullOrEmpty()) {
                    val mediaListPosition =
                        info.mediaList.indexOfFirst { it.type == 2 || it.type == 3 }
                    if (mediaListPosition > -1 && info.mediaList[mediaListPosition].type == 3) {
                        if (!info.mediaList[mediaListPosition].videoPath.isNullOrEmpty()) {
                            playVideo(holder, position, info.mediaList[mediaListPosition].videoPath!!, "", true)
                            return
                        }
                    }
                }

            } else if (holder is PostListAdapter.PostItemOnePicViewHolder) {
                if (!holder.videoContainerVisible()) {
                    continue
                }
                val videoPath = info.getVideoData()?.videoPath
                if (!videoPath.isNullOrEmpty()) {
                    playVideo(holder, position, videoPath, "", true)
                    return
                }
            } else if (holder is PostItemVideoAdapter.VideoViewHolder) {
                if (!holder.videoContainerVisible()) {
                    continue
                }

                // Uses the first VIDEO_TYPE media, as VideoViewHolder.bind does, and passes the
                // game package name when gameInfo has one, or an empty string when it does not.
                val mediaListPosition = info.mediaList.indexOfFirst { it.type == ConstantUtil.VIDEO_TYPE }
                if (mediaListPosition > -1 && info.mediaList[mediaListPosition].type == ConstantUtil.VIDEO_TYPE) {
                    if (!info.mediaList[mediaListPosition].videoPath.isNullOrEmpty()) {
                        playVideo(holder, position, info.mediaList[mediaListPosition].videoPath!!, info.gameInfo?.pkgName?: "", true)
                        return
                    }
                }
            }
        }
    }

    /**
     * A holder that is not a RecyclerView.ViewHolder gets NO_POSITION, and a detached holder
     * reports NO_POSITION too. Either way its position falls outside the visible range of a
     * non-empty list, so it counts as not visible.
     */
    private fun videoHolderVisible(holder: BaseVideoViewHolder): Boolean {
        val position =
            if (holder is RecyclerView.ViewHolder) holder.adapterPosition else RecyclerView.NO_POSITION

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        return firstVisibleItemPosition <= position && lastVisibleItemPosition >= position
    }

    /**
     * Held in a field so the same Runnable instance can be removed before it is posted again in
     * the observer.
     */
    private val autoPlayAction = Runnable { autoPlayVideo() }

    /**
     * Starts playback in one of three holder kinds and records it as the current holder and
     * position; any other holder type does nothing. The casts assume the host activity implements
     * IVideoActivity. The controller style differs by kind: the one-picture and video-flow holders
     * use button style true, and only the video-flow holder passes true to
     * setVideoPlayerForPostVideo.
     */
    fun playVideo(
        holder: BaseVideoViewHolder,
        position: Int,
        url: String,
        pkg: String,
        autoPlay: Boolean
    ) {
        if (autoPlay) {
            // Only autoplay is blocked from restarting the recorded position; manual plays always
            // go through.
            if (position == mPlayingPosition) {
                return
            }
        }

        if (holder is PostListAdapter.PostItemOnePicViewHolder) {
            (activity as IVideoActivity).getPlayManager().controller?.apply {
                setButtonStyle(true)
                VideoPlayerUtil.setVideoPlayerForPostVideo(this, false)
            }

            // Kept as a weak reference so a recycled or detached holder is not held in memory by
            // this fragment.
            mPlayerHolderRfs = WeakReference(holder)
            mPlayingPosition = position

            (activity as IVideoActivity).getPlayManager().playVideoInViewHolder(
                holder,
                url,
                AgentEnv.routeSource,
                pkg,
                SpUtils.volumeOff()
            )
        }
        if (holder is PostPicArticleAdapter.PicArticleViewHolder) {
            (activity as IVideoActivity).getPlayManager().controller?.apply {
                setButtonStyle(false)
                VideoPlayerUtil.setVideoPlayerForPostVideo(this, false)
            }

            mPlayerHolderRfs = WeakReference(holder)
            mPlayingPosition = position

            (activity as IVideoActivity).getPlayManager().playVideoInViewHolder(
                holder,
                url,
                AgentEnv.routeSource,
                pkg,
                SpUtils.volumeOff()
            )
        }
        if (holder is PostItemVideoAdapter.VideoViewHolder) {
            (activity as IVideoActivity).getPlayManager().controller?.apply {
                setButtonStyle(true)
                VideoPlayerUtil.setVideoPlayerForPostVideo(this, true)
            }

            mPlayerHolderRfs = WeakReference(holder)
            mPlayingPosition = position

            (activity as IVideoActivity).getPlayManager().playVideoInViewHolder(
                holder,
                url,
                AgentEnv.routeSource,
                pkg,
                SpUtils.volumeOff()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the residence timer. onPause reports the time elapsed since this moment.
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Reports the time since the last onResume each time the fragment pauses, tagged with the
        // page name and "/post_list".
        if (startTime > 0) {
            BSAMAgentEventUtils.reportPageResidenceTime(
                tab_name = modelContentName,
                residenceTime = System.currentTimeMillis() - startTime,
                subFrom = subFrom,
                pageUrl = "/post_list",
                pageName = listPageName
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // 用户可能中断的情况：home键、回到桌面，
        checkAndReleaseVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        if (activity is IVideoActivity) {
            (activity as IVideoActivity).getPlayManager().removePlayerComponentListener(playerCmpListener)
        }
        // Unbinding the layout here is paired with the inflate in onCreateView for each new view.
        binding.unbind()
    }

    /**
     * 是否正在播放
     */
    private fun holderPlaying(): Boolean {
        // Treats a visible play container on the remembered holder as playing, without asking the
        // player manager.
        return mPlayerHolderRfs.get()?.getPlayContainer()?.visibility == View.VISIBLE
    }

    /**
     * Adapter for the picture-and-text layout. Each item shows a cover, plus a play button when
     * the chosen media is a video entry.
     */
    class PostPicArticleAdapter(
        var context: Context?,
        val floorDatas: ArrayList<PostFloorMultipleData>,
        val param: AnalyticsExposureClickEntity,
        val subFrom: String,
        val modelId: Int,
        val pageUrl: String,
        private val playVideoListener: VideoPlayListener? = null,
    ) : RecyclerView.Adapter<PostPicArticleAdapter.PicArticleViewHolder>() {

        inner class PicArticleViewHolder(
            val binding: PostItemPicArticleBinding
        ) : RecyclerView.ViewHolder(
            binding.root
        ), BaseVideoViewHolder {

            fun bind(data: PostFloorMultipleData) {
                // The cover comes from titlePageUrl when set. Otherwise it comes from the first
                // media of type 2 or 3, and only type 3 shows the play button. With no such media
                // the image is cleared and the button hidden, so a recycled holder does not show
                // the previous item's cover or button.
                if (data.titlePageUrl.isNullOrEmpty()) {
                    val firstMediaPosition =
                        data.mediaList.indexOfFirst { it.type == 2 || it.type == 3 }
                    if (firstMediaPosition != -1 && (data.mediaList[firstMediaPosition].type == 2 || data.mediaList[firstMediaPosition].type == 3)) {
                        binding.imgUrl = (data.mediaList[firstMediaPosition].imagePath)
                        if (data.mediaList[firstMediaPosition].type == 3) {
                            binding.ivPlayer.visibility = View.VISIBLE
                            // 图文流播放按钮点击
                            binding.ivPlayer.setOnClickListener {
                                val videoPath = data.mediaList[firstMediaPosition].videoPath
                                if (!videoPath.isNullOrEmpty()) {
                                    // adapterPosition is read at click time, so the position stays
                                    // correct after items above this one move.
                                    playVideoListener?.onPlay(this, adapterPosition, videoPath, "")
                                }
                            }
                        } else {
                            binding.ivPlayer.visibility = View.GONE
                        }
                    } else {
                        binding.imgUrl = null
                        binding.ivPlayer.visibility = View.GONE
                    }
                } else {
                    binding.ivPlayer.visibility = View.GONE
                    binding.imgUrl = (data.titlePageUrl)
                }
                binding.data = data
                binding.onClick = ClickAdapter.sharedInstance
                binding.subFrom = subFrom
                binding.modelId = modelId
                binding.pageUrl = pageUrl
                // The string is passed through the binding as the click element name used for
                // analytics.
                binding.clickPostCardElement = "post_card_element"
                binding.param = param
                binding.executePendingBindings()
            }

            override fun getPlayContainer(): ViewGroup {
                // The player manager places its video view into this container, and its visibility
                // is what dealVideoWhenPause and holderPlaying check.
                return binding.playerContainer
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicArticleViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            val binding = DataBindingUtil.inflate<PostItemPicArticleBinding>(layoutInflater, R.layout.post_item_pic_article, parent, false)
            return PicArticleViewHolder(binding)
        }

        override fun onBindViewHolder(
            picArticleViewHolder: PicArticleViewHolder,
            position: Int
        ) {
            picArticleViewHolder.bind(floorDatas[position])
        }

        override fun getItemCount(): Int {
            return floorDatas.size
        }

        override fun getItemId(position: Int): Long {
            // Ids are positions, which matches setHasStableIds(true) in initView for a list that
            // only grows or is fully replaced.
            return position.toLong()
        }
    }

    /**
     * Adapter for the banner layout. It has no video support and its holder does not implement
     * BaseVideoViewHolder.
     */
    class PostItemBannerAdapter(
        var context: Context?,
        val floorDatas: ArrayList<PostFloorMultipleData>,
        val param: AnalyticsExposureClickEntity,
        val subFrom: String,
        val modelId: Int,
        val pageUrl: String
    ) : RecyclerView.Adapter<PostItemBannerAdapter.ItemBannerViewHolder>() {

        inner class ItemBannerViewHolder(
            val binding: PostItemBannerBinding
        ) : RecyclerView.ViewHolder(
            binding.root
        ) {

            fun bind(data: PostFloorMultipleData) {
                // The cover choice matches PicArticleViewHolder: titlePageUrl first, then the
                // image of the first media of type 2 or 3.
                if (data.titlePageUrl.isNullOrEmpty()) {
                    val firstMediaPosition =
                        data.mediaList.indexOfFirst { it.type == 2 || it.type == 3 }
                    if (firstMediaPosition != -1 && (data.mediaList[firstMediaPosition].type == 2 || data.mediaList[firstMediaPosition].type == 3)) {
                        binding.imgUrl = (data.mediaList[firstMediaPosition].imagePath)
                    }
                } else {
                    binding.imgUrl = (data.titlePageUrl)
                }
                // An empty string is passed when the post has no user info or no head image.
                loadHeadImg(binding.ivUserAvatar, data.userInfo?.headImg ?: "")

                binding.llUserContent.visibility = View.VISIBLE
                // The user row is hidden only when there is no avatar and no nickname and the
                // like, comment and view counts are all zero. It is made visible first so that a
                // recycled holder is reset.
                if ((data.userInfo?.headImg).isNullOrEmpty() && data.getLikeCount() == 0 && data.getCommentCount() == 0 && data.viewCount == 0
                    && (data.userInfo?.nickName).isNullOrEmpty()
                ) {
                    binding.llUserContent.visibility = View.GONE
                }
                binding.data = data
                binding.param = param
                binding.onClick = ClickAdapter.sharedInstance
                binding.modelId = modelId
                binding.subFrom = subFrom
                binding.pageUrl = pageUrl
                binding.clickPostCard = "post_card_element"
                binding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBannerViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            val binding = DataBindingUtil.inflate<PostItemBannerBinding>(layoutInflater, R.layout.post_item_banner, parent, false)
            return ItemBannerViewHolder(binding)
        }

        override fun onBindViewHolder(
            itemBannerViewHolder: ItemBannerViewHolder,
            position: Int
        ) {
            itemBannerViewHolder.bind(floorDatas[position])
        }

        override fun getItemCount(): Int {
            return floorDatas.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    /**
     * Adapter for the video-flow layout. It is an inner class, so it can reach the fragment's
     * members.
     */
    inner class PostItemVideoAdapter(
        var context: Context?,
        val floorDatas: ArrayList<PostFloorMultipleData>,
        val param: AnalyticsExposureClickEntity,
        val subFrom: String,
        val modelId: Int,
        val pageUrl: String,
        private val playVideoListener: VideoPlayListener? = null,
        val listFloorPageType: Int,
        val listResourceId: Int,
    ) : RecyclerView.Adapter<PostItemVideoAdapter.VideoViewHolder>() {

        inner class VideoViewHolder(
            val binding: PostItemPostVideoBinding
        ) : RecyclerView.ViewHolder(
            binding.root
        ), BaseVideoViewHolder {

            fun bind(data: PostFloorMultipleData) {
                // Only VIDEO_TYPE media give a cover and a play icon. Without one the cover is
                // cleared and the icon hidden, matching the autoplay check in autoPlayVideo.
                val firstMediaPosition = data.mediaList.indexOfFirst { it.type == ConstantUtil.VIDEO_TYPE }
                if (firstMediaPosition != -1 && data.mediaList[firstMediaPosition].type == ConstantUtil.VIDEO_TYPE) {

                    binding.imgUrl = (data.mediaList[firstMediaPosition].imagePath)
                    binding.ivPlayer.visibility = View.VISIBLE
                } else {
                    binding.imgUrl = null
                    binding.ivPlayer.visibility = View.GONE
                }

                binding.data = data
                binding.onClick = ClickAdapter.sharedInstance
                binding.subFrom = subFrom
                binding.modelId = modelId
                binding.pageUrl = pageUrl
                binding.clickCard = "post_card_element"
                // 视频流卡片点击进入视频详情
                binding.root.setOnClickListener {
                    // Tapping a card opens the video detail with a playback position of 0L and
                    // media index 0. goDetailPage instead passes the player's live values so
                    // playback can continue from the same point.
                    ClickAdapter.sharedInstance.goPostVideoDetail(it, data, modelId,
                        "post_card_element", param, listFloorPageType, listResourceId,
                        0L, 0, floorDatas)
                }
                binding.executePendingBindings()
            }

            override fun getPlayContainer(): ViewGroup {
                return binding.playerContainer
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            val binding = DataBindingUtil.inflate<PostItemPostVideoBinding>(layoutInflater, R.layout.post_item_post_video, parent, false)
            return VideoViewHolder(binding)
        }

        override fun onBindViewHolder(
            videoViewHolder: VideoViewHolder,
            position: Int
        ) {
            videoViewHolder.bind(floorDatas[position])
        }

        override fun getItemCount(): Int {
            return floorDatas.size
        }

        /**
         * Position-based ids, as in the other adapters.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    /**
     * Receives touches on the player. Both the play view and the small control go to the same
     * detail navigation.
     */
    private val playerCmpListener = object : VideoPlayerManager.PlayerComponentListener {
        override fun onPlayViewTouch() {
            goDetailPage()
        }

        override fun onSmallControlClick() {
            goDetailPage()
        }

        private fun goDetailPage() {
            // Navigation is ignored when this fragment is not resumed and visible, since the
            // shared player may be serving another page.
            if (!isResumed || !isVisible) {
                return
            }

            // Guards against INVALID_POSITION and against a position left stale after a refresh
            // shrank the list.
            if (mPlayingPosition < 0 || mPlayingPosition >= floorDatas.size) {
                return
            }

            val data = floorDatas[mPlayingPosition]
            // Only a visibly playing video on a type 14 page opens the detail. The detail receives
            // the player's current playback position and window index so it can resume from there.
            if (holderPlaying() && listFloorPageType == 14) {
                // 视频流
                if (activity is IVideoActivity) {
                    (activity as IVideoActivity).getPlayManager().let {
                        val playingChildPosition = it.getPlayingPosition()
                        val playingMediaPosition = it.getWindowIndex()
                        ClickAdapter.sharedInstance.goPostVideoDetail(binding.root, data, modelId,
                            "post_card_element", param!!, listFloorPageType, listResourceId,
                            playingChildPosition, playingMediaPosition, floorDatas)
                    }
                }
            }
        }

    }

    //用户关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(event: FollowUserEvent) {
        // Delivered on the main thread by EventBus, so floorDatas is changed on the same thread
        // that the adapter reads it from.
        changeUserFollow(event.status, event.userId)
    }

    //帖子点赞事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDataEvent(event: PostDataEvent) {
        changePostDataEvent(event.type, event.status, event.postId, event.postLikeCount)
    }

    //评论回复后刷新帖子数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: PostCommentAndReplyEvent) {
        // Ignored unless both the post id and the new comment count are positive. Every matching
        // post in the list gets the count.
        if (event.postId > 0 && event.postCommentCount > 0) {
            floorDatas.forEach { it ->
                if (it.postId == event.postId) {
                    it.setCommentCount(event.postCommentCount)
                }
            }
        }
    }

    //更新对应用户的关注状态
    private fun changeUserFollow(status: Boolean, userId: Int) {
        // Non-positive user ids are ignored. Every post by the given user is updated, so several
        // cards by one author change together.
        if (userId <= 0) {
            return
        }
        floorDatas.forEach {
            if (it.userInfo != null) {
                if (it.userInfo?.let { it.id == userId }!!) {
                    it.setUserFollowStatus(status)
                }
            }
        }
    }

    //处理帖子的点赞
    private fun changePostDataEvent(type: Int, status: Boolean, postId: Int, postLikeCount: Int) {
        // Ignored for a non-positive post id or a negative like count. A count of 0 is accepted,
        // so unliking down to zero is applied.
        if (postId > 0 && postLikeCount >= 0) {
            floorDatas.forEach { it ->
                if (it.postId == postId) {
                    updatePostDataEvent(type, status, postId, it, postLikeCount)
                }
            }
        }
    }

    private fun updatePostDataEvent(type: Int, status: Boolean, postId: Int,
                                    it: PostFloorMultipleData, postLikeCount: Int) {
        // Only type 1 is handled, setting both the like status and the count. Any other type
        // leaves the post unchanged.
        when (type) {
            1 ->{
                it.setLikeStatus(status)
                it.setLikeCount(postLikeCount)
            }
        }
    }
}
