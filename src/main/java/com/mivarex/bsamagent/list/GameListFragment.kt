/*
 * Shows one paged feed in a RecyclerView: module and banner rows loaded by feed id, or post rows
 * when the description argument marks a forum or follow tab. newInstance packs the settings into
 * arguments; onCreate reads them back, gets a fragment-scoped GameListViewModel and an
 * application-scoped MessageCenterViewModel, and builds the analytics entity that every row
 * delegate receives. initViews wraps the shared mutable items list in one MultiTypeAdapter,
 * registers delegate groups per data class, and wires pull-to-refresh, load-more and scroll-driven
 * video autoplay and release. LiveData observers append results to items and notify the adapter,
 * while EventBus handlers patch like, comment and follow state inside rows already in items. A
 * weak reference to the playing holder and its adapter position form the video state shared by
 * scroll callbacks, lifecycle callbacks and the player component listener.
 */
package com.mivarex.bsamagent.list

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.coreBannerJump
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostCircleFollowedResult
import com.mivarex.bsamagent.core.data.PostInfo
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.AllReadEvent
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.event.PostCommentAndReplyEvent
import com.mivarex.bsamagent.core.event.PostDataEvent
import com.mivarex.bsamagent.core.event.PostDeleteEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.data.SingleTitle
import com.mivarex.bsamagent.databinding.FragmentGameListBinding
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.mivarex.bsamagent.detail.ui.delegate.LoadMoreRegister
import com.mivarex.bsamagent.detail.ui.delegate.PostItemBannerPostDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemCircleListDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemOnePicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemPureTextDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemThreePicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemTwoPicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemUnreadMessageDelegate
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.mivarex.bsamagent.list.delegate.BigPictureBannerDelegate
import com.mivarex.bsamagent.list.delegate.CustomModularDelegate
import com.mivarex.bsamagent.list.delegate.GameItemBigPicIconAboveBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemBigPicPureBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemBigPicTitleAboveBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemForumPostDelegate
import com.mivarex.bsamagent.list.delegate.GameItemLargePicIconAboveBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemMiddlePicDelegate
import com.mivarex.bsamagent.list.delegate.GameItemTodayRemdDelegate
import com.mivarex.bsamagent.list.delegate.GameItemVideoDelegate
import com.mivarex.bsamagent.list.delegate.HotCirclrDelegate
import com.mivarex.bsamagent.list.delegate.ListDoubleTitleCenterDelegate
import com.mivarex.bsamagent.list.delegate.ListDoubleTitleLeftDelegate
import com.mivarex.bsamagent.list.delegate.ListHorizontalDelegate
import com.mivarex.bsamagent.list.delegate.ListVerticalDelegate
import com.mivarex.bsamagent.list.delegate.ListWithBigPicBgDelegate
import com.mivarex.bsamagent.list.delegate.MiddlePictureBannerDelegate
import com.mivarex.bsamagent.list.delegate.MultipleSmallPictureDelegate
import com.mivarex.bsamagent.list.delegate.ParentModuleDelegate
import com.mivarex.bsamagent.list.delegate.PicArticleDelegate
import com.mivarex.bsamagent.list.delegate.PostItemVideoDelegate
import com.mivarex.bsamagent.list.delegate.SingleTitleDelegate
import com.mivarex.bsamagent.list.delegate.SmallPictureBannerDelegate
import com.mivarex.bsamagent.list.delegate.SmallPictureListDelegate
import com.mivarex.bsamagent.list.model.GameListViewModel
import com.mivarex.bsamagent.list.view.GameListSpaceItemDecoration
import com.mivarex.bsamagent.util.DelegateDataUtil
import com.mivarex.bsamagent.util.RecyclerViewUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Arguments are optional: with none, feedId stays -1 and the strings stay empty, so the feed path
 * and the default empty-state text are used.
 */
class GameListFragment : Fragment() {

    companion object {
        /**
         * Marks that no row is playing; checkAndReleaseVideo resets mPlayingPosition to it and
         * goDetailPage rejects any negative position.
         */
        private const val INVALID_POSITION = -1
        /**
         * Page size for feed and post requests; loadPostSize grows by this amount per post page
         * whatever the page held, so after a refresh and two load-mores the next offset is 30.
         */
        private const val LOADING_LIMIT = 10
        private const val TAG = "GameListFragment"
        private const val HORIZONTAL_LIST_MINIMUM_COUNT = 6
        /**
         * Passed as the sort type in every loadPostData call.
         */
        private const val SORT_TYPE_SQUARE_SPECIFIED = 0

        /**
         * The keys written here must match those read in onCreate; calculateParams works on a
         * clone of params, so fields set there do not go back into the argument object.
         */
        fun newInstance(
            feedId: Int, tabName: String = "", subFrom: String = "",
            valuePage: String = "", sourceScene: Int = 0, pageThemeConfig: Boolean = false,
            description: String = "", modelId: Int = 0, params: AnalyticsExposureClickEntity? = null
        ): GameListFragment =
            GameListFragment().apply {
                arguments = Bundle().apply {
                    putInt("feed_id", feedId)
                    putString("tab_name", tabName)
                    putString("sub_from", subFrom)
                    putString("page_url", valuePage)
                    putInt("source_scene", sourceScene)
                    putBoolean("page_theme_config", pageThemeConfig)
                    putString("description", description)
                    putInt("model_id", modelId)
                    // A null params gives a null preParams in onCreate, and calculateParams then
                    // starts from an empty entity.
                    putParcelable("analytics_params", params)
                }
            }
    }

    /**
     * Assigned in onCreateView; setRefreshModel checks isInitialized because it may run before the
     * view exists, but refreshDate and initData assume it is set.
     */
    lateinit var binding: FragmentGameListBinding
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Passed to loadPostData; nothing in this class assigns it.
     */
    var businessType: Int = 0
    /**
     * Read as the offset in onLoadMoreData; code in this class never changes it.
     */
    var loadSize = 0
    /**
     * Count of rows inserted ahead of the requested position, currently the unread-message row at
     * index 0; added to listIndex when the followed-circle row is inserted and reset to 0 on each
     * reload.
     */
    private var circleIndexChange = 0

    /**
     * Sent to onDownloadData and written into params as the collection id.
     */
    var feedId: Int = -1
    private var tabName: String = ""
    private var subFrom: String = ""
    private var valuePage: String = ""
    private var sourceScene: Int = -1
    /**
     * "forum" or "follow" switches the fragment to the post feed and its empty-state text; any
     * other value uses the module feed.
     */
    private var description: String = ""

    //游戏分类id
    var categoryId: Int = 0
    /**
     * Handed to every post delegate.
     */
    private var modelId = 0

    /**
     * The one list the adapter renders; every insert or removal here is followed by a matching
     * notify call on the main thread.
     */
    val items = ArrayList<Any>()
    lateinit var adapter: MultiTypeAdapter
    /**
     * Offset for the next post page, reset to LOADING_LIMIT when a post refresh succeeds.
     */
    private var loadPostSize = 0
    lateinit var model: GameListViewModel
    /**
     * Scoped to the application so the unread counts it holds are shared beyond this fragment.
     */
    private lateinit var messageModel: MessageCenterViewModel

    /**
     * Set only inside initViews when an activity is present, so initData checks isInitialized
     * before clearing its cached selection.
     */
    private lateinit var parentModuleDelegate: ParentModuleDelegate
    /**
     * Bridges load-more inside a followed-circle row to the view model; the answer returns through
     * the followedListResult observer, which calls onLoadMoreValue with the filled request.
     */
    private var loadMoreRegister: LoadMoreRegister? = null
    /**
     * The entity passed in the arguments; only calculateParams reads it.
     */
    private var preParams: AnalyticsExposureClickEntity? = null
    /**
     * Shared by every delegate; click and exposure code clones it before setting per-item fields
     * so the shared copy keeps only page-level values.
     */
    private lateinit var params: AnalyticsExposureClickEntity
    /**
     * onResume loads the first page only while this is false; an account change on /discovery or a
     * deleted post clears it so the next resume reloads.
     */
    private var isDataInitialized = false
    // The results last applied to items. A recreated view's observers get them again, while
    // items still holds their rows.
    private var lastGameList: Any? = null
    private var lastPostList: Any? = null
    /**
     * Set true by refreshDate and false by a pull refresh.
     */
    var isParenTop = false
    /**
     * Picks the transparent loading layout and white text when true, black text otherwise; copied
     * into each post row's pageConfig as it arrives.
     */
    var pageThemeConfigTag: Boolean = false
    /**
     * The view whose bottom margin resetLoadingTopMargin changes; assigned from outside.
     */
    var loadLayout: View? = null

    private var loadingParams: FrameLayout.LayoutParams? = null

    fun getLoadingParams(): FrameLayout.LayoutParams? {
        return loadingParams
    }

    fun setLoadingParams(params: FrameLayout.LayoutParams?) {
        loadingParams = params
    }

    /**
     * The elvis branch runs only when there are no arguments, leaving every field but feedId at
     * its initial value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        arguments?.let {
            feedId = it.getInt("feed_id", -1)
            tabName = it.getString("tab_name", "")
            subFrom = it.getString("sub_from", "")
            valuePage = it.getString("page_url", "")
            sourceScene = it.getInt("source_scene", -1)
            pageThemeConfigTag = it.getBoolean("page_theme_config", false)
            description = it.getString("description", "")
            modelId = it.getInt("model_id", 0)
            preParams = it.getParcelable("analytics_params")
        } ?: let {
            feedId = -1
        }
        // Scoped to this fragment, so its LiveData keeps the last result across view recreation;
        // the observers below compare against that result.
        model = ViewModelProvider(this).get(GameListViewModel::class.java)

        // The cast requires the Application to implement ViewModelStoreOwner, otherwise it throws
        // ClassCastException.
        messageModel = ViewModelProvider(requireActivity().application as ViewModelStoreOwner).get(
            MessageCenterViewModel::class.java
        )
        // Runs after the argument fields are set because it copies them into params.
        calculateParams()
    }

    /**
     * Set by onPause when it paused a playing video; the next onResume consumes it to resume
     * playback instead of starting autoplay.
     */
    private var resumePlay = false

    //上一次播放的 video holder，仅继承自BaseVideoViewHolder
    private var mPlayerHolderRfs = WeakReference<BaseVideoViewHolder>(null)
    /**
     * Adapter position of the row that owns the playing video; for a parent-module row it is the
     * row, not the child.
     */
    private var mPlayingPosition = INVALID_POSITION

    /**
     * Builds params from a clone of preParams or a new entity, then overwrites page url,
     * collection id, sub-from, tab name and source scene from the fragment's arguments.
     */
    private fun calculateParams() {
        params = if (preParams != null) {
            preParams!!.clone() as AnalyticsExposureClickEntity
        } else {
            AnalyticsExposureClickEntity()
        }
        params.apply {
            pageUrl = this@GameListFragment.valuePage
            collectionId = this@GameListFragment.feedId
            this.subFrom = this@GameListFragment.subFrom
            this.tabName = this@GameListFragment.tabName
            this.sourceScene = this@GameListFragment.sourceScene
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = FragmentGameListBinding.inflate(inflater, container, false)
        // Needs params from onCreate, since each delegate is built with it.
        initViews()
        return binding.root
    }

    /**
     * A holder already collected, or one whose play container is not visible, counts as not
     * playing.
     */
    private fun holderPlaying(): Boolean {
        val holder = mPlayerHolderRfs.get()
        return holder != null && holder.playContainer.visibility == View.VISIBLE
    }

    /**
     * Registered in onActivityCreated and removed in onDestroyView; touches on the player and taps
     * on its small control both open the detail page.
     */
    private val SIMPLE_PLAYER_COMP_LISTENER =
        object : VideoPlayerManager.PlayerComponentListener {
            override fun onPlayViewTouch() {
                goDetailPage()
            }

            override fun onSmallControlClick() {
                goDetailPage()
            }

            private fun goDetailPage() {
                // Ignores taps while the fragment is not resumed and visible, or when
                // mPlayingPosition no longer indexes items, for example after a refresh cleared
                // them.
                if (!isResumed || !isVisible ||
                    mPlayingPosition < 0 || mPlayingPosition >= items.size
                ) {
                    return
                }
                val item = items[mPlayingPosition]
                // handle video banner click
                if (holderPlaying() && item is Banner) {
                    val video = item as Banner
                    if (video.superType == 33) {
                        // A clone, so the position fields set for this jump stay out of the shared
                        // params.
                        val params = params.clone() as AnalyticsExposureClickEntity
                        params.pagePosition = getPagePositionByModelType(video.superType)
                        params.posIndex = mPlayingPosition
                        val act = activity
                        if (act is IVideoActivity) {
                            val vpm = act.playManager
                            // Passes the banner together with the player's current position and
                            // window index.
                            coreBannerJump(
                                video, params, vpm.getPlayingPosition(),
                                vpm.getWindowIndex()
                            )
                        }
                    }
                }
                // handle parent module with video child click
                if (item is Home) {
                    // For this model type the video belongs to a child of the row, and the child
                    // data is read from the holder only when it is a parent-module holder.
                    if (item.modelType == 32) {
                        val params = params.clone() as AnalyticsExposureClickEntity
                        params.parentModuleFlag = true
                        params.parentModuleName = (items[mPlayingPosition] as Home).name
                        params.parentModuleId = (items[mPlayingPosition] as Home).id
                        params.posIndex = mPlayingPosition
                        var select: Any? = null
                        val holder = mPlayerHolderRfs.get()
                        if (holder is ParentModuleDelegate.ItemParentModuleViewHolder) {
                            select = holder.getPlayingVideoData()
                        }
                        params.pagePosition = getPagePositionByModelType(item.modelType)
                        if (select != null && select is Banner) {
                            val act = activity
                            if (select.superType == 33 && act is IVideoActivity) {
                                val vpm = act.playManager
                                coreBannerJump(
                                    select, params, vpm.getPlayingPosition(),
                                    vpm.getWindowIndex()
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * Each registration made here is undone in onDestroyView, which keeps EventBus from seeing a
     * second register for the same fragment when a new view is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
        val act = activity
        if (act is IVideoActivity) {
            act.playManager
                .addPlayerComponentListener(SIMPLE_PLAYER_COMP_LISTENER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are added again for each new view and
        // receive the LiveData's latest value at once.
        initDataObservers()
    }

    private fun initViews() {
        // The adapter holds this same list instance, so changes to items show after a notify call.
        adapter = MultiTypeAdapter(items)

        // Parent-module holders play a child at the given position themselves and record the row;
        // other holders go through playVideo with autoPlay false, which skips its same-position
        // check.
        val listener: VideoPlayListener = object : VideoPlayListener {
            override fun onPlay(
                holder: BaseVideoViewHolder, position: Int,
                videoUrl: String, pkgName: String
            ) {
                if (holder is ParentModuleDelegate.ItemParentModuleViewHolder) {
                    mPlayerHolderRfs = WeakReference(holder)
                    mPlayingPosition = holder.adapterPosition
                    holder.playVideoWithPosition(position, videoUrl, pkgName)
                } else {
                    playVideo(holder, position, videoUrl, pkgName, false)
                }
            }
        }
        // Asks for 10 posts from loaderIndex with refresh false, so the answer reaches the
        // non-refresh branch of the followedListResult observer.
        loadMoreRegister = object : LoadMoreRegister() {
            override fun onLoadMore(loadMoreRequest: LoadMoreRegister.LoadMoreRequest) {
                model.loadCircleFollowedData(
                    false, loadMoreRequest.loaderIndex, 10,
                    loadMoreRequest
                )
            }
        }
        // Without an activity no delegate is registered and parentModuleDelegate stays
        // uninitialized.
        activity?.let { it ->
            adapter.register(
                UnreadMessageCount::class.java,
                PostItemUnreadMessageDelegate(it, subFrom!!)
            )

            // These rows are inserted by the followedListResult observer.
            adapter.register(
                PostCircleFollowedResult::class.java,
                PostItemCircleListDelegate(it, params, loadMoreRegister!!)
            )

            // One data class, four layouts: PostItemDelegateResolver returns a delegate class for
            // each post, so the layout is chosen per item.
            adapter.register(PostWithUserWithGame::class.java).to(
                PostItemPureTextDelegate(
                    it,
                    subFrom!!,
                    modelId,
                    false,
                    0,
                    valuePage!!,
                    params
                ), PostItemOnePicDelegate(
                    it, listener, subFrom!!,
                    modelId, false, 0,
                    valuePage!!, params
                ), PostItemTwoPicDelegate(
                    it,
                    subFrom!!,
                    modelId,
                    false,
                    0,
                    valuePage!!,
                    params
                ), PostItemThreePicDelegate(
                    it,
                    subFrom!!,
                    modelId,
                    false,
                    0,
                    valuePage!!,
                    params
                ),
            ).withKotlinClassLinker(PostItemDelegateResolver)

            // Eleven delegates share the Banner class and BannerItemDelegateResolver picks one per
            // item; those that can play video get the shared play listener.
            adapter.register(Banner::class.java).to(
                ListVerticalDelegate(it, params),
                GameItemVideoDelegate(it, params, listener),
                GameItemMiddlePicDelegate(
                    it, params
                ),
                GameItemBigPicPureBannerDelegate(
                    params
                ),
                GameItemBigPicTitleAboveBannerDelegate(
                    it, params
                ),
                GameItemBigPicIconAboveBannerDelegate(
                    it, params
                ),
                GameItemLargePicIconAboveBannerDelegate(
                    it, params
                ),
                GameItemTodayRemdDelegate(it, params),
                GameItemForumPostDelegate(it, params),
                PicArticleDelegate(it, listener, params),
                PostItemVideoDelegate(it, params, listener)
            ).withKotlinClassLinker(BannerItemDelegateResolver)

            adapter.register(
                SingleTitle::class.java,
                SingleTitleDelegate(params)
            )
            // Kept in a field so the same instance is registered below and initData can clear its
            // cached selection.
            parentModuleDelegate = ParentModuleDelegate(it, params, listener)
            // Thirteen delegates share the Home class and ListItemDelegateSelector picks one per
            // item.
            adapter.register(
                Home::class.java
            ).to(
                ListDoubleTitleLeftDelegate(it, params),
                ListHorizontalDelegate(it, params),
                ListDoubleTitleCenterDelegate(
                    it, params
                ),
                ListWithBigPicBgDelegate(it, params),
                MiddlePictureBannerDelegate(
                    it, params
                ),
                SmallPictureBannerDelegate(it, params),
                BigPictureBannerDelegate(it, params),
                SmallPictureListDelegate(it, params),
                HotCirclrDelegate(it, params),
                PostItemBannerPostDelegate(
                    false, ContextCompat.getColor(
                        it, R.color.black
                    ), params
                ),
                CustomModularDelegate(it, params),
                MultipleSmallPictureDelegate(it, params),
                parentModuleDelegate as ParentModuleDelegate
            ).withKotlinClassLinker(ListItemDelegateSelector)
        }
        // Lays out half a screen height beyond the viewport, so holders for nearby rows exist
        // before they scroll in; on a 2000 px tall screen that is 1000 px.
        layoutManager = object : LinearLayoutManager(getContext()) {
            override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
                return ScreenUtils.getScreenHeight() / 2
            }
        }
        binding.recycler.layoutManager = layoutManager
        // Clears existing decorations first so exactly one spacing decoration is attached.
        RecyclerViewUtils.clearItemDecorations(binding.recycler)
        binding.recycler.addItemDecoration(
            GameListSpaceItemDecoration().apply {
                setLineWidth(SizeUtils.dp2px(0.73f))
                setLineColor(Color.parseColor("#1A000000"))
            }
        )
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // The callback reports per row whether it counts as visible; only visible rows go to
        // exposure analytics.
        binding.recycler.setAdapter(adapter) { visibleToUse, index ->
            if (visibleToUse) {
                homeAnalytics(index)
            }
        }

        // isFirst false keeps the full-screen loading view hidden, since the refresh header
        // already shows progress.
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isParenTop = false
                initData(isFirst = false)
            }
        })
        // Applies a value setRefreshModel may have stored before the view existed.
        binding.refreshLayout.setEnableRefresh(enableRefresh)

        // This listener always requests the next page of the feed path through onLoadMoreData; the
        // post path has its own onLoadMorePostData.
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onLoadMoreData()
            }
        })
        var tipsTextId = 0  //提示文本
        var tipsImgId = 0 //提示图片
        // Picked once per view; a forum tab is checked before a follow tab, then the /discovery
        // page, then the default.
        when {
            isForumTab() -> {
                tipsImgId = R.drawable.no_post_for_user
                tipsTextId = R.string.no_posts_have_posted_yet
            }
            isFollowTab() -> {
                tipsImgId = R.drawable.no_follow_in_post_port
                tipsTextId = R.string.no_followers_yet
            }
            valuePage == "/discovery" -> {
                tipsImgId = R.drawable.no_post_in_game_forum
                tipsTextId = R.string.bt_the_first_to_post
            }
            else -> {
                tipsImgId = R.drawable.img_empty
                tipsTextId = R.string.data_empty_try_later
            }
        }
        // The retry action reloads with isFirst true, so the loading view shows again.
        binding.loading.init(
            emptyImage = tipsImgId, emptyText = getString(tipsTextId)
        ) { initData(true) }

        // Only the themed branch swaps the loading layout here; initData sets the layout for both
        // cases before each load.
        if (pageThemeConfigTag) {
            binding.loading.setLoading(R.layout.layout_loading_transparent)
            binding.loading.setTextColor(requireContext().getColor(R.color.white_80FFFFFF))
            binding.cfFoot.setAccentColor(requireContext().getColor(R.color.white_80FFFFFF))
        } else {
            binding.loading.setTextColor(requireContext().getColor(R.color.black_999999))
            binding.cfFoot.setAccentColor(requireContext().getColor(R.color.black_999999))
        }

        // Every scroll step checks whether the playing video left the screen; autoplay is tried
        // only once scrolling stops.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int, dy: Int
            ) {
                checkVideoSlide()
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        autoPlayVideo()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        checkVideoSlide()
                    }
                }
            }
        })
        // The login panel is hidden by the post observer on the follow tab once data arrives.
        binding.btnLoginNow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@GameListFragment.getContext()?.let {
                    model.login(
                        it, valuePage
                    )
                }
            }
        })
    }

    /**
     * Skips indexes outside items, which can happen when the list changed after the visibility
     * callback was queued.
     */
    private fun homeAnalytics(index: Int) {
        if (!items.isEmpty() && items.size > index) {
            val item = items[index]
            addPoint(index, item)
        }
    }

    /**
     * 打点
     * @param item
     *            对象
     */
    private fun addPoint(index: Int, item: Any) {
        if (item is Home) {
            val home = item
            // A Home without banners reports nothing.
            val banners = home.banners ?: return
            when (home.modelType) {
                1 -> {
                    for (i in 0 until banners.size) {
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                21 -> {
                    for (i in 0 until banners.size) {
                        // The break at 1 leaves only index 0 reported.
                        if (i == 1) break
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                19 -> {
                    // Data source 2 sends one extra row-level exposure, with location 1 on /home
                    // and 2 elsewhere.
                    if (home.dataSource == 2) {
                        val location = if (valuePage == "/home") 1 else 2
                        TencentAnalytics.onTecentExposureOrClick(
                            1,
                            location, 0, "", 0, 305, 0
                        )
                    }
                    for (i in 0 until banners.size) {
                        // Stops after indexes 0 to 3.
                        if (i == 4) break
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                4 -> {
                    for (i in 0 until banners.size) {
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                32 -> {
                    for (i in 0 until banners.size) {
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                9, 10 -> {
                    for (i in 0 until banners.size) {
                        // Stops after indexes 0 to 4.
                        if (i == 5) break
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                24 -> {
                    for (i in 0 until banners.size) {
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                25 -> {
                    for (i in 0 until banners.size) {
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                27 -> {
                    for (i in 0 until banners.size) {
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                28 -> {
                    for (i in 0 until banners.size) {
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
                else -> {
                    for (i in 0 until banners.size) {
                        pushPoint(i, banners[i], home.dataSource)
                    }
                }
            }
        }
        // Reports at the row's own index with the banner's super data source as scene id.
        if (item is Banner) {
            if (item.jumpType == 11 || item.jumpType == 17) {
                BSAMAgentEventUtils.reportPostContentExposure(params, item)
            }
            pushPoint(index, item, item.superDataSource)
        }
        if (item is PostWithUserWithGame) {
            BSAMAgentEventUtils.reportPostContentExposure(params, item)
            val game = item.gameInfo?.firstOrNull()
            // This local clone shadows the shared params; posIndex is one-based, so row 0 reports
            // 1.
            val params = params.clone() as AnalyticsExposureClickEntity
            params.posIndex = index + 1

            params.reqId = item.xTraceId ?: ""
            params.contentId = item.id
            // The same post id, widened to Long for the resource id field.
            params.resourceId = item.id.toLong()
            params.packageName = game?.pkgName ?: ""
            params.appName = game?.appName ?: ""
            ArsenalEventUtils.recordContentExposure(params)
        }
    }

    /**
     * 效率打点
     * @param position
     * banner位置数
     * @param banner
     * banner数据
     * @param sceneId
     * 数据来源
     */
    private fun pushPoint(position: Int, banner: Banner, sceneId: Int) {
        val postion = position + 1
        val map = ArsenalEventUtils.entity2map(params)
        map["model_name"] = banner.superName
        map["model_type"] = banner.superType
        map["content_type"] = banner.jumpType
        // A feed id of 0 is sent as an empty string.
        map["content_id"] = if (banner.feedId == 0) "" else banner.feedId.toString()
        map["page_url"] = valuePage
        map["tab_name"] = tabName
        map["action"] = 1
        map["package"] = banner.appInfo?.pkgname ?: ""
        // Collection fields are added only on the /collection page, reusing feedId and tabName.
        if (valuePage == "/collection") {
            map["collection_id"] = feedId
            map["collection_name"] = tabName
        }
        map["module_type"] = banner.superType
        map["module_id"] = banner.superModelId
        map["module_name"] = banner.superName
        map["resource_id"] = banner.id
        map["pos_index"] = postion
        map["req_id"] = banner.xTraceId ?: ""
        map["package_name"] = banner.appInfo?.pkgname ?: ""
        map["app_name"] = banner.appInfo?.appName ?: ""
        map["is_subscribe"] = banner.appInfo?.isSubscribeState ?: false
        map["is_beta_test"] = banner.appInfo?.isBetaState ?: false
        map["app_version_code"] = banner.appInfo?.versionCode ?: -1
        map["app_version_name"] = banner.appInfo?.versionName ?: ""
        // Sent as -1 when the app info or its size is missing.
        map["file_size"] = banner.appInfo?.size?.toLong() ?: -1L
        map["jump_type"]=banner.jumpType // 游戏跳转内容类型
        val mapFilter = BSAMAgentEventUtils.filterEffectiveMap(map)
        VerticalAnalytics.onEvent(1770004, mapFilter)
        ArsenalAnalytics.onEvent(1700027, mapFilter)
        // Same location rule as addPoint: 1 on /home, 2 elsewhere.
        if (sceneId == 2) {
            val location = if (valuePage == "/home") 1 else 2
            TencentAnalytics.onTecentExposureOrClick(
                1,
                location, 0, banner.reportId.toString(), 0, banner.superSence, sourceScene
            )
        }
    }

    /**
     * Scales the loading view's bottom margin from 300 px down to 0 as offset goes from 0 to 1;
     * offset 0.5 gives 150. The layout params must be FrameLayout.LayoutParams or the cast throws.
     */
    fun resetLoadingTopMargin(offset: Float) {
        if (loadLayout != null) {
            loadingParams = loadLayout?.layoutParams as FrameLayout.LayoutParams
            if (offset == 1.0f) {
                loadingParams!!.bottomMargin = 0
            } else {
                loadingParams!!.bottomMargin = 300 - (300 * offset).toInt()
            }
            loadLayout?.layoutParams = loadingParams
        }
    }

    /**
     * Remembers the refresh setting for a view created later.
     */
    private var enableRefresh: Boolean = true

    /**
     * isTop true turns pull-to-refresh off; the stored value is applied when the view is created.
     */
    fun setRefreshModel(isTop: Boolean) {
        enableRefresh = !isTop
        if (this::binding.isInitialized) {
            binding.refreshLayout.setEnableRefresh(!isTop)
        }
    }

    /**
     * Reopens load-more that an earlier empty page closed, then reloads without the full-screen
     * loading view; requires the view to exist.
     */
    fun refreshDate() {
        isParenTop = true
        binding.refreshLayout.setNoMoreData(false)
        initData(isFirst = false)
    }

    /**
     * Three result streams drive items: unread counts (forum tab only), post pages, and
     * followed-circle results; feed results go through GameListDataObserver.
     */
    private fun initDataObservers() {
        if (isForumTab()) {
            messageModel.unreadMessageCount.observe(
                viewLifecycleOwner,
                Observer { data ->
                    if (data?.isSuccess == true && data.simpleData != null) {
                        resetUnreadMessageCountItemData(data.simpleData)
                    } else {
                        resetUnreadMessageCountItemData(null)
                    }
                })
        }

        model.postList.observe(viewLifecycleOwner,
            Observer<ListDataUiState<PostWithUserWithGame>> { uiState ->
                if (uiState === lastPostList) return@Observer
                lastPostList = uiState
                // On the follow tab, arriving data shows the content container and hides the login
                // panel.
                if (isFollowTab()) {
                    binding.loading.visibility = View.VISIBLE
                    binding.clLogin.visibility = View.GONE
                }
                // Update the list when the data has successfully been loaded
                if (uiState.isSuccess) {
                    // Stamps the current theme on each post before it is shown.
                    for (item in uiState.listData) {
                        item.pageConfig = pageThemeConfigTag
                    }
                    // Appends even on refresh; initData has already cleared items before
                    // requesting the first page.
                    items.addAll(uiState.listData)
                    // Checks the whole list, so an empty later page leaves earlier rows shown.
                    if (items.isEmpty()) {
                        binding.loading.showEmpty()
                    } else {
                        binding.loading.showContent()
                        if (uiState.isRefresh) {
                            adapter.notifyDataSetChanged()
                        } else {
                            // The new rows sit at the tail: with 20 rows before and 10 added, the
                            // range starts at 20 with count 10.
                            adapter.notifyItemRangeInserted(
                                items.size - uiState.listData.size,
                                uiState.listData.size
                            )
                        }
                    }
                    if (uiState.isRefresh) {
                        // The next post request starts after the first page.
                        loadPostSize = LOADING_LIMIT
                        binding.refreshLayout.finishRefresh(true)
                        if (uiState.listData.size == 0) {
                            binding.refreshLayout.setNoMoreData(true)
                        }
                    } else {
                        // The offset grows by a full page even when the page was shorter.
                        loadPostSize += LOADING_LIMIT
                        if (uiState.listData.size == 0) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                        }
                    }
                } else {
                    // A failed refresh shows the network-error view; a failed load-more only marks
                    // the footer as failed and keeps the rows.
                    if (uiState.isRefresh) {
                        binding.loading.showNetError()
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                    ToastUtils.showShort(com.mivarex.bsamagent.detail.R.string.network_error_tips)
                    uiState.exception.printStackTrace()
                }
                // Stops the loading animation on both success and failure.
                AnimationUtil.stopLoadingAnimation(
                    binding.loading
                        .findViewById<View>(com.mivarex.bsamagent.detail.R.id.load_image)
                )
            }
        )

        // A refresh result inserts one followed-circle row when it has posts; a load-more result
        // fills the request object and hands it back to the circle row through onLoadMoreValue.
        model.followedListResult.observe(viewLifecycleOwner, Observer { uiState ->
            if (uiState == null) return@Observer
            if (uiState.isRefresh) {
                if (uiState.isSuccess && uiState.simpleData != null
                    && !uiState.simpleData!!.posts.isNullOrEmpty()
                ) {
                    val loadMoreRequest =
                        uiState.requestData as? LoadMoreRegister.LoadMoreRequest
                    val listIndex = loadMoreRequest?.listIndex ?: 0
                    // Shifted by circleIndexChange: listIndex 2 with the unread row present goes
                    // to index 3. The index must not exceed items.size or add throws.
                    items.add(listIndex + circleIndexChange, uiState.simpleData!!)
                    adapter.notifyDataSetChanged()
                }
            } else {
                val loadMoreRequest =
                    uiState.requestData as? LoadMoreRegister.LoadMoreRequest
                if (loadMoreRequest != null) {
                    if (uiState.isSuccess) {
                        loadMoreRequest.loadData = uiState.simpleData?.posts
                        // Load-more ends when the server reports no more data; a failure sets
                        // loadMoreError instead.
                        loadMoreRequest.loadMoreEnd = !uiState.hasMore
                    } else {
                        loadMoreRequest.loadMoreError = true
                    }
                    // findViewByPosition returns null when that row is not laid out.
                    loadMoreRequest.itemView = layoutManager.findViewByPosition(loadMoreRequest.listIndex)
                    loadMoreRegister?.onLoadMoreValue?.invoke(loadMoreRequest)
                }
            }
        })
        // Feed results are handled by GameListDataObserver, which is given this fragment.
        val gameListObserver = GameListDataObserver(this)
        model.liveGameList.observe(viewLifecycleOwner, Observer { state ->
            // A refresh is applied again: it rebuilds items and sets the new view's listeners.
            if (state.isRefresh || state !== lastGameList) gameListObserver.onChanged(state)
            // Recorded even when the state was not applied, so a later identical replay is
            // recognised.
            lastGameList = state
        })
    }

    /**
     * Public check used outside this class as well as for choosing the post feed.
     */
    fun isFollowTab(): Boolean =
        TextUtils.equals(description, "follow")

    private fun isForumTab(): Boolean =
        TextUtils.equals(description, "forum")

    /**
     * Keeps at most one unread-message row at index 0: removes any existing one, then inserts the
     * new counts only if comment plus like messages exceed 0, updating circleIndexChange on each
     * step. Counts of 2 comments and 0 likes insert a row; 0 and 0 leave it removed.
     */
    private fun resetUnreadMessageCountItemData(unreadMessageCount: UnreadMessageCount?) {
        if (!isForumTab()) return
        var oldUnreadMessageCountItem = false
        if (items.firstOrNull() is UnreadMessageCount) {
            items.removeAt(0)
            oldUnreadMessageCountItem = true
            circleIndexChange -= 1
        }

        // Null data or a zero total ends with the row removed and a full refresh of the adapter.
        if (unreadMessageCount == null || unreadMessageCount.commentMessageNum +
            unreadMessageCount.likeMessageNum == 0
        ) {
            adapter.notifyDataSetChanged()
            return
        }

        if (unreadMessageCount.commentMessageNum + unreadMessageCount.likeMessageNum > 0) {
            items.add(
                0,
                unreadMessageCount
            )
            circleIndexChange += 1
            // Replacing an existing row only rebinds index 0; a new row is inserted and the list
            // scrolls to the top so it is seen.
            if (oldUnreadMessageCountItem) {
                adapter.notifyItemChanged(0)
            } else {
                adapter.notifyItemInserted(0)
                adapter.notifyDataSetChanged()
                layoutManager.scrollToPosition(0)
            }
        }
    }

    /**
     * Clears the parent-module selection cache, reapplies the themed loading layout, then clears
     * items and requests the first page of the feed or post path.
     */
    private fun initData(isFirst: Boolean) {
        if (this::parentModuleDelegate.isInitialized) {
            parentModuleDelegate.clearCacheSelectItem()
        }
        if (pageThemeConfigTag) {
            binding.loading.setLoading(R.layout.layout_loading_transparent)
            binding.loading.setTextColor(requireContext().getColor(R.color.white_80FFFFFF))
            binding.cfFoot.setAccentColor(requireContext().getColor(R.color.white_80FFFFFF))
        } else {
            binding.loading.setLoading(R.layout.layout_loading)
            binding.loading.setTextColor(requireContext().getColor(R.color.black_999999))
            binding.cfFoot.setAccentColor(requireContext().getColor(R.color.black_999999))
        }
        // Skipped when the fragment is detached and has no context.
        this.getContext()?.let {
            // Runs on the main thread inside lifecycleScope, so it is cancelled if the fragment is
            // destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                if (isFirst) {
                    binding.loading.showLoading()
                }
                // 刷新时清空已有数据
                items.clear()
                // The unread row went out with items, so the circle offset starts again at 0.
                circleIndexChange = 0
                adapter.notifyDataSetChanged()
                // Forum and follow tabs load posts from offset 0; every other page loads the feed
                // by feedId.
                if (isForumTab() || isFollowTab()) {
                    model.loadPostData(
                        true,
                        0,
                        LOADING_LIMIT,
                        businessType,
                        SORT_TYPE_SQUARE_SPECIFIED, categoryId
                    )
                } else {
                    model.onDownloadData(true, 0, LOADING_LIMIT, feedId)
                }
            }
        }
    }

    /**
     * Starts playback through DelegateDataUtil and records the holder and position it reports;
     * needs the activity to implement IVideoActivity.
     */
    fun playVideo(
        holder: BaseVideoViewHolder,
        position: Int,
        videoUrl: String,
        pkg: String,
        autoPlay: Boolean
    ) {
        // An autoplay request for the row already playing is dropped, so the video does not
        // restart.
        if (autoPlay && position == mPlayingPosition) return
        val activity = activity
        if (activity !is IVideoActivity) {
            Log.i(TAG, "play video failed, activity not implement required interface")
            return
        }

        DelegateDataUtil.playItemVideo(
            activity,
            holder,
            position,
            videoUrl,
            valuePage,
            pkg
        ) { h, p ->
            mPlayerHolderRfs = WeakReference(h)
            mPlayingPosition = p
        }
    }

    /**
     * Releases any visible playing video, then asks for the next feed page at loadSize.
     */
    private fun onLoadMoreData() {
        checkAndReleaseVideo()

        model.onDownloadData(false, loadSize, LOADING_LIMIT, feedId)
    }

    /**
     * Same release step, then the next post page at loadPostSize.
     */
    internal fun onLoadMorePostData() {
        checkAndReleaseVideo()

        model.loadPostData(
            false,
            loadPostSize,
            LOADING_LIMIT,
            businessType,
            SORT_TYPE_SQUARE_SPECIFIED, categoryId
        )
    }

    /**
     * The first resume loads data; later resumes either continue a video paused by onPause or try
     * autoplay.
     */
    override fun onResume() {
        super.onResume()
        if (!isDataInitialized) {
            initData(isFirst = true)
            isDataInitialized = true
        }
        if (resumePlay) {
            val act = activity
            if (act is IVideoActivity) {
                act.playManager.mediaPlay()
            }
            resumePlay = false
        } else {
            autoPlayVideo()
        }
    }

    /**
     * Pauses only when a tracked holder shows its player, and records in resumePlay whether a
     * video was actually playing.
     */
    override fun onPause() {
        super.onPause()

        val activity = activity
        if (activity is IVideoActivity && dealVideoWhenPause()) {
            val vpm = activity.playManager
            resumePlay = if (vpm.isPlaying()) {
                vpm.mediaPause()
                true
            } else {
                false
            }
        }
    }

    /**
     * While a video plays in normal view: a parent-module holder that is still visible checks its
     * own children, and a hidden container or off-screen row releases the video.
     */
    private fun checkVideoSlide() {
        val act = activity
        if (act is IVideoActivity) {
            val vpm = act.playManager
            if (vpm.isFullScreen()) {
                return
            }
            val holder = mPlayerHolderRfs.get() ?: return
            if (vpm.isPlaying()) {
                if (!holder.videoContainerHidden() && videoHolderVisible(holder)) {
                    if (holder is ParentModuleDelegate.ItemParentModuleViewHolder) {
                        holder.checkVideoSlide()
                    }
                } else {
                    checkAndReleaseVideo()
                }
            }
        }
    }

    /**
     * Releases only when a tracked holder's player is visible; resetting mPlayingPosition makes
     * later taps in goDetailPage do nothing.
     */
    private fun checkAndReleaseVideo() {
        val activity = activity
        if (activity is IVideoActivity && dealVideoWhenPause()) {
            val vpm = activity.playManager
            vpm.checkAndReleaseVideo()
            mPlayingPosition = INVALID_POSITION
        } else {
            Log.i(
                TAG,
                "release video failed, activity not implement required interface"
            )
        }
    }

    /**
     * Requires an IVideoActivity, a resumed fragment and the user's autoplay setting, and does
     * nothing while a video already plays. Scans the visible rows top to bottom and stops at the
     * first row DelegateDataUtil handles.
     */
    private fun autoPlayVideo() {
        val activity = activity
        if (activity is IVideoActivity && isResumed &&
            SpUtils.autoPlayVideo()
        ) {
            val vpm = activity.getPlayManager()
            if (vpm.isPlaying()) {
                return
            }
            var first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            while (first <= last) {
                val holder = binding.recycler.findViewHolderForAdapterPosition(first)
                if (holder != null) {
                    val position = holder.adapterPosition
                    val item = items[position]
                    if (DelegateDataUtil.handleVideoAutoPlay(
                            item, holder, position,
                            { holder, position, videoUrl, pkg, fromSlide ->
                                playVideo(
                                    holder, position, videoUrl, pkg, fromSlide
                                )
                            },
                            { holder, position ->
                                mPlayerHolderRfs = WeakReference(holder)
                                mPlayingPosition = position
                            }
                        )
                    ) {
                        break
                    }
                }
                ++first
            }
        }
    }

    /**
     * A holder that is not a RecyclerView.ViewHolder gets -1, outside any non-empty visible range.
     */
    private fun videoHolderVisible(holder: BaseVideoViewHolder): Boolean {
        val position =
            if (holder is RecyclerView.ViewHolder) holder.adapterPosition else -1
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        return first <= position && last >= position
    }

    /**
     * False when no holder is tracked or it has been collected.
     */
    private fun dealVideoWhenPause(): Boolean {
        val holder = mPlayerHolderRfs.get() ?: return false
        return holder.playContainer.visibility == View.VISIBLE
    }

    /**
     * Undoes the EventBus and player listener registrations made in onActivityCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        val act = activity
        if (act is IVideoActivity) {
            act.playManager
                .removePlayerComponentListener(SIMPLE_PLAYER_COMP_LISTENER)
        }
        binding.unbind()
    }

    /**
     * Stamps the theme on all four themed row classes, then rebinds all rows if the adapter exists
     * yet.
     */
    fun updatePageConfig(pageConfig: Boolean) {
        Log.d(TAG, "updatePageConfig")
        this.pageThemeConfigTag = pageConfig
        for (item in items) {
            if (item is Home) {
                item.pageConfig = pageConfig
            }

            if (item is Banner) {
                item.pageConfig = pageConfig
            }

            if (item is SingleTitle) {
                item.pageConfig = pageConfig
            }

            if (item is PostWithUserWithGame) {
                item.pageConfig = pageConfig
            }
        }
        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    fun getPageConfigTag(): Boolean = pageThemeConfigTag

    /**
     * 账户状态变更
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        // Only marks the page for reload on the next onResume.
        if ("/discovery" == valuePage) {
            isDataInitialized = false
        }
    }

    /**
     * 帖子删除事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDeleteEvent(event: PostDeleteEvent) {
        // Walks items from the end; nextIndex after previous gives the index of the element just
        // returned. Any post row in the list marks a reload on the next resume, whatever post the
        // event names.
        var postPosition = -1
        val listIterator = items.listIterator(items.size)
        while (listIterator.hasPrevious()) {
            val item = listIterator.previous()
            if (item is PostWithUserWithGame) {
                postPosition = listIterator.nextIndex()
                break
            }
        }
        if (postPosition > -1) {
            // 直接刷新接口获取数据
            isDataInitialized = false
        }
    }

    /**
     * 关注用户事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(event: FollowUserEvent) {
        // Forwards status and user id; ids of 0 or below are dropped there.
        changeUserFollow(event.status, event.userId)
    }

    /**
     * 标记全部已读事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAllReadEvent(event: AllReadEvent) {
        // resetUnreadMessageCountItemData acts only on the forum tab, so the row is removed only
        // when both conditions hold.
        if ("/discovery" == valuePage) {
            resetUnreadMessageCountItemData(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDataEvent(event: PostDataEvent) {
        // Forwards like data; only type 1 changes anything.
        changePostDataEvent(event.type, event.status, event.postId, event.postLikeCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: PostCommentAndReplyEvent) {
        // Updates the comment count in place on top-level banners of super type 33 and on child
        // banners nested inside model type 32 rows; the adapter is not notified here, so visible
        // rows show the count when next bound.
        if (event.postId > 0 && event.postCommentCount > 0 && event.success) {
            for (item in items) {
                if (item is Banner && item.superType == 33) {
                    if (item.postInfo != null && item.postInfo!!.postId == event.postId) {
                        item.postInfo?.setCommentCount(event.postCommentCount)
                    }
                }
                if (item is Home && item.modelType == 32) {
                    item.banners?.let { banners ->
                        for (banner in banners) {
                            if (banner.modelType == 33) {
                                banner.sonBannerList?.let {
                                    for (sonBanner in it) {
                                        if (sonBanner.postInfo != null && sonBanner.postInfo!!.postId == event.postId) {
                                            sonBanner.postInfo?.setCommentCount(event.postCommentCount)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the same two levels as refreshComment and sets the follow status on every post whose
     * author id matches; ids of 0 or below are ignored.
     */
    private fun changeUserFollow(status: Boolean, userId: Int) {
        if (userId <= 0) return
        for (item in items) {
            if (item is Banner && item.superType == 33
                && item.postInfo?.userInfo != null
            ) {
                item.postInfo?.userInfo!!.apply {
                    if (this.id == userId) {
                        item.postInfo?.setUserFollowStatus(status)
                    }
                }
            }
            if (item is Home && item.modelType == 32) {
                item.banners?.let { banners ->
                    for (banner in banners) {
                        if (banner.modelType == 33) {
                            banner.sonBannerList?.let {
                                for (sonBanner in it) {
                                    if (sonBanner.postInfo?.userInfo != null) {
                                        sonBanner.postInfo?.userInfo!!.apply {
                                            if (this.id == userId) {
                                                sonBanner.postInfo?.setUserFollowStatus(status)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores non-positive post ids and negative like counts, then applies the change to every
     * matching top-level or nested post.
     */
    private fun changePostDataEvent(type: Int, status: Boolean, postId: Int, postLikeCount: Int) {
        if (postId <= 0 || postLikeCount < 0) return
        for (item in items) {
            if (item is Banner && item.superType == 33) {
                if (item.postInfo != null && item.postInfo!!.postId == postId) {
                    item.postInfo?.apply {
                        updatePostDataEvent(type, status, postId, this, postLikeCount)
                    }
                }
            }
            if (item is Home && item.modelType == 32) {
                item.banners?.let { banners ->
                    for (bannerItem in banners) {
                        if (bannerItem.modelType == 33) {
                            bannerItem.sonBannerList?.let {
                                for (sonBanner in it) {
                                    if (sonBanner.postInfo != null && sonBanner.postInfo!!.postId == postId) {
                                        sonBanner.postInfo?.apply {
                                            updatePostDataEvent(
                                                type,
                                                status,
                                                postId,
                                                this,
                                                postLikeCount
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only type 1 is handled, setting both like status and like count; other types leave the post
     * unchanged.
     */
    private fun updatePostDataEvent(
        type: Int,
        status: Boolean,
        postId: Int,
        item: PostInfo,
        postLikeCount: Int
    ) {
        if (type == 1) {
            item.setLikeStatus(status)
            item.setLikeCount(postLikeCount)
        }
    }
}
