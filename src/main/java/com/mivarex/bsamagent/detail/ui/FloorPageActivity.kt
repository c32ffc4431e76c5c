/*
 * Shows a paged list of Promotion items for one resource, loaded through FloorPageViewModel and
 * drawn by one of three nested adapters picked from listFloorPageType: 4 uses FloorVideoAdapter, 2
 * uses FloorBigImgAdapter, and any other value uses FloorItemAdapter. All three adapters hold the
 * activity's own floorDatas list, which the floorData observer clears on refresh and appends to on
 * load-more. Scroll events and a delayed runnable posted after each load drive inline video:
 * scrolling releases a playing video once its holder leaves view, and going idle plays the first
 * visible video holder through VideoPlayerManager. onCreate must call adaptTheme before
 * setContentView and calculateAnalyticParam before initView, because the adapters capture param.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arsenal.statistics.TBAnalyticsBean
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.glide.GlideApp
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
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.ViewBindAdapter
import com.mivarex.bsamagent.detail.databinding.ActivityFloorBinding
import com.mivarex.bsamagent.detail.databinding.LayoutFloorItemVideoBinding
import com.mivarex.bsamagent.detail.databinding.LayoutHomeBigimgAboveiconLandBinding
import com.mivarex.bsamagent.detail.databinding.LayoutItemFloorBinding
import com.mivarex.bsamagent.detail.model.FloorPageViewModel
import com.mivarex.bsamagent.detail.model.PromotionModel
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class FloorPageActivity : BaseActivity() ,IVideoActivity{
    companion object {
        /**
         * Returned by getPosition when no item has the requested package name.
         */
        private const val INVALID_POSITION = -1
        private const val TAG = "FloorPageActivity"
        /**
         * Page size passed to every onLoadData call, for both refresh and load-more.
         */
        private const val LOADING_LIMIT = 10
    }

    /**
     * Selects the theme, the header layout and the adapter: 5 gives the immersive header, 4 the
     * video list, 2 the big-image list.
     */
    @Autowired
    @JvmField
    var listFloorPageType: Int = -1

    @Autowired
    @JvmField
    var listPageName = ""

    /**
     * Sent as the first argument of onLoadData and as resourceId in the analytics entity.
     */
    @Autowired
    @JvmField
    var listResourceId = 1

    @Autowired
    @JvmField
    var subFrom = ""

    /**
     * -1 means no model; the load calls then send an empty string instead of the decimal id.
     */
    @Autowired
    @JvmField
    var modelId: Int = -1

    @Autowired
    @JvmField
    var modelType: Int = -1

    /**
     * Analytics entity from the previous page under the route key "param"; only its three ad
     * fields are copied into param.
     */
    @Autowired(name = "param")
    @JvmField
    var preParam: AnalyticsExposureClickEntity? = null

    @Autowired
    @JvmField
    var collectionId: Int = -1

    @Autowired
    @JvmField
    var modelContentName: String = ""

    @Autowired
    @JvmField
    var modelContentId: Int = -1

    @Autowired
    @JvmField
    var jumpContentType: Int = -1

    @Autowired
    @JvmField
    var jumpContentId: Int = -1


    private lateinit var binding: ActivityFloorBinding
    private lateinit var floorPageViewModel: FloorPageViewModel
    /**
     * Handed to each adapter constructor.
     */
    private val uiContext = Dispatchers.Main
    /**
     * Passed by reference to the adapter, so any change here is what the adapter reads, and every
     * change must be followed by a notify call.
     */
    private val floorDatas = ArrayList<Promotion>()
    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var param: AnalyticsExposureClickEntity
    private var playerManager: VideoPlayerManager? = null
    /**
     * -1 while nothing is playing; playVideo compares against it to ignore repeated auto-play of
     * the same row.
     */
    private var mPlayingPosition = -1
    /**
     * Weak so a recycled holder is not kept alive; once get() returns null, checkVideoSlide does
     * nothing.
     */
    private var mPlayerHolderRfs: WeakReference<FloorVideoAdapter.VideoHolder> =
        WeakReference(null)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTheme must run before the layout is inflated, or the immersion theme would not apply.
        adaptTheme()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_floor)
        floorPageViewModel = ViewModelProvider(this).get(FloorPageViewModel::class.java)
        // param is lateinit and the adapters built in initView receive it, so this call must come
        // first or access would throw.
        calculateAnalyticParam()
        initView()
        initData()
        initObserver()
        initPageDurationBean(TBAnalyticsBean("/post_list", "", null, null, "list_page"))
    }

    /**
     * Builds the exposure entity from the route fields, overlays the ad fields of preParam, and
     * records one page exposure for each onCreate.
     */
    private fun calculateAnalyticParam() {

        param = AnalyticsExposureClickEntity(
            "/game_list",
            subFrom = subFrom,
            resourceTabName = listPageName,
            resourceType = listFloorPageType
                ?: 0,
            resourceId = listResourceId.toLong(),
            pagePosition = getPagePositionByModelType(modelType),
            modelId = modelId,
            modelType = modelType,
            contentType = jumpContentType?:0,
            contentId = jumpContentId?:0,
            collectionId = collectionId?:0,
            modelContentId = modelContentId?:0,
            modelContentName = modelContentName
        )

        // When preParam is null the entity keeps its own ad field values.
        preParam?.let {
            param.adId = it.adId
            param.adContentId = it.adContentId
            param.adContentType = it.adContentType
        }

        BSAMAgentEventUtils.recordPageExposure(param)
    }

    private fun adaptTheme() {
        if (listFloorPageType == 5) {
            setTheme(R.style.ActivityImmersionTheme)
        }
    }

    /**
     * Picks the header variant and the adapter, wires refresh, load-more, retry and scroll
     * listeners, and creates the video player manager.
     */
    private fun initView() {
        if (listFloorPageType == 5) {
            binding.run {
                llTitle.visibility = View.GONE
                flHeader.visibility = View.VISIBLE
                ivBack.setOnClickListener { finish() }
            }
        } else {
            binding.run {
                tvTitle.text = listPageName
                btnUp.setOnClickListener { finish() }
            }
        }
        // Play taps from any adapter go to playVideo with autoPlay false, so the same-position
        // guard there never blocks a tap.
        val setOnClickListener = object : SetOnClickListener {

            override fun onPlayClickListener(
                holder: FloorVideoAdapter.VideoHolder,
                position: Int,
                url: String,
                pkg: String
            ) {
                playVideo(holder, url,position, pkg, autoPlay = false)
            }
        }

        when (listFloorPageType) {
            4 -> {
                // The unchecked cast lets one field hold any of the three adapters; casting back
                // inside run is needed to reach setOnClickListener.
                adapter = FloorVideoAdapter(this, floorDatas, uiContext, listFloorPageType, param) as RecyclerView.Adapter<RecyclerView.ViewHolder>
                adapter?.run {
                    (this as FloorVideoAdapter).setOnClickListener(setOnClickListener)
                }
                binding.recycler.addItemDecoration(SpacesItemDecoration(0, 12, 0, 0))
            }
            2 -> {
                adapter = FloorBigImgAdapter(this, floorDatas, uiContext, param) as RecyclerView.Adapter<RecyclerView.ViewHolder>
                adapter?.run {
                    (this as FloorBigImgAdapter).setOnClickListener(setOnClickListener)
                }
                binding.recycler.addItemDecoration(SpacesItemDecoration(0, 48, 0, 0))
            }
            else -> {
                adapter = FloorItemAdapter(this, floorDatas, uiContext, listFloorPageType, param) as RecyclerView.Adapter<RecyclerView.ViewHolder>
                adapter?.run {
                    (this as FloorItemAdapter).setOnClickListener(setOnClickListener)
                }
                binding.recycler.addItemDecoration(SpacesItemDecoration(0, 48, 0, 0))
            }
        }

        // Stable ids are the positions themselves, since each adapter's getItemId returns the
        // position.
        adapter?.setHasStableIds(true)

        layoutManager = LinearLayoutManager(this)

        binding.recycler.init(layoutManager, adapter)

        // Pull-to-refresh reloads the first page by the same path as the initial load.
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreData()
        }
        // Retry action of the loading view: shows the loading state again and reloads.
        binding.loadingView.init {
            binding.loadingView.showLoading()
            initData()
        }
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Dragging and settling only check whether the current video should stop; a
                    // new video is only chosen once scrolling is idle.
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        checkVideoSlide()
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        autoPlayVideo()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkVideoSlide()
            }
        })

        PlayerHelper.getInstance().initContext(applicationContext)
        // The manager keeps only weak references to this activity and to the page-level player
        // container.
        playerManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer))
        playerManager?.controller?.run {
            hideSmallWindowFullScreenBtn()
            // Stores the mute toggle under the key "video_volume_state" with the blankj SPUtils
            // store.
            setVoiceChangeListener(object : VideoPlayerController.VoiceChangeListener {
                override fun onVoiceChange(state: Boolean) {
                    val spUtils = SPUtils.getInstance()
                    spUtils.put("video_volume_state", state)
                }
            })
        }
    }


    /**
     * Releases any playing video before reloading, since the rows it belongs to are about to be
     * replaced. Differs from onLoadMoreData only in the third onLoadData argument, true here.
     */
    fun initData() {
        binding.loadingView.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loadingView))
        checkAndReleaseVideo()
        floorPageViewModel.onLoadData(listResourceId,LOADING_LIMIT,true,true,false, if(modelId==-1)"" else modelId.toString())
    }

    fun onLoadMoreData() {
        // Clears the no-more-data state first so a footer finished earlier can load again.
        binding.refreshLayout.setNoMoreData(false)
        floorPageViewModel.onLoadData(listResourceId,LOADING_LIMIT,false,true,false,if(modelId==-1)"" else modelId.toString())
    }

    fun initObserver() {


        // Both refresh and load-more results arrive here; uiState.isRefresh tells which one, and
        // the list is updated to match.
        floorPageViewModel.floorData.observe(this, Observer { uiState ->
            if (uiState.isSuccess) {
                if (uiState.isRefresh) {
                    binding.refreshLayout.finishRefresh(true)
                    // Clearing on refresh makes the new first page replace the old rows instead of
                    // adding to them.
                    floorDatas.clear()
                } else {
                    // An empty load-more page marks the end of data; a non-empty one just finishes
                    // the footer.
                    if (uiState.listData.size > 0) {
                        binding.refreshLayout.finishLoadMore(true)
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                floorDatas.addAll(uiState.listData)
                // Checked after appending, so a refresh that returns nothing shows the empty view,
                // while an empty load-more over existing rows keeps the content.
                if (floorDatas.isEmpty()) {
                    Log.i(TAG, "listData is empty")
                    binding.loadingView.showEmpty()
                } else {
                    Log.i(TAG, "listData change")
                    adapter?.notifyDataSetChanged()
                    binding.loadingView.showContent()
                    adapter?.notifyItemRangeInserted(floorDatas.size - uiState.listData.size, uiState.listData.size)
                }
            } else {
                if (uiState.isRefresh) {
                    Log.i(TAG, "refresh failed")
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    Log.i(TAG, "load more failed")
                    binding.refreshLayout.finishLoadMore(false)
                }
                // The error view covers the list only for a failed refresh or when nothing was
                // loaded yet; a failed load-more leaves existing rows on screen.
                if (uiState.isRefresh || floorDatas.isEmpty()) {
                    binding.loadingView.showNetError()
                }
                // The toast appears only when the failure is flagged as a network error.
                if (uiState.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loadingView))
            // Removing before posting means several quick results still schedule a single
            // auto-play, 1000 ms after the last one.
            binding.recycler.removeCallbacks(autoPlayAction)
            binding.recycler.postDelayed(autoPlayAction, 1000)
        })
        // The header image is loaded only from a successful refresh result with non-null
        // simpleData, and it is skipped while the activity is finishing.
        floorPageViewModel.rankPoolInfo.observe(this, Observer { uiState ->
            if (uiState.isSuccess) {
                if (uiState.isRefresh) {
                    Log.i(TAG, "loading header image")
                    uiState.simpleData?.run {
                        if (!this@FloorPageActivity.isFinishing) {
                            GlideApp.with(this@FloorPageActivity).load(verticalImgUrl)
                                .placeholder(R.drawable.ic_middle_img_corner_default)
                                .error(R.drawable.ic_big_img_corner_default)
                                .into(binding.ivHeaderImg)

                        }
                    }
                }
            }
        })
    }

    /**
     * Kept as one field so the same instance can be removed before each new post.
     */
    private val autoPlayAction: Runnable = object : Runnable {
        override fun run() {
            autoPlayVideo()
        }
    }

    /**
     * Releases the playing video when its holder's container is hidden or the holder's position is
     * outside the visible range; does nothing if nothing plays or the holder is gone.
     */
    private fun checkVideoSlide() {
        val playerHolder = mPlayerHolderRfs.get()
        if (playerManager?.isPlaying() == true && playerHolder != null) {
            if (playerHolder.videoContainerHidden() || !videoHolderVisible(playerHolder)) {
                checkAndReleaseVideo()
            }
        }
    }

    /**
     * Resetting mPlayingPosition means the next auto-play of the same row is not ignored as a
     * repeat.
     */
    private fun checkAndReleaseVideo() {
        playerManager?.checkAndReleaseVideo()
        mPlayingPosition = -1
    }

    /**
     * Only runs when the auto-play setting is on and nothing is playing. Scans visible positions
     * from first to last and plays the first VideoHolder whose video container is visible; for
     * visible rows 3 to 6 where row 3 is not a video holder and row 4 is one with its container
     * visible, row 4's first video plays. With an empty list both indices are -1, the single
     * lookup returns null, and nothing plays.
     */
    private fun autoPlayVideo() {
        if (SpUtils.autoPlayVideo()) {
            val videoHolder: FloorVideoAdapter.VideoHolder?
            if (playerManager?.isPlaying() == true) { // 视频正在播放中
                return
            }
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            val endIndex = layoutManager.findLastVisibleItemPosition()
            var vh: RecyclerView.ViewHolder?
            var findFirstCompletelyVisibleItemPosition = startIndex
            var former: FloorVideoAdapter.VideoHolder? = null
            while (findFirstCompletelyVisibleItemPosition <= endIndex) {
                vh = binding.recycler.findViewHolderForAdapterPosition(findFirstCompletelyVisibleItemPosition)
                if(vh is FloorVideoAdapter.VideoHolder){
                    if (vh.videoContainerVisible()) {
                        former = vh
                        break
                    }
                }
                findFirstCompletelyVisibleItemPosition++
            }
            videoHolder = former
            if (videoHolder != null) {
                val position = videoHolder.adapterPosition
                // The adapter position of the holder doubles as the index into floorDatas.
                val promotion: Promotion = floorDatas[position]
                playVideo(videoHolder, promotion.videos!![0].url.orEmpty(), position,promotion.pkgName, true)
            }
        }
    }

    /**
     * Inclusive range check, so a row that is only partly on screen still counts as visible.
     */
    private fun videoHolderVisible(holder: FloorVideoAdapter.VideoHolder): Boolean {
        val position = holder.adapterPosition
        val startIndex = layoutManager.findFirstVisibleItemPosition()
        val endIndex = layoutManager.findLastVisibleItemPosition()
        return startIndex <= position && endIndex >= position
    }

    /**
     * Records the holder and position before asking the manager to play, so checkVideoSlide and
     * the auto-play guard can find them; the mute state comes from SpUtils.volumeOff.
     */
    fun playVideo(holder: FloorVideoAdapter.VideoHolder, url: String, position: Int, pkg: String,autoPlay:Boolean) {
        if (autoPlay&&position == mPlayingPosition) { // 滑动引起,同一个视频
            return
        }
        mPlayerHolderRfs = WeakReference(holder)
        mPlayingPosition = position
        playerManager?.run {
            playVideoInViewHolder(holder, url, AgentEnv.routeSource, pkg, SpUtils.volumeOff())
        }
    }

    override fun onBackPressed() {
        // When the player manager reports it handled the press, the activity is not closed.
        if (playerManager?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }


    /**
     * Scans the whole list and keeps overwriting the result, so a duplicate package name yields
     * its last index; no match yields INVALID_POSITION.
     */
    fun getPosition(pkg: String): Int {
        var result = INVALID_POSITION
        floorDatas.forEachIndexed { index, promotion ->
            if (pkg == promotion.pkgName) result = index
        }
        return result
    }
    /**
     * Default list adapter: binds each Promotion through PromotionModel with the shared analytics
     * entity and click handler, then fills the category and size views for the page type.
     */
    class FloorItemAdapter(
        var context: Context,
        val floorDatas: ArrayList<Promotion>,
        val uiContext: CoroutineDispatcher,
        val floorPageType: Int,
        val param: AnalyticsExposureClickEntity
    ) : RecyclerView.Adapter<FloorItemAdapter.ItemHolder>() {

        private lateinit var listener: SetOnClickListener

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val itemHolder = DataBindingUtil.inflate<LayoutItemFloorBinding>(
                LayoutInflater.from(context),
                R.layout.layout_item_floor, parent, false
            )
            return ItemHolder(itemHolder)
        }

        override fun getItemCount(): Int {
            return floorDatas.size
        }

        override fun onBindViewHolder(itemHolder: ItemHolder, position: Int) {
            itemHolder.bind(floorDatas[position])
            ViewBindAdapter.setPromotionInfo(
                context,
                floorPageType,
                floorDatas[position],
                itemHolder.binding.tvCategory,
                itemHolder.binding.tvSize
            )
        }

        fun setOnClickListener(listener: SetOnClickListener) {
            this.listener = listener
        }


        inner class ItemHolder(var binding: LayoutItemFloorBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(promotion: Promotion) {
                binding.promotionModel = PromotionModel(promotion)
                binding.param = param
                binding.click = ClickAdapter.sharedInstance
                // Applies the bindings now rather than on the next frame, so the row has its final
                // content before RecyclerView measures it.
                binding.executePendingBindings()
            }
        }

        /**
         * The id is the position, so ids are stable only while rows keep their positions.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }

    /**
     * Video list adapter; each row carries its own player container and a play button that reports
     * back to the activity.
     */
    class FloorVideoAdapter(
        var context: Context,
        val floorDatas: ArrayList<Promotion>,
        val uiContext: CoroutineDispatcher,
        val floorPageType: Int,
        val param: AnalyticsExposureClickEntity
    ) : RecyclerView.Adapter<FloorVideoAdapter.VideoHolder>() {

        private lateinit var listener: SetOnClickListener

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
            val videoHolder = DataBindingUtil.inflate<LayoutFloorItemVideoBinding>(
                LayoutInflater.from(context),
                R.layout.layout_floor_item_video, parent, false
            )
            return VideoHolder(videoHolder)
        }

        override fun getItemCount(): Int {
            return floorDatas.size
        }

        override fun onBindViewHolder(videoHolder: VideoHolder, position: Int) {
            videoHolder.bind(floorDatas[position])
            ViewBindAdapter.setPromotionInfo(
                context,
                floorPageType,
                floorDatas[position],
                videoHolder.binding.tvReservations,
                videoHolder.binding.tvOnlineTime
            )
            videoHolder.binding.apply {
                // The position and first video URL are taken from the position captured when the
                // row was bound, not looked up again at tap time.
                ivPlay.setOnClickListener {
                    listener.onPlayClickListener(videoHolder, position, floorDatas[position].videos!![0].url.orEmpty(), floorDatas[position].pkgName)
                }
                // Stores the bind-time position on the button's tag for the click handler bound to
                // the row.
                button.tag = position
            }
        }

        fun setOnClickListener(listener: SetOnClickListener) {
            this.listener = listener
        }

        /**
         * As a BaseVideoViewHolder it supplies the container in which the player manager places
         * the video view for this row.
         */
        inner class VideoHolder(var binding: LayoutFloorItemVideoBinding) :
            RecyclerView.ViewHolder(binding.root), BaseVideoViewHolder {

            fun bind(promotion: Promotion) {
                binding.promotionModel = PromotionModel(promotion)

                binding.click = ClickAdapter.sharedInstance

                binding.param = param

                binding.executePendingBindings()

            }

            override fun getPlayContainer(): ViewGroup {
                return binding.playerContainer
            }
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }

    /**
     * Big-image list adapter; it has no page-type value and fills no promotion-info views, only
     * the bound model and the button tag.
     */
    class FloorBigImgAdapter(
        var context: Context,
        val floorDatas: ArrayList<Promotion>,
        val uiContext: CoroutineDispatcher,
        val param: AnalyticsExposureClickEntity
    ) : RecyclerView.Adapter<FloorBigImgAdapter.BigImgHolder>() {

        private lateinit var listener: SetOnClickListener

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BigImgHolder {
            val viewHolder = DataBindingUtil.inflate<LayoutHomeBigimgAboveiconLandBinding>(
                LayoutInflater.from(
                    context
                ), R.layout.layout_home_bigimg_aboveicon_land, parent, false
            )
            return BigImgHolder(viewHolder)
        }

        override fun getItemCount(): Int {
            return floorDatas.size
        }

        override fun onBindViewHolder(bigImgHolder: BigImgHolder, position: Int) {
            bigImgHolder.bind(floorDatas[position])
            bigImgHolder.binding.button.tag = position
        }

        fun setOnClickListener(listener: SetOnClickListener) {
            this.listener = listener
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class BigImgHolder(var binding: LayoutHomeBigimgAboveiconLandBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(promotion: Promotion) {
                binding.promotionModel = PromotionModel(promotion)
                binding.param = param
                binding.click = ClickAdapter.sharedInstance
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Callback through which a row's play button reaches the activity with the holder, position,
     * video URL and package name.
     */
    interface SetOnClickListener {

        fun onPlayClickListener(holder: FloorVideoAdapter.VideoHolder, position: Int, url: String, pkg: String)
    }

    /**
     * Stops and releases the video whenever the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        checkAndReleaseVideo()
    }

    /**
     * Rebuilds the manager on demand if it is null, for example after onDestroy cleared it; this
     * reads binding, so it must not run before setContentView.
     */
    override fun getPlayManager(): VideoPlayerManager {
        if(playerManager==null){
            playerManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer))
        }
        return playerManager!!
    }

    /**
     * Destroys the manager and clears the reference, so a later getPlayManager call would create a
     * fresh one.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerManager?.onDestroy()
        playerManager = null
    }
}
