/*
 * Shows a paged, pull-to-refresh feed of forum posts in a RecyclerView, mixing banners, a
 * followed-circle row, recommended posts, a sort and category filter bar, empty placeholders and
 * separator strings in one list of Any. Fragment arguments set the business type, the request type
 * and the default sort. The first onResume starts loading, either through categories first (game
 * and non-game feeds) or directly, and LiveData observers on ForumViewModel merge each result into
 * items before notifying the MultiTypeAdapter. Video posts play through the host activity's
 * VideoPlayerManager, start automatically when scrolling settles, and are released when scrolled
 * away or paused. EventBus events mark the data stale so the next resume reloads it.
 */
package com.mivarex.bsamagent.detail.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.EmptyData
import com.mivarex.bsamagent.core.data.ForumPost
import com.mivarex.bsamagent.core.data.ForumPostCategoryItem
import com.mivarex.bsamagent.core.data.ForumPostFeed
import com.mivarex.bsamagent.core.data.ForumPostFilter
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostCircleFollowedResult
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.data.RaidersData
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.event.GamePostCountEvent
import com.mivarex.bsamagent.core.event.PostDeleteEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.RecyclerViewUtils
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.getLoadLayout
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.FragmentForumBinding
import com.mivarex.bsamagent.detail.model.ForumViewModel
import com.mivarex.bsamagent.detail.model.IGameProvider
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.mivarex.bsamagent.detail.ui.delegate.LoadMoreRegister
import com.mivarex.bsamagent.detail.ui.delegate.LoadMoreRegister.LoadMoreRequest
import com.mivarex.bsamagent.detail.ui.delegate.PostForumEmptyDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemBannerPostDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemCircleListDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemFilterDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemOnePicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemOnePicDelegate.OnePicViewHolder
import com.mivarex.bsamagent.detail.ui.delegate.PostItemPureTextDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemThreePicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemTwoPicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemUnreadMessageDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostRecommendAdapter
import com.mivarex.bsamagent.detail.ui.delegate.PostLineAdapter
import com.mivarex.bsamagent.detail.ui.delegate.RaidersDelegate
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.mivarex.bsamagent.detail.ui.view.ForumLineItemPostDecoration
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The suppression covers the casts of ViewModel LiveData values to ListDataUiState of Home,
 * PostCircleFollowedResult and ForumPost inside the observers.
 */
@Suppress("UNCHECKED_CAST")
class ForumFragment : Fragment() {
    companion object {
        /**
         * Values stored in businessType. They pick the default sort, the empty-state art, the
         * bottom padding and whether a filter bar row is shown.
         */
        const val BUSINESS_TYPE_GAME = 1
        const val BUSINESS_TYPE_FORUM = 2
        const val BUSINESS_TYPE_FOLLOW = 3
        const val BUSINESS_TYPE_TAG = 4
        const val BUSINESS_TYPE_MINE = 5
        /**
         * BUSINESS_TYPE_CIRCLE is a String and isCircleBusiness compares it with businessId, not
         * businessType. BUSINESS_TYPE_NON_GAME has the same number 6 but is an Int compared with
         * businessType.
         */
        const val BUSINESS_TYPE_CIRCLE = "6"
        const val BUSINESS_TYPE_NON_GAME = 6

        /**
         * Sort codes passed to ForumViewModel.loadData and handed to the filter row. mSortType
         * starts at TIME_DESC unless onCreate picks SQUARE_SPECIFIED for the forum tab or
         * COMMENT_DESC for game and non-game feeds.
         */
        const val SORT_TYPE_SQUARE_SPECIFIED = 0
        const val SORT_TYPE_TIME_ASC = 1
        const val SORT_TYPE_TIME_DESC = 2
        const val SORT_TYPE_VIEW_ASC = 3
        const val SORT_TYPE_VIEW_DESC = 4

        const val SORT_TYPE_LIKE_ASC = 5
        const val SORT_TYPE_COMMENT_DESC = 6
        /**
         * The description value that marks the forum collection tab, checked by isForumTab,
         * isCircleBusiness and isDiscoveryPageForumTab.
         */
        const val DESCRIPTION_CIRCLE_COLLECTION = "forum"

        /**
         * Page size for every loadData and loadCircleFollowedData call, and the step by which
         * loaderIndext advances after each page.
         */
        private const val LOADING_LIMIT = 10
        /**
         * Stored in mPlayingPosition when no list row is playing video. goPostDetail rejects it
         * because it is below 0.
         */
        private const val INVALID_POSITION = -1
        private const val TAG = "ForumFragment"

        /**
         * Packs the arguments into a Bundle whose keys must match the reads in onCreate. pageUrl
         * defaults to subFrom when not given, and raidersData and preParam may be null.
         */
        fun newInstance(
            businessType: Int,
            businessId: String,
            subFrom: String = "",
            description: String = "",
            modelId: Int = 0,
            isImmersion: Boolean = false,
            focusColor: Int = 0,
            isShowRemend: Boolean = false,
            pageUrl: String = subFrom,
            tabName: String = "",
            raidersData: RaidersData? = null,
            preParam: AnalyticsExposureClickEntity? = null
        ): ForumFragment {
            val fragment = ForumFragment()
            val args = Bundle()
            args.putInt("businessType", businessType)
            args.putString("businessId", businessId)
            args.putString("subFrom", subFrom)
            args.putString("description", description)
            args.putInt("modelId", modelId)
            args.putBoolean("isImmersion", isImmersion)
            args.putInt("focusColor", focusColor)
            args.putBoolean("isShowRemend", isShowRemend)
            args.putString("pageUrl", pageUrl)
            args.putString("tabName", tabName)
            args.putParcelable("raidersData", raidersData)
            args.putParcelable("param", preParam)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built once by calculateParam in onCreate and handed to most delegates and exposure reports,
     * so it must exist before initViews runs in onViewCreated.
     */
    private lateinit var analyticParams: AnalyticsExposureClickEntity
    private var preParam: AnalyticsExposureClickEntity? = null

    /**
     * When true, a recommended-posts block is put at the top of the list, and its rows, counted in
     * recommendCount, are left out of isEmpty.
     */
    internal var isShowRemend = false
    private var raidersData: RaidersData? = null

    internal lateinit var binding: FragmentForumBinding
    internal lateinit var model: ForumViewModel
    private lateinit var messageModel: MessageCenterViewModel
    /**
     * Holds -1 until onCreate reads the arguments. All tab and feed checks below read this field.
     */
    internal var businessType = -1
    internal var businessId = ""

    private var modelId = 0
    /**
     * The same list instance backs the MultiTypeAdapter, so every change here needs a matching
     * notify call. Each element type is drawn by the delegate registered for its class in
     * initViews.
     */
    private val items = arrayListOf<Any>()
    /**
     * Category options for the filter bar. The first entry is the "all" item with id 0, prepended
     * by the categoryList observer, and onCheck moves the isCheck flag between entries.
     */
    private val categoryDate = arrayListOf<ForumPostCategoryItem>()
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Held weakly so a recycled or destroyed holder can still be collected. holderPlaying and
     * findHolderContainer treat a cleared reference as nothing playing.
     */
    private var mPlayerHolderRfs = WeakReference<OnePicViewHolder>(null)
    /**
     * Together with the url and package below, this records the last video started by playVideo,
     * so onResume can restart the same video after a pause.
     */
    private var mPlayingPosition = INVALID_POSITION
    private var mPlayingUrl = ""
    private var mPlayingPkg = ""

    private var subFrom = ""
    private var description = ""
    private var pageUrl = ""
    private var tabName = ""

    /**
     * Selected category id. 0 is the "all" entry, and it is restored each time the category list
     * arrives.
     */
    internal var categoryId = 0
    private var isImmersion: Boolean? = false
    /**
     * Colour for immersive styling, overwritten from the arguments in onCreate.
     */
    private var focusColor = Color.parseColor("#000000")
    /**
     * Latest value from model.postCount. It is shown in the filter row and sent in
     * GamePostCountEvent on game and non-game refreshes.
     */
    private var forumPostCount = 0

    /**
     * Set by onPause only when it paused a video that was playing, and cleared on the next
     * onResume after trying to restart it.
     */
    private var resumePlay = false
    internal var mSortType = SORT_TYPE_TIME_DESC
    /**
     * Created in initViews and shared with PostItemCircleListDelegate. The followedListResult
     * observer fills the request and sends it back through onLoadMoreValue.
     */
    private var loadMoreRegister: LoadMoreRegister? = null

    /**
     * Taken from the host activity when it implements IGameProvider. It supplies packageName to
     * the analytics entity.
     */
    private var game: Game? = null
    /**
     * Stamped on each onResume. onPause subtracts it to get the residence time.
     */
    private var startTime = 0L
    /**
     * Number of rows the recommendation block adds at the head of items. For example, 3
     * recommended posts plus a raiders entry plus the "" separator give 3 + 1 + 1 = 5.
     */
    private var recommendCount = 0

    /**
     * False until the first onResume loads data. The EventBus handlers reset it so the next resume
     * loads again.
     */
    private var isDataInitialized = false
    /**
     * The loading, empty or error child last found by resetLoadingTopMargin, whose bottom margin
     * follows the app bar offset.
     */
    var loadLayout: View? = null

    //加载页面的布局参数
    var loadingLayoutParams: FrameLayout.LayoutParams? = null

    //appbarLayout 偏移量比例
    var offset: Float = 0f

    /**
     * Evaluated at construction, while businessType is still -1, and set again in onCreate.
     * Requests use this value, while UI decisions keep using businessType.
     */
    internal var requestBusinessType = businessType


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys mirror newInstance. Missing keys fall back to -1, an empty string, 0 or false.
        arguments?.let {
            businessType = it.getInt("businessType", -1)
            businessId = it.getString("businessId", "")
            subFrom = it.getString("subFrom", "")
            description = it.getString("description", "")
            modelId = it.getInt("modelId", 0)
            isImmersion = arguments?.getBoolean("isImmersion")
            focusColor = arguments?.getInt("focusColor") ?: Color.parseColor("#000000")
            isShowRemend = arguments?.getBoolean("isShowRemend", false) ?: false
            pageUrl = it.getString("pageUrl", "")
            tabName = it.getString("tabName", "")
            raidersData = it.getParcelable("raidersData")
            preParam = it.getParcelable("param")

        }
        // Reports a show event for the raiders entry only when its id is positive, the same test
        // used before inserting it into the list.
        raidersData?.let {
            if (it.id > 0) {
                BSAMAgentEventUtils.reportPointShowAndClick(
                    it.id, "", 1, "forum_raiders",
                    pageUrl
                )
            }
        }

        // Default sort per feed: the forum tab is checked first, then game and non-game feeds.
        // Every other feed keeps TIME_DESC.
        if (isForumTab()) {
            mSortType = SORT_TYPE_SQUARE_SPECIFIED
        } else if (isGameBusiness() || isNonGameBusiness()) {
            mSortType = SORT_TYPE_COMMENT_DESC
        }
        requestBusinessType = businessType
        // Circle collection feeds (businessId "6" with the forum description) request their posts
        // as BUSINESS_TYPE_FORUM.
        if (isCircleBusiness()) {
            requestBusinessType = BUSINESS_TYPE_FORUM
        }
        // ForumViewModel is scoped to this fragment. MessageCenterViewModel is scoped to the
        // Application, so it is shared across screens, and the Application must implement
        // ViewModelStoreOwner or the cast throws ClassCastException.
        model = ViewModelProvider(this).get(ForumViewModel::class.java)
        messageModel =
            ViewModelProvider(requireActivity().application as ViewModelStoreOwner).get(MessageCenterViewModel::class.java)

        (activity as? IGameProvider)?.let {
            // game must be set before calculateParam runs, because calculateParam reads
            // game?.pkgName.
            game = it.provideGame()
        }

        // Matched by unregister in onDestroy. The @Subscribe handlers run on the main thread.
        EventBus.getDefault().register(this)
        calculateParam()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forum, container, false)
        // Passes the nullable immersion flag to the layout's binding variable for styling.
        binding.isImmersion = isImmersion
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The player listener is added here and removed in onDestroyView, so player taps reach
        // goPostDetail only while the view exists.
        if (activity is IVideoActivity) {
            (activity as IVideoActivity).playManager.addPlayerComponentListener(playerCmpListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because the observers use the adapter, layoutManager and
        // loading view that it sets up.
        initViews(view.context)
        initDataObservers()
    }

    private fun calculateParam() {
        // Scenario fields come from the caller's preParam and are empty strings when none was
        // passed.
        analyticParams = AnalyticsExposureClickEntity(
            pageUrl = pageUrl,
            subPageUrl = subFrom,
            categoryType = businessType,
            tabName = tabName,
            scenarioType = preParam?.scenarioType ?: "",
            lastScenarioType = preParam?.lastScenarioType ?: "",
            subScenarioType = preParam?.subScenarioType ?: "",
            packageName = game?.pkgName ?: ""
        )
    }

    private fun initViews(context: Context) {
        adapter = MultiTypeAdapter(items)
        //视频数据
        val videoPlayListener = object : VideoPlayListener {
            override fun onPlay(
                holder: BaseVideoViewHolder,
                position: Int,
                url: String,
                pkg: String
            ) {
                if (holder is OnePicViewHolder) {
                    playVideo(holder, position, url, pkg, false)
                }
            }
        }

        // The circle list delegate asks for more followed circles. The offset comes from the
        // request's loaderIndex, and the request object itself goes through the ViewModel so the
        // followedListResult observer can hand it back.
        loadMoreRegister = object : LoadMoreRegister() {
            override fun onLoadMore(loadMoreRequest: LoadMoreRequest) {
                model.loadCircleFollowedData(
                    false,
                    loadMoreRequest.loaderIndex,
                    LOADING_LIMIT, loadMoreRequest
                )
            }
        }

        // The delegates need an Activity. If the fragment has no activity at this point, no types
        // are registered.
        activity?.let {
            with(adapter) {
                register(RaidersData::class.java, RaidersDelegate(it, subFrom, pageUrl))
                register(
                    UnreadMessageCount::class.java,
                    PostItemUnreadMessageDelegate(it, subFrom)
                )
                register(
                    Home::class.java,
                    PostItemBannerPostDelegate(isImmersion, focusColor, analyticParams)
                )
                register(
                    PostCircleFollowedResult::class.java,
                    PostItemCircleListDelegate(it, analyticParams, loadMoreRegister!!)
                )
                // One data class is drawn by four delegates, and MediaDelegateSelector picks which
                // delegate renders each post.
                register(PostWithUserWithGame::class.java)
                    .to(
                        PostItemPureTextDelegate(
                            it, subFrom, modelId,
                            isImmersion, focusColor,
                            pageUrl, analyticParams
                        ),
                        //单图
                        PostItemOnePicDelegate(
                            it,
                            videoPlayListener,
                            subFrom,
                            modelId,
                            isImmersion,
                            focusColor,
                            pageUrl
                            , analyticParams
                        ),
                        //双图
                        PostItemTwoPicDelegate(
                            it, subFrom, modelId,
                            isImmersion, focusColor, pageUrl
                            , analyticParams
                        ),
                        //三图
                        PostItemThreePicDelegate(
                            it, subFrom, modelId,
                            isImmersion, focusColor, pageUrl
                            , analyticParams
                        )
                    ).withKotlinClassLinker(MediaDelegateSelector)

                register(
                    ForumPostFilter::class.java,
                    PostItemFilterDelegate(
                        it, isImmersion, focusColor,
                        object : FilterClickListener {
                            override fun onFilterClick(filterTag: Int) {
                                // Tapping the current sort does nothing. A new sort refreshes from
                                // offset 0 with the current category, passing true as the last
                                // argument, unlike the initial loads.
                                if (mSortType != filterTag) {
                                    mSortType = filterTag
                                    model.loadData(
                                        true,
                                        0,
                                        LOADING_LIMIT,
                                        requestBusinessType,
                                        businessId,
                                        mSortType,
                                        categoryId,
                                        true
                                    )
                                }
                            }

                            override fun onCheck(id: Int) {
                                // Tapping the selected category is ignored. Otherwise only the
                                // matching entry keeps isCheck true, then the feed refreshes from
                                // offset 0 with the current sort.
                                if (categoryId == id) return
                                categoryId = id
                                categoryDate.forEach { categoryItem ->
                                    categoryItem.isCheck = categoryItem.id == id
                                }
                                model.loadData(
                                    true,
                                    0,
                                    LOADING_LIMIT,
                                    requestBusinessType,
                                    businessId,
                                    mSortType,
                                    categoryId,
                                    true
                                )
                            }
                        })
                )

                register(
                    EmptyData::class.java,
                    PostForumEmptyDelegate(context, isImmersion)
                )
                // Renders ForumPostFeed items. It is given the hosting activity, and the cast
                // throws if the fragment has no activity.
                register(
                    ForumPostFeed::class.java,
                    PostRecommendAdapter(
                        this@ForumFragment.activity as Activity,
                        isImmersion
                        , subFrom, analyticParams
                    )
                )

                // Any String element is drawn by PostLineAdapter, such as the "" placed after the
                // recommendation block.
                register(String::class.java, PostLineAdapter("", isImmersion))
            }
        }

        layoutManager = LinearLayoutManager(context)
        binding.recycler.layoutManager = layoutManager
        // Removes existing decorations before adding the divider, so only one divider decoration
        // stays attached to the list.
        RecyclerViewUtils.clearItemDecorations(binding.recycler)
        // Game and non-game feeds show a filter row, and the divider decoration is told so through
        // hasFilter.
        var hasFilter = false
        if (isGameBusiness() || isNonGameBusiness()) {
            hasFilter = true
        }
        val dividerDecoration = ForumLineItemPostDecoration(hasFilter)
        // A 0.73dp divider, translucent white on immersive pages and translucent black otherwise.
        dividerDecoration.setLineWidth(SizeUtils.dp2px(0.73f))

        if (isImmersion == true) {
            dividerDecoration.setLineColor(Color.parseColor("#1AFFFFFF"))
        } else {
            dividerDecoration.setLineColor(Color.parseColor("#1A000000"))
        }

        binding.recycler.addItemDecoration(dividerDecoration)
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // For each post row reported visible, this sends one exposure through BSAMAgentEventUtils
        // and one through ArsenalEventUtils. The size check skips positions past the end of items.
        binding.recycler.setAdapter(adapter) { isVisibleToUser, position ->
            if (isVisibleToUser && items.size > position && items[position] is PostWithUserWithGame) {
                val data = items[position] as PostWithUserWithGame
                // The first game attached to the post supplies the package and app names, which
                // are blank when the post has none.
                val litter = data.gameInfo?.firstOrNull()
                BSAMAgentEventUtils.reportPostContentExposure(
                    analyticParams,
                    data
                )
                // Works on a clone so the per-row fields below never change the shared
                // analyticParams object held by the delegates.
                val reportParam = analyticParams.clone() as AnalyticsExposureClickEntity
                reportParam.posIndex = position
                reportParam.reqId = data.xTraceId ?: ""
                reportParam.contentId = data.id
                // businessId is not always numeric. An empty or non-numeric id, for example "",
                // reports -1.
                reportParam.resourceId = try {
                    businessId.toLong()
                } catch (e: Exception) {
                    -1L
                }
                reportParam.packageName = litter?.pkgName ?: ""
                reportParam.appName = litter?.appName ?: ""

                ArsenalEventUtils.recordContentExposure(reportParam)
            }
        }

        // Pull-to-refresh runs the same first-load path as onResume and the retry button.
        binding.refreshLayout
            .setOnRefreshListener { _ ->
                initDataChoice()
            }
        binding.refreshLayout
            .setOnLoadMoreListener { _ ->
                onLoadMoreData()
            }


        // Empty-state image and text are chosen by businessType. TAG, NON_GAME and any other value
        // fall to the comment placeholder.
        @DrawableRes val emptyImg: Int
        val emptyText: String
        when (businessType) {
            BUSINESS_TYPE_GAME -> {
                emptyImg = R.drawable.no_post_in_game_forum
                emptyText = getString(R.string.bt_the_first_to_post)
            }

            BUSINESS_TYPE_MINE, BUSINESS_TYPE_FORUM -> {
                emptyImg = R.drawable.no_post_for_user
                emptyText = getString(R.string.no_posts_have_posted_yet)
            }

            BUSINESS_TYPE_FOLLOW -> {
                emptyImg = R.drawable.no_follow_in_post_port
                emptyText = getString(R.string.no_followers_yet)
            }

            else -> {
                emptyImg = R.drawable.no_comment_in_article_port
                emptyText = getString(R.string.first_comment)
            }
        }

        // Immersive pages use the alternate error layout and focusColor for the button text. Other
        // pages use a fixed green.
        var emptyLayout = R.layout.layout_loading_error
        var btnColor = Color.parseColor("#00D062")
        if (isImmersion == true) {
            emptyLayout = R.layout.layout_loading_error_immersion
            btnColor = focusColor
        }

        // emptyLayout is 0, and the chosen layout is passed as errorLayout. The retry action
        // reloads through initDataChoice.
        binding.loading.init(
            loadingLayout = R.layout.layout_detail_loading,
            emptyLayout = 0,
            errorLayout = emptyLayout,
            emptyImage = emptyImg,
            emptyText = emptyText,
            retryText = getString(R.string.refresh_now),
            retryBtnColor = 0,
            retryBtnBg = null
        ) {
            initDataChoice()
        }
        binding.loading.setButtonTextColor(btnColor)

        // While dragging, settling, and on every scroll step, the playing video is released once
        // its row or container leaves view. When scrolling stops, auto-play looks for a new
        // candidate.
        binding.recycler
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    checkVideoSlide()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING,
                        RecyclerView.SCROLL_STATE_SETTLING -> checkVideoSlide()

                        RecyclerView.SCROLL_STATE_IDLE -> autoPlayVideo()
                    }
                }
            })

        binding.btnLoginNow.setOnClickListener { model.login(context) }

        // Extra bottom padding of 120.72dp for game and non-game feeds, so the last rows can
        // scroll that far above the list's bottom edge.
        if (isGameBusiness() || isNonGameBusiness()) {
            binding.recycler.setPadding(
                binding.recycler.paddingLeft,
                binding.recycler.paddingTop,
                binding.recycler.paddingRight,
                SizeUtils.dp2px(120.72f)
            )
        }
    }

    private fun initDataObservers() {
        model.postList
            .observe(viewLifecycleOwner, { state ->
                if (this.isFollowTab()) {
                    binding.loading.visibility = View.VISIBLE
                    binding.clLogin.visibility = View.GONE
                }

                if (state.isSuccess) {
                    val data = state.listData

                    // A refresh rebuilds the list from the cached header parts. A load-more only
                    // appends.
                    if (state.isRefresh) {
                        // When the state is flagged as a change of status, such as a sort or
                        // category switch, only the filter row survives, so it is not added a
                        // second time below.
                        if (state.isChangeStatus) {
                            // 只保留筛选栏，其余内容重新加载
                            items.removeIf { it !is ForumPostFilter }
                        } else {
                            // A full refresh rebuilds the header from the cached LiveData values:
                            // banners first, then the followed-circle row, but only if it has
                            // posts.
                            items.clear()
                            (model.bannerListResult.value as? ListDataUiState<Home>)?.listData?.let {
                                items.addAll(it)
                            }

                            (model.followedListResult.value as? ListDataUiState<PostCircleFollowedResult>)?.simpleData?.let {
                                if (!it.posts.isNullOrEmpty()) {
                                    items.add(it)
                                }
                            }
                        }


                        adapter.notifyDataSetChanged()
                        // Clears the no-more-data flag so load-more works again after a refresh.
                        binding.refreshLayout.setNoMoreData(false)
                    }

                    //刷新数据时添加筛选栏
                    if (state.isRefresh && (isGameBusiness() || isNonGameBusiness())) {
                        if (items.isEmpty()) items.add(
                            ForumPostFilter(
                                forumPostCount,
                                mSortType,
                                categoryDate
                            )
                        )
                        EventBus.getDefault()
                            .post(GamePostCountEvent(businessId, forumPostCount))
                    }

                    // Rebuilds the recommendation block at index 0 from the cached forumMainPost
                    // value. The final order is the recommended posts, then the raiders entry when
                    // its id is positive, then the "" separator. Without posts, only the raiders
                    // entry and separator go in, giving recommendCount 2.
                    if (state.isRefresh && isShowRemend) {
                        (model.forumMainPost.value as? ListDataUiState<ForumPost>)?.let { stateList ->
                            stateList.simpleData?.let {
                                if (!it.posts.isNullOrEmpty()) {
                                    items.add(0, "")
                                    recommendCount = 1
                                    raidersData?.let { raidersData ->
                                        if (raidersData.id > 0) {
                                            items.add(0, raidersData)
                                            recommendCount += 1
                                        }
                                    }
                                    items.addAll(0, it.posts)
                                    recommendCount += it.posts.size
                                } else if (raidersData != null) {
                                    if (raidersData!!.id > 0) {
                                        items.add(0, "")
                                        items.add(0, raidersData!!)
                                        recommendCount = 2
                                    }
                                }
                            }
                        }
                    }

                    // The new page always goes after the header rows.
                    items.addAll(data)

                    // Game and non-game feeds add an EmptyData row under the filter row so the
                    // filter stays usable. Other feeds show the loading view's empty state
                    // instead.
                    if (isEmpty()) {
                        //空内容
                        if (isGameBusiness() || isNonGameBusiness()) {
                            items.add(EmptyData(0))
                            binding.loading.showContent()
                            adapter.notifyDataSetChanged()
                        } else {
                            binding.loading.showEmpty()
                            resetLoadingTopMargin(2)
                        }
                    } else {
                        binding.loading.showContent()
                        if (state.isRefresh) {
                            adapter.notifyDataSetChanged()
                        } else {
                            // The appended page fills the last data.size slots. For example, 25
                            // items after adding 10 gives a range starting at 15.
                            adapter.notifyItemRangeInserted(
                                items.size - data.size,
                                data.size
                            )
                        }
                    }

                    // loaderIndext is the next offset. A refresh sets it to 10, and each
                    // successful load-more adds 10 (10, 20, 30). Failed loads never reach here, so
                    // a retry asks for the same offset. An empty page marks no more data.
                    if (state.isRefresh) {
                        loaderIndext = LOADING_LIMIT
                        binding.refreshLayout.finishRefresh(true)
                        // The follow feed jumps back to the top after a refresh.
                        if (items.size > 0 && isFollowBusiness()) {
                            binding.recycler.scrollToPosition(0)
                        }
                        if (data.size == 0) {
                            binding.refreshLayout.setNoMoreData(true)
                        }
                    } else {
                        loaderIndext += LOADING_LIMIT
                        if (data.size == 0) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                        }
                    }
                } else {
                    // A refresh failure shows the network error view and resizes its margin. A
                    // load-more failure only ends the footer as failed. Both show a toast.
                    if (state.isRefresh) {
                        binding.loading.showNetError()
                        resetLoadingTopMargin(3)
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                    ToastUtils.showShort(R.string.network_error_tips)
                    state.exception.printStackTrace()
                }
                // Stops the loading animation and schedules auto-play one second after the new
                // rows. Removing the callback first leaves at most one pending run.
                AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
                binding.recycler.apply {
                    removeCallbacks(autoPlayAction)
                    postDelayed(autoPlayAction, 1000)
                }
            })

        model.postCount.observe(viewLifecycleOwner, { count ->
            forumPostCount = count
        })

        // Every category result, success or failure, yields at least the checked "all" entry with
        // id 0, resets categoryId and starts the post refresh. This is the second step of
        // initData.
        model.categoryList
            .observe(viewLifecycleOwner, { data ->
                if (data.isSuccess) {
                    val list = data.listData

                    categoryDate.clear()
                    categoryDate.add(
                        ForumPostCategoryItem(
                            0,
                            getString(R.string.all_forum),
                            true
                        )
                    )
                    categoryDate.addAll(list)
                } else {
                    categoryDate.clear()
                    categoryDate.add(
                        ForumPostCategoryItem(
                            0,
                            getString(R.string.all_forum),
                            true
                        )
                    )
                }

                categoryId = 0
                model.loadData(
                    true,
                    0,
                    LOADING_LIMIT,
                    requestBusinessType,
                    businessId,
                    mSortType,
                    categoryId
                )
            })
        // Banners that arrive on their own are inserted at the head of the list.
        model.bannerListResult.observe(viewLifecycleOwner, { state ->
            if (state != null && state.isSuccess) {
                if (state.listData.isNotEmpty()) {
                    items.addAll(0, state.listData)
                    adapter.notifyDataSetChanged()
                }
            }
        })

        model.followedListResult.observe(viewLifecycleOwner, { state ->
            if (state == null) return@observe

            // A refresh places the followed-circle row right after the banners. For example,
            // [Home, Home, post] gives index 2, and if no non-Home element exists, indexOfFirst
            // returns -1 and max turns it into 0.
            when {
                state.isRefresh -> {
                    if (state.isSuccess) {
                        if (!state.simpleData?.posts.isNullOrEmpty()) {
                            val indexOf = max(
                                0,
                                items.indexOfFirst { it !is Home })
                            items.add(indexOf, state.simpleData!!)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                else -> {
                    // Load-more results go back through the LoadMoreRequest that started them.
                    // itemView is the row at listIndex, or null when that row is not laid out.
                    val request = state.requestData as? LoadMoreRequest
                    request?.let {
                        if (state.isSuccess) {
                            it.loadData = state.simpleData?.posts
                            it.loadMoreEnd = !state.hasMore
                        } else {
                            it.loadMoreError = true
                        }
                        it.itemView = layoutManager.findViewByPosition(it.listIndex)
                        loadMoreRegister?.onLoadMoreValue?.invoke(it)
                    }
                }
            }
        })

        // Recommendations that arrive on their own are prepended in the same order the postList
        // observer uses.
        model.forumMainPost.observe(viewLifecycleOwner, { state ->
            if (state == null) return@observe

            if (state.isSuccess) {
                val data = state.simpleData

                if (data != null) {
                    if (!data.posts.isNullOrEmpty()) {
                        items.add(0, "")
                        recommendCount = 1
                        raidersData?.let { raidersData ->
                            if (raidersData.id > 0) {
                                items.add(0, raidersData)
                                recommendCount += 1
                            }
                        }
                        items.addAll(0, data.posts)
                        recommendCount += data.posts.size
                        // Sets a 4.36dp top padding and zero on the other sides, which replaces
                        // the bottom padding set in initViews.
                        binding.recycler.setPadding(0, SizeUtils.dp2px(4.36f), 0, 0)
                        adapter.notifyDataSetChanged()
                    } else if (raidersData != null) {
                        if (raidersData!!.id > 0) {
                            items.add(0, "")
                            items.add(0, raidersData!!)
                            recommendCount = 2
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    /**
     * Game and non-game feeds load categories first, and the categoryList observer then loads the
     * posts. Other feeds load posts directly.
     */
    private fun initDataChoice() {
        if (isGameBusiness() || isNonGameBusiness()) {
            initData()
        } else {
            initDataList()
        }

    }

    /**
     * Offset for the next load-more page, moved by the postList observer.
     */
    private var loaderIndext = 0

    private fun initData() {
        // Skips loading when detached. The coroutine runs on Main because it updates the loading
        // view.
        context?.let {
            launchSilent(Dispatchers.Main) {
                binding.loading.showLoading()
                resetLoadingTopMargin(1)
                model.loadCategoryData()
            }
        }
    }

    private fun initDataList() {
        context?.let {
            launchSilent(Dispatchers.Main) {
                binding.loading.showLoading()
                resetLoadingTopMargin(1)
                model.loadData(
                    true,
                    0,
                    LOADING_LIMIT,
                    requestBusinessType,
                    businessId,
                    mSortType,
                    categoryId
                )
            }
        }
    }

    /**
     * Codes 1, 2 and 3 look up the loading, empty or error child, and any other code keeps the
     * previous one. Inside DetailActivity the bottom margin follows the app bar offset as 300 -
     * (300 * offset) pixels. For example, offset 0.25 gives 225, and offset 1 gives 0.
     */
    internal fun resetLoadingTopMargin(showLayout: Int) {
        when (showLayout) {
            1 -> {
                loadLayout = getLoadLayout(R.id.ll_layout, binding.loading)
            }
            2 -> {
                loadLayout = getLoadLayout(R.id.ll_empty, binding.loading)
            }
            3 -> {
                loadLayout = getLoadLayout(R.id.ll_error, binding.loading)
            }
        }

        if (activity is DetailActivity) {
            offset = (activity as DetailActivity).appbarOffset
            loadLayout?.let {
                loadingLayoutParams = it.layoutParams as FrameLayout.LayoutParams
                if (offset == 1f) {
                    loadingLayoutParams?.bottomMargin = 0
                } else {
                    loadingLayoutParams?.bottomMargin =
                        300 - (300 * offset).toInt()
                }
                loadLayout?.layoutParams = loadingLayoutParams
            } ?: Log.i(TAG, "loading layout is null")
        }
    }

    /**
     * A tap on the player view or its small control opens the detail page of the post that is
     * playing.
     */
    private val playerCmpListener = object : VideoPlayerManager.PlayerComponentListener {

        override fun onPlayViewTouch() {
            goPostDetail()
        }

        override fun onSmallControlClick() {
            goPostDetail()
        }

        private fun goPostDetail() {
            // Ignored when the fragment is not resumed or visible, or when mPlayingPosition is
            // outside items, for example -1 after a release.
            if (!isResumed || !isVisible ||
                mPlayingPosition < 0 || mPlayingPosition >= items.size
            ) return

            val bean = items[mPlayingPosition]
            val view = findHolderContainer()

            // Needs the playing holder's container to still be visible and the row to be a post.
            // The container view is passed to goPostDetail.
            if (view != null && holderPlaying() && bean is PostWithUserWithGame) {
                ClickAdapter.sharedInstance.goPostDetail(
                    view, bean,
                    modelId, "post_cover", analyticParams
                )
            }
        }
    }


    /**
     * Releases the current video before more rows arrive, clears the no-more-data flag and
     * requests the page at loaderIndext.
     */
    private fun onLoadMoreData() {
        checkAndReleaseVideo()
        binding.refreshLayout.setNoMoreData(false)
        model.loadData(
            false,
            loaderIndext,
            LOADING_LIMIT,
            requestBusinessType,
            businessId,
            mSortType,
            categoryId
        )
    }

    /**
     * 使用VideoPlayerManager统一管理视频播放
     */
    fun playVideo(
        holder: OnePicViewHolder,
        position: Int,
        url: String,
        pkg: String,
        autoPlay: Boolean
    ) {
        // Auto-play skips the position already playing. A manual tap always restarts it.
        if (autoPlay && position == mPlayingPosition) return

        // Play state is recorded even when the activity cannot play, so onResume and goPostDetail
        // see this position.
        mPlayerHolderRfs = WeakReference(holder)
        mPlayingPosition = position
        mPlayingUrl = url
        mPlayingPkg = pkg

        if (activity is IVideoActivity) {
            (activity as IVideoActivity).playManager.playVideoInViewHolder(
                holder,
                url,
                subFrom,
                pkg,
                SpUtils.volumeOff()
            )
        } else {
            Log.i(TAG, "play video failed, activity not implement required interface")
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        // The first resume, and any resume after an event reset the flag, loads the feed.
        if (!isDataInitialized) {
            initDataChoice()
            isDataInitialized = true
        }
        // Restarts a paused video only if its holder survives and its row is on screen. Otherwise
        // it looks for an auto-play candidate.
        if (resumePlay) {
            if (activity is IVideoActivity) {
                val holder = mPlayerHolderRfs.get()
                if (holder != null && isVisible && videoHolderVisible(holder)) {
                    playVideo(holder, mPlayingPosition, mPlayingUrl, mPlayingPkg, false)
                }
            }
            resumePlay = false
        } else {
            autoPlayVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when this fragment's holder shows its player. resumePlay records whether
        // this pause actually stopped playback.
        if (activity is IVideoActivity && holderPlaying()) {
            val playManager = (activity as IVideoActivity).playManager
            resumePlay = if (playManager.isPlaying()) {
                playManager.mediaPause()
                true
            } else false
        }

        // Residence time is reported only for these three pages. The user profile reports no id,
        // and the game pages report businessId.
        if (startTime > 0 && (pageUrl == "/user_profile" || pageUrl == "/game_detail" || pageUrl == "/game_detail_with_h5")) {
            if (pageUrl == "/user_profile") {
                BSAMAgentEventUtils.reportPageResidenceTime(
                    0,
                    0,
                    "",
                    residenceTime = System.currentTimeMillis() - startTime,
                    subFrom = subFrom,
                    pageUrl = pageUrl
                )
            } else {
                BSAMAgentEventUtils.reportPageResidenceTime(
                    0,
                    0,
                    businessId,
                    residenceTime = System.currentTimeMillis() - startTime,
                    subFrom = subFrom,
                    pageUrl = pageUrl
                )
            }
        }
    }

    /**
     * Releases playback when the holder's video container is hidden or its row has scrolled out of
     * view. Nothing is done while the player is full screen or not playing.
     */
    private fun checkVideoSlide() {
        if (activity is IVideoActivity) {
            val playManager = (activity as IVideoActivity).playManager
            if (playManager.isFullScreen()) return

            val holder = mPlayerHolderRfs.get()
            if (!playManager.isPlaying() || holder == null) return
            if (holder.videoContainerHidden() || !videoHolderVisible(holder)) {
                checkAndReleaseVideo()
            }
        }
    }

    /**
     * 释放视频播放器
     */
    internal fun checkAndReleaseVideo() {
        // mPlayingPosition is reset only when a release happens, so goPostDetail stops matching
        // the old row.
        if (activity is IVideoActivity && holderPlaying()) {
            (activity as IVideoActivity).playManager.checkAndReleaseVideo()
            mPlayingPosition = INVALID_POSITION
        } else {
            Log.i(TAG, "release video failed, activity not implement required interface")
        }
    }

    private fun autoPlayVideo() {
        // Needs the auto-play setting on, a resumed and visible fragment, and no video already
        // playing.
        if (activity is IVideoActivity && isResumed && isVisible && SpUtils.autoPlayVideo()) {
            val playManager = (activity as IVideoActivity).playManager
            if (playManager.isPlaying()) return

            val manager = layoutManager as LinearLayoutManager
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            var target = -1
            // The first visible OnePicViewHolder whose video container is visible is chosen, and
            // later rows are ignored.
            for (i in first..last) {
                val h = binding.recycler.findViewHolderForAdapterPosition(i)
                if (h is OnePicViewHolder && h.videoContainerVisible()) {
                    target = i
                    break
                }
            }

            if (target != -1) {
                val holder = binding.recycler
                    .findViewHolderForAdapterPosition(target) as? OnePicViewHolder
                holder?.let {
                    val item = items[it.adapterPosition]
                    // Plays only posts that carry video data, with an empty package name, as an
                    // auto-play so the same position is not restarted.
                    if (item is PostWithUserWithGame) {
                        (item as PostWithUserWithGame)?.takeIf { it.getVideoData() != null }
                            ?.apply {
                                playVideo(
                                    holder,
                                    holder.adapterPosition,
                                    getVideoData()!!.videoPath!!,
                                    "",
                                    true
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Bounds are inclusive, and these LinearLayoutManager lookups count partly visible rows, so a
     * row that is only partly on screen still counts as visible.
     */
    private fun videoHolderVisible(holder: OnePicViewHolder): Boolean {
        with(layoutManager as LinearLayoutManager) {
            val position = holder.adapterPosition
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val lastVisibleItemPosition = findLastVisibleItemPosition()
            return firstVisibleItemPosition <= position && lastVisibleItemPosition >= position
        }
    }

    private fun holderPlaying(): Boolean {
        with(mPlayerHolderRfs.get()) {
            // True only while the held holder still exists and its play container is VISIBLE.
            return this?.let { it.playContainer.visibility == View.VISIBLE } ?: false
        }
    }

    private fun findHolderContainer(): View? {
        with(mPlayerHolderRfs.get()) {
            return this?.playContainer
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        event.flag
        // An account change only marks the follow tab for reload.
        if (isFollowTab()) {
            isDataInitialized = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDeleteEvent(event: PostDeleteEvent) {
        // Any post deletion marks this feed for reload on the next resume.
        isDataInitialized = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(event: FollowUserEvent) {
        // The follow feed reloads on its next resume. Every feed also updates the follow status in
        // place.
        if (isFollowBusiness()) {
            isDataInitialized = false
        }
        changeUserFollow(event.status, event.userId)
    }

    private fun changeUserFollow(status: Boolean, userId: Int) {
        // A userId of 0 or less is ignored. Every post by that user is updated, then the whole
        // range is rebound.
        if (userId <= 0) {
            return
        }
        for (item in items) {
            if (item is PostWithUserWithGame && item.userInfo.id == userId) {
                item.setUserFollowStatus(status)
            }
        }
        adapter.notifyItemRangeChanged(0, items.size)
    }

    /**
     * Checks description for "follow", unlike isFollowBusiness, which checks businessType.
     */
    internal fun isFollowTab() = TextUtils.equals(description, "follow")

    private fun isForumTab() = TextUtils.equals(description, DESCRIPTION_CIRCLE_COLLECTION)

    private fun isDiscoveryPageForumTab(): Boolean {
        return "/discovery" == pageUrl && TextUtils.equals(
            description,
            DESCRIPTION_CIRCLE_COLLECTION
        )
    }

    private fun isGameBusiness() = businessType == BUSINESS_TYPE_GAME

    private fun isFollowBusiness() = businessType == BUSINESS_TYPE_FOLLOW

    internal fun isCircleBusiness() =
        businessId == BUSINESS_TYPE_CIRCLE && description == DESCRIPTION_CIRCLE_COLLECTION

    internal fun isNonGameBusiness() = businessType == BUSINESS_TYPE_NON_GAME

    /**
     * Counts content rows, leaving out the recommendation rows when they are shown. Game and
     * non-game feeds allow one row for the filter. For example, [filter] gives 1 and counts as
     * empty, while [filter, post] gives 2 and does not.
     */
    private fun isEmpty(): Boolean {
        var size = items.size
        if (isShowRemend) {
            size -= recommendCount
        }
        if (isGameBusiness() || isNonGameBusiness()) {
            return size <= 1
        }

        return size == 0
    }


    /**
     * Removes the player listener added in onActivityCreated and unbinds the binding as the view
     * is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activity is IVideoActivity) {
            (activity as IVideoActivity).playManager.removePlayerComponentListener(playerCmpListener)
        }
        binding.unbind()
    }

    override fun onDestroy() {
        // Matches the register call in onCreate, so no events arrive after destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Posted with a one-second delay by the postList observer, and removed and posted again on
     * each result.
     */
    private val autoPlayAction = Runnable {
        autoPlayVideo()
    }

    /**
     * Filter row callbacks: onFilterClick receives a SORT_TYPE code and onCheck receives a
     * category id.
     */
    interface FilterClickListener {

        fun onFilterClick(filterTag: Int)

        fun onCheck(id: Int)
    }
}
