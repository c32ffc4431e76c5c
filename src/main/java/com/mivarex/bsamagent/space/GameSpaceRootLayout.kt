/*
 * Shows a game recommendation page inside a FrameLayout, in one of two forms chosen by
 * isTencentFlavor(): a single horizontal list of GameSpaceGameItem, or a three-tab page with a
 * top-games grid, a new-games list and a subscribe list. On the non-Tencent form the page first
 * shows a consent screen until the IS_NEED_STATEMENT preference is true. After inflation,
 * initGameSpaceRootView picks the form, and an init view method creates a GameSpaceGamesModel,
 * sets up the adapters and observes the model's LiveData forever. The init data methods ask the
 * model to load, and the observers copy results into lists the adapters share. Items that become
 * visible send exposure events, and onResume, onPause and onDestroy must be forwarded by the host.
 */
package com.mivarex.bsamagent.space

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TabHost
import android.widget.TabWidget
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsaccount.utils.LanguageUtils
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.GameSpaceGameItem
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_GAME_SPACE_LIST
import com.mivarex.bsamagent.core.view.MonitorRecyclerView
import com.mivarex.bsamagent.databinding.GameSpaceNewGameItemBinding
import com.mivarex.bsamagent.databinding.GameSpaceSubscribeGameItemBinding
import com.mivarex.bsamagent.databinding.GameSpaceTencentGameItemBinding
import com.mivarex.bsamagent.databinding.GameSpaceTopGameGridItemBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.mivarex.bsamagent.space.viewmodel.GameSpaceGamesModel
import com.mivarex.bsamagent.util.isTencentFlavor
import com.mivarex.bsamagent.view.MyLinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils

import ezy.ui.layout.LoadingLayout

class GameSpaceRootLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Wraps tencentPromotionData. It is assigned only by initTencentRecommendedGameView, so
     * tencentGameListObserver needs that method to have run first.
     */
    internal lateinit var tencentListAdapter: TencentGameListAdapter
    /**
     * Replaced with a new instance on every run of an init view method. onDestroy removes
     * observers only from the instance held at that moment.
     */
    private lateinit var model: GameSpaceGamesModel
    /**
     * The adapter holds this same list object, so the observer clears and refills it in place and
     * then calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    internal val tencentPromotionData = ArrayList<GameSpaceGameItem>()
    /**
     * Set by tencentGameListObserver. A later initTencentGameData(false) skips the network call
     * once this is true.
     */
    internal var isTencentDataLoaded = false
    /**
     * Backing list of newGameListAdapter, filled in place the same way as tencentPromotionData.
     */
    internal val newGameListData = ArrayList<Banner>()
    internal lateinit var newGameListAdapter: NewGameListAdapter
    /**
     * Backing list of subscribeGameListAdapter, filled in place.
     */
    internal val subscribeGameListData = ArrayList<Banner>()
    internal lateinit var subscribeGameListAdapter: SubscribeGameListAdapter
    /**
     * Once true, initSharkGameSpaceData(false) no longer reloads. Only a forced call does.
     */
    internal var sharkGameDataLoaded = false
    /**
     * Guards initGameSpaceRootView. The findViewById calls on child ids only find children once
     * inflation has finished.
     */
    internal var isFinishInflated = false

    internal val onClickAdapter= OnClickAdapter.sharedInstance
    /**
     * Shared base analytics entity for the shark lists. The observer rewrites its pagePosition,
     * and each bound item works on a clone so its own pagePosition is not written into this shared
     * object.
     */
    internal var param = AnalyticsExposureClickEntity("/game_space_recommended_games",
        "/game_space_tab_recommend", "", COLLECTION_RECOMMEND_GAME_ID)
    /**
     * Created only in initSharkRecommendedGameView, so it stays null on the Tencent path and the
     * safe calls in onPause and onDestroy do nothing there.
     */
    internal var videoPlayLayout: GameSpaceVideoPlayerLayout? = null
    /**
     * Lets onResume and initTencentGameData build the Tencent view lazily, only on their first
     * run.
     */
    private var tencentGameViewInitialized = false
    /**
     * Same lazy-build flag for the tabbed view. It is also what lets the consent screen's continue
     * button build the tabbed view later.
     */
    private var sharkGameViewInitialized = false

    /**
     * Runs on each emission of model.tencentPromotionList. A null listData is treated as an empty
     * list, which leaves the adapter with no items rather than failing.
     */
    private val tencentGameListObserver =
        Observer<ListDataUiState<GameSpaceGameItem>> { result ->
            Log.i("GameSpaceWindowHelper","tencentGameListObserver")
            // Switches the loading layout to content before the data swap. A loading or error
            // state is therefore cleared even when the list comes back empty.
            findViewById<LoadingLayout>(R.id.tencent_loading).showContent()
            findViewById<MonitorRecyclerView>(R.id.tencent_recycler)?.run {
                tencentPromotionData.clear()
                tencentPromotionData.addAll(result.listData ?: listOf())
                tencentListAdapter.notifyDataSetChanged()
            }

            // Marked loaded after every emission, including empty ones.
            isTencentDataLoaded = true

        }

    private val sharkRecommendedGamesObserver =
            Observer<ListDataUiState<Home>> { result ->
                Log.i("GameSpaceWindowHelper", "sharkRecommendedGamesObserver")
                findViewById<LoadingLayout>(R.id.shark_loading).showContent()
                val listData = result.listData ?: listOf()
                val modelType = if(listData.isNotEmpty()) listData.first().modelType else 0
                param.pagePosition = getPagePositionByModelType(modelType)
                setSelectTab(listData)
                sharkGameDataLoaded = true
                if(listData.isNotEmpty()){
                    val firstData = listData.first()
                    if(firstData.modelType == 1){
                        renderGridLayout(firstData.banners ?: listOf())
                    }
                    if(listData.size>1){
                        val secondData = listData.component2()
                        newGameListData.clear()
                        newGameListData.addAll(secondData.banners ?: listOf())
                        newGameListAdapter.notifyDataSetChanged()
                    }
                    if(listData.size>2){
                        val thirdData = listData.component3()
                        subscribeGameListData.clear()
                        subscribeGameListData.addAll(thirdData.banners ?: listOf())
                        subscribeGameListAdapter.notifyDataSetChanged()
                    }
                }
            }

    /**
     * Reads the result by place, as setSelectTab does: 0 the banners (modelType 1), 1 the top
     * grid, 2 the new games and 3 the subscribed games (each modelType 9).
     */
    private val recommendedGamesObserver = SharkRecommendedGamesObserver(this, context)

    /**
     * Sets the route source on every resume. It returns early while consent has not been given on
     * the non-Tencent form, which leaves the consent screen in place. Otherwise it builds the
     * matching view the first time and then always force-reloads its data.
     */
    fun onResume() {
        Log.i("GameSpaceWindowHelper", "onResume")
        AgentEnv.routeSource = "/game_space_tab_recommend"
        if(!SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT) && !isTencentFlavor()){
            return
        }
        if(isTencentFlavor()){
            if(tencentGameViewInitialized){
                initTencentGameData(true)
            }else{
                initTencentRecommendedGameView()
                initTencentGameData(true)
            }
        }else{
            if(sharkGameViewInitialized){
                initSharkGameSpaceData(true)
            }else{
                initSharkRecommendedGameView()
                initSharkGameSpaceData(true)
            }
        }
    }

    /**
     * Stops and hides any playing video when the page goes to the background. On the Tencent form
     * videoPlayLayout is null and nothing happens.
     */
    fun onPause() {
        Log.i("GameSpaceWindowHelper", "onPause")
        videoPlayLayout?.stopAndHideVideoPlayer()
    }

    /**
     * The observers were added with observeForever and are not tied to a lifecycle, so they must
     * be removed here. model is lateinit and set only by the init view methods, so nothing is
     * removed if neither has run. The
     * video player is released only on the non-Tencent path, which is where it is created.
     */
    fun onDestroy() {
        Log.i("GameSpaceWindowHelper", "onDestroy")
        if(!::model.isInitialized) return
        if(isTencentFlavor()){
            model.tencentPromotionList.removeObserver(tencentGameListObserver)
        }else{
            model.sharkGamePromotionList.removeObserver(recommendedGamesObserver)
            videoPlayLayout?.destroyVideo()
        }
    }

    /**
     * Records that the children of the XML layout now exist, which initGameSpaceRootView checks.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        isFinishInflated = true
    }

    /**
     * Chooses the first screen. The consent screen appears when consent is missing and the flavor
     * is not Tencent, then the Tencent list for the Tencent flavor, otherwise the tabbed view. It
     * only builds views. Data is loaded later by onResume or by the consent button.
     */
    fun initGameSpaceRootView() {
        Log.i("GameSpaceWindowHelper", "initGameSpaceRootView start")
        if (!isFinishInflated) {
            return
        }
        if(!SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT) && !isTencentFlavor()){
            initPrivacyAndPolicyView()
        }else if(isTencentFlavor()){
            initTencentRecommendedGameView()
        }else{
            initSharkRecommendedGameView()
        }
        Log.i("GameSpaceWindowHelper", "initGameSpaceRootView end")
    }

    /**
     * Sets the initialized flag before anything else, so the lazy checks in onResume and
     * initTencentGameData do not build the view a second time.
     */
    private fun initTencentRecommendedGameView() {
        Log.i("GameSpaceWindowHelper", "initTencentRecommendedGameView")
        tencentGameViewInitialized = true
        model = GameSpaceGamesModel()
        findViewById<LoadingLayout>(R.id.tencent_loading).visibility = View.VISIBLE
        // Hides the consent container, which the Tencent form never uses.
        findViewById<FrameLayout>(R.id.policy_privacy_content_rtl).visibility = View.GONE

        AgentEnv.routeSource = "/game_space_tab_recommend"
        tencentListAdapter = TencentGameListAdapter(tencentPromotionData)
        findViewById<MonitorRecyclerView>(R.id.tencent_recycler).apply {
            // A horizontal list with a 24-unit leading gap per item, as passed to
            // SpacesItemDecoration.
            layoutManager = MyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacesItemDecoration(24, 0, 0, 0))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
            // The MonitorRecyclerView callback reports visibility per position. Only items that
            // become visible log an exposure, one event per position, because start and end are
            // the same index.
            setAdapter(tencentListAdapter) { isVisibile, position ->
                if (isVisibile) {
                    addTencentPoint(position, position)
                }
            }
        }

        // The retry button on the error layout forces a reload through initTencentGameData(true),
        // which shows the loading state again.
        findViewById<LoadingLayout>(R.id.tencent_loading).init(
            loadingLayout = R.layout.layout_space_loading,
            emptyLayout = R.layout.layout_space_loading_empty,
            errorLayout = R.layout.layout_space_loading_error,
            retryText = StringUtils.getString(R.string.refresh_now)
        ) {
            initTencentGameData(true)
        }

        // observeForever is not tied to any lifecycle, so this registration stays until onDestroy
        // removes it.
        model.tencentPromotionList.observeForever(tencentGameListObserver)
    }

    /**
     * Builds the three-tab page. It creates the model, fills the TabHost, wires tab switching to
     * the indicator highlight, and sets up the new-game and subscribe lists with their adapters
     * and exposure tracking.
     */
    private fun initSharkRecommendedGameView() {
        Log.i("GameSpaceWindowHelper", "initSharkRecommendedGameView")
        sharkGameViewInitialized = true
        model = GameSpaceGamesModel()
        findViewById<LoadingLayout>(R.id.shark_loading).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.policy_privacy_content_rtl).visibility = View.GONE

        AgentEnv.routeSource = "/game_space_tab_recommend"
        // A TabHost found by id, outside a TabActivity, needs setup() before addTab. The tabs must
        // be added in the order top, new, subscribe so that their positions match the _INDEX
        // constants used by setTabLayout and setSelectTab.
        val tabHost = findViewById<TabHost>(android.R.id.tabhost)
        tabHost.setup()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        tabHost.addTab(
                tabHost.newTabSpec(TAB_TOP_GAME).setIndicator(
                        inflater.inflate(
                                R.layout.game_space_tab_indicator_top_game_item,
                                null
                        )
                ).setContent(R.id.layout_top_game)
        )
        tabHost.addTab(
                tabHost.newTabSpec(TAB_NEW_GAME).setIndicator(
                        inflater.inflate(
                                R.layout.game_space_tab_indicator_new_game_item,
                                null
                        )
                ).setContent(R.id.layout_new_game)
        )
        tabHost.addTab(
                tabHost.newTabSpec(TAB_SUBSCRIBE_GAME).setIndicator(
                        inflater.inflate(
                                R.layout.game_space_tab_indicator_subscribe_game_item,
                                null
                        )
                ).setContent(R.id.layout_subscribe_game)
        )
        // Each user tab switch moves the selection images to the chosen tab's indicator. The
        // TabHost only swaps the content.
        tabHost.setOnTabChangedListener { tabSpec ->
            Log.i("GameSpaceWindowHelper", "tabSpec = $tabSpec")
            setTabLayout(tabSpec)
        }

        // The retry action forces a reload. initSharkGameSpaceData still does nothing if consent
        // is not stored.
        findViewById<LoadingLayout>(R.id.shark_loading).init(
            R.layout.layout_space_loading,
            R.layout.layout_space_loading_empty,
            R.layout.layout_space_loading_error,
            retryText = StringUtils.getString(R.string.refresh_now)
        ) {
            initSharkGameSpaceData(true)
        }

        model.sharkGamePromotionList.observeForever(recommendedGamesObserver)
        // Both adapters get the same shared param, and each item clones it at bind time.
        newGameListAdapter = NewGameListAdapter(newGameListData,param)
        // When the player reports it is closing, the player view is removed from the TabHost.
        videoPlayLayout = GameSpaceVideoPlayerLayout(
                context,
                object : GameSpaceVideoPlayerLayout.PlayerStateChangeListener {
                    override fun closeVideoPlayer() {
                        tabHost.removeView(videoPlayLayout)
                    }
                })
        findViewById<MonitorRecyclerView>(R.id.new_game_recycler).apply {
            layoutManager = MyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A 40-unit leading gap per item, wider than the 24 used for the Tencent list.
            addItemDecoration(SpacesItemDecoration(40, 0, 0, 0))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
            setAdapter(newGameListAdapter) { isVisible, position ->
                if(isVisible){
                    addNewGamePoint(position, position)
                }
            }
        }
        subscribeGameListAdapter = SubscribeGameListAdapter(subscribeGameListData,param)
        findViewById<MonitorRecyclerView>(R.id.subscribe_game_recycler).apply {
            layoutManager = MyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacesItemDecoration(40, 0, 0, 0))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
            setAdapter(subscribeGameListAdapter){ isVisible, position ->
                if(isVisible){
                    addSubscribeGamePoint(position, position)
                }
            }
        }
    }

    /**
     * Sends one list-exposure event per index from startIndex to endIndex. The guard drops
     * out-of-range input, for example position 3 when the list holds 2 items, or a start greater
     * than the end, so a stale visibility callback after a data swap cannot index past the list.
     */
    private fun addTencentPoint(startIndex: Int, endIndex: Int){
        if(tencentPromotionData.isNotEmpty() && tencentPromotionData.size>endIndex && startIndex<=endIndex){
            for(i in startIndex..endIndex){
                val dataMap: MutableMap<String, Any> = LinkedHashMap()
                val item = tencentPromotionData[i]
                dataMap["page_url"] = "/game_space_recommended_games"
                dataMap["app_store_type"] = "tencent_app_store"
                dataMap["package"] = item.pkgName
                // The action and type values are the same fixed pair used by the other two
                // exposure methods.
                dataMap["action"] = 1
                dataMap["type"] = 0
                VerticalAnalytics.onEvent(EVENT_GAME_SPACE_LIST, dataMap)
            }
        }
    }

    /**
     * Same exposure logic for the new-games list, tagged with the bsamagent store type. A banner
     * without appInfo or pkgname is reported with an empty package name.
     */
    private fun addNewGamePoint(startIndex: Int, endIndex: Int){
        if(newGameListData.isNotEmpty() && newGameListData.size>endIndex && startIndex<=endIndex){
            for(i in startIndex..endIndex){
                val dataMap: MutableMap<String, Any> = LinkedHashMap()
                val banner = newGameListData[i]
                dataMap["page_url"] = "/game_space_recommended_games"
                dataMap["app_store_type"] = "bsamagent"
                dataMap["package"] = banner.appInfo?.pkgname?: ""
                dataMap["action"] = 1
                dataMap["type"] = 0
                VerticalAnalytics.onEvent(EVENT_GAME_SPACE_LIST, dataMap)
            }
        }
    }

    /**
     * Same exposure logic for the subscribe list, identical to addNewGamePoint except for the list
     * it reads.
     */
    private fun addSubscribeGamePoint(startIndex: Int, endIndex: Int){
        if(subscribeGameListData.isNotEmpty() && subscribeGameListData.size>endIndex && startIndex<=endIndex){
            for(i in startIndex..endIndex){
                val dataMap: MutableMap<String, Any> = LinkedHashMap()
                val banner = subscribeGameListData[i]
                dataMap["page_url"] = "/game_space_recommended_games"
                dataMap["app_store_type"] = "bsamagent"
                dataMap["package"] = banner.appInfo?.pkgname?: ""
                dataMap["action"] = 1
                dataMap["type"] = 0
                VerticalAnalytics.onEvent(EVENT_GAME_SPACE_LIST, dataMap)
            }
        }
    }

    /**
     * Reports one top-grid item, using the banner's super name and type, its jump type and feed
     * id. The tab name is fixed to TAB_TOP_GAME because only renderGridLayout calls this.
     */
    private fun pushPoint(banner: Banner){
        val dataMap: MutableMap<String, Any>  = LinkedHashMap()
        dataMap.put("model_name", banner.superName)
        dataMap.put("model_type", banner.superType)
        dataMap.put("content_type",banner.jumpType)
        dataMap.put("content_id", banner.feedId.toString())
        dataMap.put("page_url", "/game_space_recommended_games")
        dataMap.put("tab_name", TAB_TOP_GAME)
        dataMap.put("action", 1)
        dataMap.put("package", banner.appInfo?.pkgname ?: "")
        VerticalAnalytics.onEvent(EVENT_GAME_SPACE_LIST, dataMap)
    }

    /**
     * A request is made when nothing has loaded yet or the caller forces it. The view is built on
     * demand, the loading state is shown, and the model is asked to fetch. The result arrives
     * later through tencentGameListObserver.
     */
    fun initTencentGameData(forceRefresh: Boolean) {
        if (!isTencentDataLoaded || forceRefresh) {
            if(!tencentGameViewInitialized){
                initTencentRecommendedGameView()
            }
            findViewById<LoadingLayout>(R.id.tencent_loading).showLoading()
            model.getTencentRecommendedGames()
        }

    }

    /**
     * Like initTencentGameData, but it also needs the stored consent flag. Before consent, even a
     * forced call does nothing.
     */
    fun initSharkGameSpaceData(forceRefresh: Boolean) {
        if ((!sharkGameDataLoaded || forceRefresh) && SPUtils.getInstance().getBoolean(ConstantUtil.IS_NEED_STATEMENT)) {
            if(!sharkGameViewInitialized){
                initSharkRecommendedGameView()
            }
            findViewById<LoadingLayout>(R.id.shark_loading).showLoading()
            model.getSharkGamePromotions(COLLECTION_RECOMMEND_GAME_ID)
        }
    }

    /**
     * Picks which tab to show after data arrives, preferring the tab that is already selected when
     * its section is present. Top needs entry 0 with modelType 1 and entry 1 with modelType 9. New
     * needs entry 2 with type 9, and subscribe needs entry 3 with type 9. The final fallback is
     * always subscribe. For example, types [1, 9, 9] with the subscribe tab current fail the
     * size>3 test, so the top tab is chosen.
     */
    internal fun setSelectTab(listData: List<Home>) {
        when (findViewById<TabHost>(android.R.id.tabhost).currentTab) {
            // When the top tab is current, the order of checks is top, then new, then subscribe.
            TAB_TOP_GAME_INDEX -> {
                if(listData.isNotEmpty() && listData[0].modelType == 1 && listData.size>1 && listData[1].modelType == 9){
                    setTabLayout(TAB_TOP_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_TOP_GAME_INDEX
                }else if(listData.size>2 && listData[2].modelType == 9){
                    setTabLayout(TAB_NEW_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_NEW_GAME_INDEX
                }else {
                    setTabLayout(TAB_SUBSCRIBE_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_SUBSCRIBE_GAME_INDEX
                }
            }
            // When the new tab is current, the order is new, then top, then subscribe. A missing
            // new section moves the user back to top if that section exists.
            TAB_NEW_GAME_INDEX -> {
                if(listData.size>2 && listData[2].modelType == 9){
                    setTabLayout(TAB_NEW_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_NEW_GAME_INDEX
                }else if(listData.isNotEmpty() && listData[0].modelType == 1 && listData.size>1 && listData[1].modelType == 9){
                    setTabLayout(TAB_TOP_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_TOP_GAME_INDEX
                }else{
                    setTabLayout(TAB_SUBSCRIBE_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_SUBSCRIBE_GAME_INDEX
                }
            }
            // When the subscribe tab is current, it is kept only if a fourth entry exists.
            // Otherwise top, then new, are tried before falling back to subscribe anyway.
            TAB_SUBSCRIBE_GAME_INDEX -> {
                if(listData.size>3 && listData[3].modelType == 9){
                    setTabLayout(TAB_SUBSCRIBE_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_SUBSCRIBE_GAME_INDEX
                }else if(listData.isNotEmpty() && listData[0].modelType == 1 && listData.size>1 && listData[1].modelType == 9){
                    setTabLayout(TAB_TOP_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_TOP_GAME_INDEX
                }else if(listData.size>2 && listData[2].modelType == 9){
                    setTabLayout(TAB_NEW_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_NEW_GAME_INDEX
                }else{
                    setTabLayout(TAB_SUBSCRIBE_GAME)
                    findViewById<TabHost>(android.R.id.tabhost).currentTab = TAB_SUBSCRIBE_GAME_INDEX
                }
            }
        }
    }

    /**
     * Shows the three selection images, background, tag and flag, on the chosen tab's indicator
     * and hides them on the other two. Each indicator is found by its child index in the
     * TabWidget, so the index constants must follow the addTab order. An unknown tabSpec changes
     * nothing.
     */
    private fun setTabLayout(tabSpec: String) {
        when (tabSpec) {
            TAB_TOP_GAME -> {
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_TOP_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_bg).visibility = View.VISIBLE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_TOP_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_tag).visibility = View.VISIBLE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_TOP_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_flag).visibility = View.VISIBLE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_NEW_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_bg).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_NEW_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_tag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_NEW_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_flag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_SUBSCRIBE_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_bg).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_SUBSCRIBE_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_tag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_SUBSCRIBE_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_flag).visibility = View.GONE
            }
            TAB_NEW_GAME -> {
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_TOP_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_bg).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_TOP_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_tag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_TOP_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_flag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_NEW_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_bg).visibility = View.VISIBLE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_NEW_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_tag).visibility = View.VISIBLE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_NEW_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_flag).visibility = View.VISIBLE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_SUBSCRIBE_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_bg).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_SUBSCRIBE_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_tag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_SUBSCRIBE_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_flag).visibility = View.GONE
            }
            TAB_SUBSCRIBE_GAME -> {
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_TOP_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_bg).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_TOP_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_tag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_TOP_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_flag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_NEW_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_bg).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_NEW_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_tag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_NEW_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_flag).visibility = View.GONE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_SUBSCRIBE_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_bg).visibility = View.VISIBLE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_SUBSCRIBE_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_tag).visibility = View.VISIBLE
                findViewById<TabWidget>(android.R.id.tabs).get(TAB_SUBSCRIBE_GAME_INDEX).findViewById<ImageView>(R.id.iv_select_flag).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds the top grid from scratch on each call. removeAllViews keeps repeated emissions
     * from stacking cells. The grid is fixed at 2 rows by 5 columns, so at most 10 banners are
     * shown and any beyond index 9 are ignored.
     */
    internal fun renderGridLayout(banners: List<Banner>) {
        Log.i("GameSpaceWindowHelper", "renderGridLayout: banners size = ${banners.size}")
        findViewById<GridLayout>(R.id.grid_list).let { gridLayout ->
            findViewById<ConstraintLayout>(R.id.top_empty_layout).let { emptyLayout ->
                gridLayout.removeAllViews()
                gridLayout.rowCount = 2
                gridLayout.columnCount = 5
                // An empty list hides the grid and shows the empty placeholder layout in its
                // place.
                if(banners.isNotEmpty()){
                    emptyLayout.visibility = View.GONE
                    gridLayout.visibility = View.VISIBLE
                    for(row in 0..1){
                        for (column in 0..4){
                            // Cells are filled row by row. With 7 banners, row 0 gets indices 0 to
                            // 4, row 1 gets 5 and 6, and cells 7 to 9 become invisible
                            // placeholders.
                            val index = row * 5 + column
                            var binding: GameSpaceTopGameGridItemBinding
                            var view: View
                            if(index < banners.size){
                                binding = DataBindingUtil.inflate(
                                        LayoutInflater.from(context),
                                        R.layout.game_space_top_game_grid_item,
                                        null,
                                        false
                                )
                                val gridItem = banners[index]
                                binding.bannerItem = BannerModel(gridItem)
                                // The shared param is cloned so that this cell's pagePosition,
                                // taken from its own superType, is set on the clone and not on the
                                // shared entity.
                                val cloneParam = param.clone() as AnalyticsExposureClickEntity
                                cloneParam.pagePosition = getPagePositionByModelType(gridItem.superType)
                                binding.param = cloneParam
                                binding.onClick = onClickAdapter
                                binding.token = GameSpaceWindowHelper.gameSpaceWindowToken
                                binding.executePendingBindings()
                                view = binding.root
                            }else {
                                // Invisible placeholder keeps the grid cells evenly spaced
                                view = LayoutInflater.from(context).inflate(R.layout.game_space_top_game_grid_item, null, false)
                                view.visibility = View.INVISIBLE
                            }
                            // A weight of 1f on both the row and column specs splits the grid's
                            // space equally among the five columns and the two rows.
                            val rowSpec = GridLayout.spec(
                                    row,
                                    1f
                            )
                            val columnSpec = GridLayout.spec(
                                    column,
                                    1f
                            )
                            val layoutParams = GridLayout.LayoutParams(rowSpec, columnSpec)
                            // The top row hugs the top of its cell and the bottom row hugs the
                            // bottom, pushing the two rows apart.
                            if(row == 0){
                                layoutParams.setGravity(Gravity.TOP)
                            }else {
                                layoutParams.setGravity(Gravity.BOTTOM)
                            }
                            gridLayout.addView(view, layoutParams)
                            // The exposure event is sent for real banners only, right after each
                            // cell is added, so every render of the grid sends one event per shown
                            // banner.
                            if(index < banners.size){
                                pushPoint(banners[index])
                            }
                        }
                    }
                }else {
                    emptyLayout.visibility = View.VISIBLE
                    gridLayout.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Shows the consent screen in place of the shark content. It builds the clickable agreement
     * texts and the bolded permission lines, and wires the continue button that stores consent and
     * opens the tabbed view.
     */
    private fun initPrivacyAndPolicyView() {
        Log.i("GameSpaceWindowHelper", "init privacy and policy view")
        findViewById<LoadingLayout>(R.id.shark_loading).visibility = View.GONE
        findViewById<FrameLayout>(R.id.policy_privacy_content_rtl).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_later).setOnClickListener { }
        // Stores consent together with the two checkbox choices, then builds the tabbed view and
        // force-loads it. From then on onResume and initGameSpaceRootView skip this screen.
        findViewById<TextView>(R.id.tv_continue).setOnClickListener {
            val autoUpdate = findViewById<AppCompatCheckBox>(R.id.accb_auto_update).isChecked
            val authorizeAccount = findViewById<AppCompatCheckBox>(R.id.accb_authorize_account).isChecked
            SPUtils.getInstance().put(ConstantUtil.IS_NEED_STATEMENT, true)
            SPUtils.getInstance().put("sp_wlan_on", autoUpdate)
            SPUtils.getInstance().put("authorized_system_account", authorizeAccount)
            initSharkRecommendedGameView()
            initSharkGameSpaceData(true)
        }
        // English locales join the two sentences with a period and a space. Other locales use a
        // full-width comma.
        if (LanguageUtils.isEnLocale(context)) {
            findViewById<TextView>(R.id.tv_statement_start).text = String.format(
                "%1\$s. %2\$s",
                StringUtils.getString(R.string.Statements_and_terms_10),
                StringUtils.getString(R.string.Statements_and_terms_2)
            )
        } else {
            findViewById<TextView>(R.id.tv_statement_start).text = String.format(
                "%1\$s，%2\$s",
                StringUtils.getString(R.string.Statements_and_terms_10),
                StringUtils.getString(R.string.Statements_and_terms_2)
            )
        }
        val eula = StringUtils.getString(R.string.Statements_and_terms_13)
        val privacy = StringUtils.getString(R.string.Statements_and_terms_14)
        var privacyContent = SpannableString(
            StringUtils.getString(R.string.Statements_and_terms_4, eula, privacy)
        )
        // Each link span runs from one character before the term to one character after it, so the
        // characters around the term in the formatted sentence are coloured and clickable as well.
        var eulaStart = privacyContent.indexOf(eula)
        var privacyStart = privacyContent.indexOf(privacy)
        appendString(
            privacyContent,
            "https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn",
            eulaStart - 1,
            eulaStart + eula.length + 1
        )
        appendString(
            privacyContent,
            "https://docs.example/res/doc/privacy_game.html?lang=zh_CN&region=cn",
            privacyStart - 1,
            privacyStart + privacy.length + 1
        )
        // LinkMovementMethod is needed for the ClickableSpans to receive taps. Without it the text
        // is only coloured.
        findViewById<TextView>(R.id.tv_statement_summary)?.let {
            it.text = privacyContent
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        var eulaAccount = StringUtils.getString(R.string.Statements_and_terms_5)
        var privacyAccount = StringUtils.getString(R.string.Statements_and_terms_6)
        // The same SpannableString variable is reused for the account agreement sentence. It gets
        // a fresh string, so spans from the previous sentence do not carry over.
        privacyContent = SpannableString(
            StringUtils.getString(R.string.Statements_and_terms_16, eulaAccount, privacyAccount)
        )
        var accountStart = privacyContent.indexOf(eulaAccount)
        var accountPrivacy = privacyContent.indexOf(privacyAccount)
        appendString(
            privacyContent,
            "https://docs.example/res/doc/eula_account.html?region=default&lang=zh_CN",
            accountStart - 1,
            accountStart + eulaAccount.length + 1
        )
        appendString(
            privacyContent,
            "https://docs.example/res/doc/privacy_account.html?region=default&lang=zh_CN",
            accountPrivacy - 1,
            accountPrivacy + privacyAccount.length + 1
        )
        findViewById<TextView>(R.id.actv_account_agreement)?.let {
            it.text = privacyContent
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        // Each permission line bolds a leading run as long as its separate bold string. This
        // relies on every permission text starting with that bold text.
        eulaAccount = StringUtils.getString(R.string.statements_and_terms_permission_1_bold)
        privacyContent = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_1))
        appendStringBold(privacyContent, 0, eulaAccount.length)
        findViewById<TextView>(R.id.tv_permission_1)?.text = privacyContent
        eulaAccount = StringUtils.getString(R.string.statements_and_terms_permission_2_bold)
        privacyContent = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_2))
        appendStringBold(privacyContent, 0, eulaAccount.length)
        findViewById<TextView>(R.id.tv_permission_2)?.text = privacyContent
        eulaAccount = StringUtils.getString(R.string.statements_and_terms_permission_3_bold)
        privacyContent = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_3))
        appendStringBold(privacyContent, 0, eulaAccount.length)
        findViewById<TextView>(R.id.tv_permission_3)?.text = privacyContent
        eulaAccount = StringUtils.getString(R.string.statements_and_terms_permission_4_bold)
        privacyContent = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_4))
        appendStringBold(privacyContent, 0, eulaAccount.length)
        findViewById<TextView>(R.id.tv_permission_4)?.text = privacyContent
        eulaAccount = StringUtils.getString(R.string.statements_and_terms_permission_5_bold)
        privacyContent = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_5))
        appendStringBold(privacyContent, 0, eulaAccount.length)
        findViewById<TextView>(R.id.tv_permission_5)?.text = privacyContent
        eulaAccount = StringUtils.getString(R.string.statements_and_terms_permission_6_bold)
        privacyContent = SpannableString(StringUtils.getString(R.string.statements_and_terms_permission_6))
        appendStringBold(privacyContent, 0, eulaAccount.length)
        findViewById<TextView>(R.id.tv_permission_6)?.text = privacyContent
    }

    /**
     * An inclusive-inclusive span also covers text typed at either edge. For these fixed strings
     * it only bolds the range from start to end.
     */
    private fun appendStringBold(privacyContent: SpannableString, start: Int, end: Int) {
        privacyContent.setSpan(
            StyleSpan(Typeface.BOLD),
            start, end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Puts two spans on the same range: a ClickableSpan that opens the URL with its underline
     * turned off, and a green ForegroundColorSpan that supplies the link colour.
     */
    private fun appendString(
        privacyContent: SpannableString,
        url: String,
        start: Int,
        end: Int
    ) {
        privacyContent.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl(url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyContent.setSpan(
            ForegroundColorSpan(Color.parseColor("#00D766")),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Starts a VIEW intent for the URL from the application context. A context that is not an
     * Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    private fun openUrl(url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CoreCenter.getContext().startActivity(intent)
    }

    /**
     * Adapter with one view type for the Tencent list. It reads the list it was given on each
     * bind, so in-place updates followed by notifyDataSetChanged are picked up.
     */
    inner class TencentGameListAdapter(val gsItems: List<GameSpaceGameItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: GameSpaceTencentGameItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.game_space_tencent_game_item,
                parent,
                false
            )
            return GameSpaceTencentGameItemHolder(binding)
        }

        override fun getItemCount() = gsItems.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as GameSpaceTencentGameItemHolder).bind(gsItems[position])
        }

        override fun getItemViewType(position: Int) = 0

        inner class GameSpaceTencentGameItemHolder(val binding: GameSpaceTencentGameItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Every bind creates a new TencentClickAdapter and tags the item's button with the
             * holder's position. executePendingBindings applies the values at once, so recycled
             * views do not briefly show the previous item.
             */
            fun bind(data: GameSpaceGameItem) {
                binding.gameSpaceGameItem = data
                binding.onClick = TencentClickAdapter()
                binding.executePendingBindings()
                binding.button.setTag(position)
            }
        }
    }

    /**
     * Adapter for the new-games list. rootLayout exposes the enclosing GameSpaceRootLayout to code
     * that only holds the adapter.
     */
    inner class NewGameListAdapter(val banners: List<Banner>,val param: AnalyticsExposureClickEntity) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val rootLayout: GameSpaceRootLayout get() = this@GameSpaceRootLayout

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: GameSpaceNewGameItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.game_space_new_game_item,
                    parent,
                    false
            )
            // Each holder gets a listener whose onPlay only logs the position. No player is
            // started from here.
            return GameSpaceNewGameItemHolder(binding, object : VideoPlayListener {
                override fun onPlay(position: Int) {
                    Log.i("GameSpaceWindowHelper", "onPlay position = $position")
                }
            })
        }

        override fun getItemCount() = banners.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as GameSpaceNewGameItemHolder).bind(banners[position], position)
        }

        override fun getItemViewType(position: Int) = 0

        inner class GameSpaceNewGameItemHolder(val binding: GameSpaceNewGameItemBinding, val listener: VideoPlayListener) :
                RecyclerView.ViewHolder(binding.root) {
            /**
             * The play icon reports adapterPosition as it is at click time, while binding.position
             * keeps the index from bind time. Each bind clones param so that this item's
             * pagePosition is set on its own copy.
             */
            fun bind(data: Banner, index: Int) {
                binding.ivPlayer.setOnClickListener { listener.onPlay(adapterPosition) }
                binding.bannerItem = BannerModel(data)
                val cloneParam = param.clone() as AnalyticsExposureClickEntity
                cloneParam.pagePosition = getPagePositionByModelType(data.superType)
                binding.param = cloneParam
                binding.onClick = onClickAdapter
                binding.position = index
                binding.token = GameSpaceWindowHelper.gameSpaceWindowToken
                binding.executePendingBindings()
            }


        }

    }

    /**
     * Callback a new-game holder uses to report a tap on its play icon, with the adapter position.
     */
    interface VideoPlayListener {
        fun onPlay(position: Int)
    }

    /**
     * Adapter for the subscribe list. It mirrors NewGameListAdapter without the play icon or the
     * position binding.
     */
    inner class SubscribeGameListAdapter(val banners: List<Banner>,val param: AnalyticsExposureClickEntity) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: GameSpaceSubscribeGameItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.game_space_subscribe_game_item,
                    parent,
                    false
            )
            return GameSpaceSubscribeGameItemHolder(binding)
        }

        override fun getItemCount() = banners.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as GameSpaceSubscribeGameItemHolder).bind(banners[position])
        }

        override fun getItemViewType(position: Int) = 0

        inner class GameSpaceSubscribeGameItemHolder(val binding: GameSpaceSubscribeGameItemBinding) :
                RecyclerView.ViewHolder(binding.root) {
            /**
             * Clones param per item, sets pagePosition from the banner's superType, and binds the
             * shared click handler and window token.
             */
            fun bind(data: Banner) {
                binding.bannerItem = BannerModel(data)
                val cloneParam = param.clone() as AnalyticsExposureClickEntity
                cloneParam.pagePosition = getPagePositionByModelType(data.superType)
                binding.param = cloneParam
                binding.onClick = onClickAdapter
                binding.token = GameSpaceWindowHelper.gameSpaceWindowToken
                binding.executePendingBindings()
            }
        }
    }

    /**
     * The index constants must match the order in which initSharkRecommendedGameView adds the
     * tabs. COLLECTION_RECOMMEND_GAME_ID is used both as the collection requested from the model
     * and as the id in the shared param.
     */
    companion object {
        const val TAB_TOP_GAME = "tab_top_game"
        const val TAB_TOP_GAME_INDEX = 0
        const val TAB_NEW_GAME = "tab_new_game"
        const val TAB_NEW_GAME_INDEX = 1
        const val TAB_SUBSCRIBE_GAME = "tab_subscribe_game"
        const val TAB_SUBSCRIBE_GAME_INDEX = 2
        const val COLLECTION_RECOMMEND_GAME_ID = 78
    }

}
