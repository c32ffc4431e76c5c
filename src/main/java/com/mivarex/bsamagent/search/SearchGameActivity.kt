/*
 * Runs the game search screen, which has two panels: a home panel with history, hot words, a
 * recommended strip and popular games, and a result panel that replaces it once a query runs.
 * Click handlers set isClickItem and searchEntry before writing a keyword into the edit box, so a
 * following afterTextChanged call can tell a committed search from live typing. getSearchResult
 * switches the panels and asks SearchViewModel for data. LiveData observers fill the adapters and
 * report exposure events. When searchResultId arrives, the stored searchEntry and searchKeywords
 * are copied into the adapter's analytics params.
 */
package com.mivarex.bsamagent.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.ChangeWordRequest
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.NetworkException
import com.mivarex.bsamagent.core.data.SearchData
import com.mivarex.bsamagent.core.data.SearchGameList
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_SEARCH_RESULT
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.view.MonitorRecyclerView
import com.mivarex.bsamagent.databinding.ActivitySearchGameBinding
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import ezy.ui.layout.LoadingLayout

class SearchGameActivity : BaseActivity(), LifecycleOwner {
    private var hasSearchResultLayout: LinearLayout? = null
    private var searchDataLayout: LinearLayout? = null
    private var homeSearchLayout: LinearLayout? = null
    private var recommendRVLayout: LinearLayout? = null
    private var hotWordRVLayout: LinearLayout? = null
    /**
     * Source of every LiveData observed here; calls through it are skipped while it is null.
     */
    var mModel: SearchViewModel? = null
    private var mLoadingView: LoadingLayout? = null
    private var hotWordRecycleView: MonitorRecyclerView? = null
    private var mHotWordWordAdapter: SearchWordAdapter? = null
    private var recommendRecyclerView: MonitorRecyclerView? = null
    private var recentHistoryRecycleView: MonitorRecyclerView? = null
    private var mHistoryWordAdapter: SearchWordAdapter? = null
    private var popularGameRecyclerView: MonitorRecyclerView? = null
    private var mPopularGameAdapter: PopularGameAdapter? = null
    private var resultRecyclerView: MonitorRecyclerView? = null
    internal val TAG = SearchGameActivity::class.java.simpleName
    var recentSearchLayout: RelativeLayout? = null
    /**
     * Every searchGameList emission appends to this list, and the recommended strip's visibility
     * callback indexes into it by adapter position.
     */
    private var recommendData:ArrayList<Game> = ArrayList()
    var binding: ActivitySearchGameBinding? = null
    /**
     * Built lazily on first access, which is the setAdapter call in initView, so the subFrom value
     * in effect at that moment goes into both analytics entities.
     */
    internal val mSearchResultAdapter: SearchResultAdapter by lazy {
        SearchResultAdapter(
            this,
            false,
            ArrayList(),
            ArrayList(),
            null,
            object :
                SearchResultAdapter.FooterItemClickListener {
                // Reports the association-word click, then marks the search as committed
                // (isClickItem true, searchEntry 4) before the keyword goes into the box.
                // clickSearch(false) makes no request of its own, so the results come from the
                // text change made by handleSearchEditText.
                override fun click(keyWord: String) {
                    BSAMAgentEventUtils.reportPointShowAndClick(
                        id = 0,
                        pkgName = "",
                        action = 2,
                        fixedModelName = "search_association_words",
                        pageUrl = "/search")

                    VerticalAnalytics.onEvent(EVENT_SEARCH_RESULT, mutableMapOf<String, Any>("type" to 5))

                    isClickItem = true
                    searchEntry = 4
                    mSearchResultAdapter.isSearch = true
                    handleSearchEditText(keyWord)
                    clickSearch(false)
                }
            })
            .setAssociationParams(AnalyticsExposureClickEntity(
                pageUrl = "/search",
                subFrom = subFrom ?: "",
                pagePosition = "/search_association"))
            .setResultParams(AnalyticsExposureClickEntity(
                pageUrl = "/search",
                subFrom = subFrom ?: "",
                pagePosition = "/search_result"))
    }
    /**
     * Entry codes set in this class: 1 is the search button or IME search, 2 a history word, 3 a
     * hot word, 4 the association footer, 5 plain typing and 6 an empty box filled with the hint
     * word.
     */
    var searchEntry: Int? = null
    /**
     * Holds the keyword of the latest getSearchResult call; the searchResultId observer copies it
     * into the analytics params.
     */
    var searchKeywords: String? = null
    private var searchEditText: EditText? = null
    /**
     * Used as the edit box hint, and by clickSearch as the query when the box is blank.
     */
    var searchWord: String? = null
    private var isFirstInit = true
    /**
     * True means the next search is committed, which enables load-more paging; getSearchResult
     * resets it to false after reading it.
     */
    var isClickItem = false
    /**
     * Can be overwritten with null by the autowired injector, which is why each read of it falls
     * back with ?: "".
     */
    var subFrom: String? = "unknown"
    /**
     * One entity reused for page exposure; its pageUrl is switched between "/search_result" and
     * "/search_association" before each report.
     */
    private val param = AnalyticsExposureClickEntity()
    private var refreshLayout: SmartRefreshLayout? = null
    private var tvSearch:TextView?=null
    private var clearText:ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Copied once here, so later changes to subFrom do not reach param.
        param.subFrom=subFrom ?:""
        //Hot words grid page real-time exposes event reporting
        BSAMAgentEventUtils.reportPointShowAndClick(
            id = 0,
            pkgName = "",
            action = 1,
            fixedModelName = "search_otating_word",
            pageUrl = "/search")

        VerticalAnalytics.onEvent(1770002L, mutableMapOf<String, Any>("page_url" to "/search"))

        // Must run before any binding lookup below; until then binding is null and every view
        // reference would stay null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_game)
        binding?.clickEvent = OnClickEvent()

        //element
        mModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        // The data is requested before the observers attach. LiveData still delivers the latest
        // value to each observer once it subscribes while the activity is active.
        mModel?.initSearchData()
        clearText = binding?.clearText

        //element
        searchEditText = binding?.etSearch
        searchWord?.let { searchEditText?.hint = it }
        searchEditText?.let {
            it.requestFocus()
            it.isFocusable = true
            //pop up soft keyboard
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        //layouts
        homeSearchLayout = binding?.homeSearch?.homeSearchLayout
        hasSearchResultLayout = binding?.hasSearchResult?.hasSearchResultLayout
        searchDataLayout = binding?.homeSearch?.searchDataLayout
        recentSearchLayout = binding?.homeSearch?.historyLayout
        recommendRVLayout = binding?.homeSearch?.recommendRVLayout
        hotWordRVLayout = binding?.homeSearch?.hotWordRVLayout
        refreshLayout = binding?.hasSearchResult?.refreshLayout
        // A zero-height header hides pull-to-refresh, so only the footer (load-more) side of this
        // layout is used.
        refreshLayout?.setHeaderHeight(0.0f)
        refreshLayout?.setOnLoadMoreListener(object :  OnLoadMoreListener{
            // Asks for the next page of the current text with isRefresh false, so the observer
            // appends rather than replaces. The first SearchData argument (true) keeps paging in
            // committed mode.
            override fun onLoadMore(it: RefreshLayout) {
                getSearchResult(SearchData(
                    true,searchEditText?.text.toString()), 10,false)
            }
        })

        mLoadingView = binding?.hasSearchResult?.searchLoading
        mLoadingView?.let {
            it.init(
                emptyLayout = R.layout.layout_no_search_result,
                errorLayout =
                R.layout.layout_loading_search_error,
                retryListener = {})
        }

        //history record
        recentHistoryRecycleView = binding?.homeSearch?.historyRecycleView
        recentHistoryRecycleView?.layoutManager = AutoLineFeedLayoutManager()
        mHistoryWordAdapter = SearchWordAdapter(this)
        recentHistoryRecycleView?.setAdapter(mHistoryWordAdapter)
        subscriberHistoryWordUI(mHistoryWordAdapter)
        // The type passed here becomes searchEntry on click (2 for history, 3 for hot words) and
        // also picks the analytics report type.
        initItemClickListener(mHistoryWordAdapter, 2)

        //Hot words
        hotWordRecycleView = binding?.homeSearch?.hotWordRecycleView
        hotWordRecycleView?.layoutManager = AutoLineFeedLayoutManager()
        mHotWordWordAdapter = SearchWordAdapter(this, 1)
        hotWordRecycleView?.setAdapter(mHotWordWordAdapter)
        subscriberHotWordUI(mHotWordWordAdapter)
        initItemClickListener(mHotWordWordAdapter, 3)

        //billboard
        mModel?.saveContentInEditText("")
        recommendRecyclerView = binding?.homeSearch?.recommendRecyclerView
        recommendRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
        val adapter = SearchRecommendAdapter(this,AnalyticsExposureClickEntity(
            pageUrl = "/search",
            subFrom = subFrom ?: "",
            pagePosition = "/search_recommend_list"))
        adapter.setHasStableIds(true)
        // Reports an exposure for the game at each position that becomes visible; the size check
        // skips positions that recommendData does not cover.
        recommendRecyclerView?.setAdapter(adapter, { visibility: Boolean, position: Int ->
            if (visibility) {
                if(recommendData.isNotEmpty() && recommendData.size > position){
                    BSAMAgentEventUtils.reportPointShowAndClick(
                        id = recommendData[position].ID,
                        pkgName = recommendData[position].pkgName,
                        action = 1,
                        fixedModelName = "search_recommend_list",
                        pageUrl = "/search")
                }
            }
        })
        subscribeRecommendUI(adapter)

        //Popular games
        popularGameRecyclerView = binding?.homeSearch?.popularGameRecycleView
        popularGameRecyclerView?.layoutManager = AutoLineFeedLayoutManager()
        mPopularGameAdapter = PopularGameAdapter(this)
        popularGameRecyclerView?.setAdapter(mPopularGameAdapter)
        subscribePopularGameUI(mPopularGameAdapter)
        initItemClickListener(mPopularGameAdapter)

        // search result
        resultRecyclerView = binding?.hasSearchResult?.resultRecyclerView
        resultRecyclerView?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // Row 0 is never reported from here. Only Game rows with isRecommend == 1 in
        // committed-search mode are reported on scroll; other result rows are reported in bulk
        // when the data arrives.
        resultRecyclerView?.setAdapter(mSearchResultAdapter, { visibility: Boolean, position: Int ->
            if(visibility && position>0){
                if (mSearchResultAdapter.game.isNotEmpty() && mSearchResultAdapter.game.size > position && mSearchResultAdapter.isSearch) {

                    val item = mSearchResultAdapter.game[position]

                    if (item is Game) {
                        if(item.isRecommend==1){
                            BSAMAgentEventUtils.reportPointShowAndClick(
                                id = item.ID,
                                pkgName = item.pkgName,
                                action = 1
                                , fixedModelName = "search_game_like"
                                , pageUrl = "/search")
                        }
                    }
                }
            }
        })
        subscribeSearchResultUI(mSearchResultAdapter)
    }

    /**
     * Attaches three observers: result pages, suggestion words, and the search result id used for
     * analytics.
     */
    private fun subscribeSearchResultUI(adapter: SearchResultAdapter?) {
        Log.i(TAG, "subscribeSearchResultUI")
        mModel?.dataSearchResult
            ?.observe(this, object : Observer<SearchDataUiState<Any>> {
                override fun onChanged(t: SearchDataUiState<Any>) {
                    Log.i(TAG, "data come")
                    if (t.isSuccess) {
                        // A refresh replaces the adapter contents, while a page load (isRefresh
                        // false) appends to them.
                        if (t.isRefresh) {
                            if (t.isEmpty) {
                                // An empty refresh only switches to the empty layout; the adapter
                                // keeps its previous rows.
                                mLoadingView?.showEmpty()
                            } else {
                                mLoadingView?.showContent()

                                adapter?.game?.clear()
                                // Old suggestion words are dropped here; new ones are added only
                                // by the suggestion observer.
                                adapter?.keyWordsListData?.clear()
                                adapter?.isSearch = t.isSearch
                                adapter?.game?.addAll(t.listData)
                                adapter?.notifyDataSetChanged()

                                // In committed-search mode each Game is reported as a search
                                // result. In association mode each Game is reported as an
                                // association app, and suggestion words are then requested for the
                                // current box text.
                                if(t.isSearch){
                                    var index = 0
                                    for(item in t.listData) {
                                        if (item is Game) {
                                            BSAMAgentEventUtils.reportPointShowAndClick(
                                                id = item.ID,
                                                pkgName = item.pkgName,
                                                action = 1,
                                                fixedModelName = "search_result",
                                                pageUrl = "/search",
                                                searchId = item.searchID,
                                                searchListPos = index + 1)
                                        }
                                        // The index counts every item, including rows that are not
                                        // Game, so the reported position is the 1-based row
                                        // position. For example, in [header, GameA, GameB] GameA
                                        // is reported as 2.
                                        index ++
                                    }

                                    param.pageUrl = "/search_result"
                                    BSAMAgentEventUtils.recordPageExposure(param)
                                }else{
                                    var index = 0
                                    for(item in t.listData) {
                                        if (item is Game) {
                                            BSAMAgentEventUtils.reportPointShowAndClick(
                                                id = item.ID,
                                                pkgName = item.pkgName,
                                                action = 1,
                                                fixedModelName = "search_association_app",
                                                pageUrl = "/search",
                                                searchId = item.searchID,
                                                searchListPos = index + 1)
                                        }
                                        index++
                                    }

                                    var searchWord = binding?.etSearch?.text.toString()
                                    // "." and ".." are sent as "..."; the suggestion observer
                                    // applies the same mapping, so adapter.keyWords matches the
                                    // query that was sent.
                                    if(searchWord == "." || searchWord == "..") searchWord = "..."
                                    mModel?.getSearchSuggestResult(searchWord)
                                }
                            }
                            // When more data is available the refresh indicator is closed
                            // successfully; otherwise the footer is switched to its no-more-data
                            // state.
                            if (t.hasMore) {
                                refreshLayout?.finishRefresh(true)
                            } else {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            }
                        } else{
                            // Positions continue after the rows already shown. With 10 rows on
                            // screen, a new page of 10 is reported as positions 11 to 20.
                            val start = adapter?.game?.size ?: 0
                            var index = 0
                            for(item in t.listData) {
                                if (item is Game) {
                                    BSAMAgentEventUtils.reportPointShowAndClick(
                                        id = item.ID,
                                        pkgName = item.pkgName,
                                        action = 1,
                                        fixedModelName = "search_result",
                                        pageUrl = "/search",
                                        searchId = item.searchID,
                                        searchListPos = index + 1 + start)
                                }
                                index++
                            }
                            mLoadingView?.showContent()
                            adapter?.game?.addAll(t.listData)
                            adapter?.notifyDataSetChanged()
                            if (t.hasMore) {
                                refreshLayout?.finishLoadMore(true)
                            } else {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            }
                        }
                    } else {
                        // On failure the indicator that is running (refresh or load-more) is
                        // closed as failed. Only a NetworkException switches to the error layout
                        // and shows a toast; any other failure leaves the current layout in place.
                        if (t.isRefresh) {
                            refreshLayout?.finishRefresh(false)
                        } else {
                            refreshLayout?.finishLoadMore(false)
                        }
                        if (t.exception is NetworkException) {
                            mLoadingView?.showError()
                            ToastUtils.showShort(getString(R.string.network_error_tips))
                        }
                    }
                    // Runs for every emission, success or failure, and stops the animation that
                    // getSearchResult starts for refreshes.
                    AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
                }
            })

        mModel?.dataSearchSuggestResult
            ?.observe(this, object : Observer<SearchDataUiState<String>> {
                override fun onChanged(t: SearchDataUiState<String>) {
                    Log.i(TAG, "data  SearchSuggestResult come")
                    if (t.isSuccess) {
                        adapter?.keyWordsListData?.clear()
                        adapter?.keyWordsListData?.addAll(t.listData)
                        // The second and third checks add nothing to the first, so the exposure is
                        // reported whenever at least one word arrived.
                        if(t.listData != null && t.listData.isNotEmpty() && t.listData.size > 0 ) {
                            BSAMAgentEventUtils.reportPointShowAndClick(
                                id = 0,
                                pkgName = "",
                                action = 1,
                                fixedModelName = "search_association_words",
                                pageUrl = "/search")
                        }
                        var keyWord = binding?.etSearch?.text.toString()
                        if(keyWord == "." || keyWord == "..") keyWord = "..."
                        adapter?.keyWords = keyWord
                        adapter?.notifyDataSetChanged()
                        param.pageUrl = "/search_association"
                        BSAMAgentEventUtils.recordPageExposure(param)
                    }
                }
            })

        mModel?.searchResultId?.observe(this, object : Observer<String>{
            override fun onChanged(resultId: String?) {
                // Nothing happens until all three values are set. Entry 5 (typing) only updates
                // the association params, while any other entry updates the result params and also
                // sends the search action event.
                if(resultId != null && searchEntry != null && searchKeywords != null) {
                    if(searchEntry != null && searchEntry == 5){
                        val params = mSearchResultAdapter.getAssociationParams()
                        if(params != null) {
                            params.searchId = resultId
                            params.searchEntry = searchEntry!!
                            params.searchKeywords = searchKeywords!!
                        }
                    }else {

                        val params = mSearchResultAdapter.getResultParams()
                        if (params != null) {
                            params.searchId = resultId
                            params.searchEntry = searchEntry!!
                            params.searchKeywords = searchKeywords!!
                            BSAMAgentEventUtils.reportSearchActionEvent(params)
                        }
                    }
                }
            }
        })
    }

    /**
     * Billboard update UI
     */
    private fun subscribeRecommendUI(adapter: SearchRecommendAdapter) {
        Log.i(TAG, "subscribeRecommendUI")
        mModel?.searchGameList
            ?.observe(this, object : Observer<SearchDataUiState<SearchGameList>> {
                override fun onChanged(t: SearchDataUiState<SearchGameList>) {
                    Log.i(TAG, "data come")
                    // recommendData is appended when moreData is present. If moreData is null,
                    // submitList receives null, which empties the strip.
                    t.moreData?.let {
                        recommendData.addAll(it.games)
                    }
                    adapter.submitList(t.moreData?.games)

                    // On a network error the box gets the fallback hint and the home data section
                    // is hidden.
                    if (t.isNetError) {
                        searchEditText?.let {
                            it.requestFocus()
                            it.isFocusable = true
                            it.hint = getString(R.string.text_search_key_1)
                        }
                        searchDataLayout?.visibility = View.GONE

                    }

                }
            })
    }

    /**
     * Hot words update UI
     */
    private fun subscriberHotWordUI(adapter: SearchWordAdapter?) {
        Log.i(TAG, "subscribeHotWordUI")
        mModel?.dataHotWord?.observe(this, object : Observer<SearchDataUiState<String>> {
            override fun onChanged(t: SearchDataUiState<String>) {
                // The hot-word exposure is reported once per emission, even when the list is
                // empty.
                Log.i(TAG, "subscriberHotWordUI data ${t.listData.size}")
                //Hot words grid data real-time exposure data Reporting
                BSAMAgentEventUtils.reportPointShowAndClick(
                    id = 0,
                    pkgName = "",
                    action = 1,
                    fixedModelName = "search_hotword",
                    pageUrl = "/search")
                adapter?.submitList(t.listData)
            }
        })
    }

    /**
     * Popular game data updates UI
     */
    private fun subscribePopularGameUI(adapter: PopularGameAdapter?) {
        Log.i(TAG, "subscribePopularGameUI")
        mModel?.dataPopularGame?.observe(this, object : Observer<SearchDataUiState<Game>> {
            override fun onChanged(t: SearchDataUiState<Game>) {
                Log.i(TAG, "subscribePopularGameUI data ${t.listData.size}")
                t.listData.forEach {
                    BSAMAgentEventUtils.reportPointShowAndClick(
                        id = it.ID,
                        pkgName = it.pkgName,
                        action = 1,
                        fixedModelName = "search_game",
                        pageUrl = "/search")
                }
                adapter?.submitList(t.listData)
            }
        })
    }

    /**
     * History data update UI
     */
    private fun subscriberHistoryWordUI(adapter: SearchWordAdapter?) {
        Log.i(TAG, "subscriberHistoryWordUI")
        mModel?.dataHistory?.observe(this, object : Observer<SearchDataUiState<String>> {
            override fun onChanged(t: SearchDataUiState<String>) {
                Log.i(TAG, "data come")
                adapter?.submitList(t.listData)
                BSAMAgentEventUtils.reportPointShowAndClick(
                    id = 0,
                    pkgName = "",
                    action = 1,
                    fixedModelName = "search_history",
                    pageUrl = "/search")
                recentSearchLayout?.postDelayed({
                    // The history block is hidden when the list is empty or holds a single empty
                    // string; otherwise it is shown after a 100 ms delay.
                    recentSearchLayout?.visibility = if ((t.listData.size == 1 && t.listData[0] == "") || t.listData.isEmpty()) View.GONE else View.VISIBLE
                }, 100)
            }
        })
    }

    /**
     * Hot Words and Historical Records monitoring click events
     *
     * @param mWordAdapter
     * @param type
     */
    private fun initItemClickListener(mWordAdapter: SearchWordAdapter?, type:Int) {
        Log.i(TAG, "initItemClickListener: mWordAdapter : $mWordAdapter")
        mWordAdapter?.setOnClickListener(object : SearchWordAdapter.SetOnClickListener {
            override fun onItemClickListener(keyword: String) {
                Log.i(TAG, "initItemClickListener: mWordAdapter : $mWordAdapter postion :$keyword")
                isClickItem = true
                searchEntry = type
                handleSearchEditText(keyword)

                val reportType = if(type == 2) 3 else 1
                VerticalAnalytics.onEvent(EVENT_SEARCH_RESULT, mutableMapOf<String, Any>("type" to reportType))
            }
        })
    }

    /**
     * Moves the caret to the end of the keyword and stores the keyword in the model along with the
     * text.
     */
    internal fun handleSearchEditText(keyword: String) {
        searchEditText?.let {
            it.requestFocus()
            it.isFocusable = true
            it.setText(keyword)
            it.setSelection(keyword.length)
            mModel?.saveContentInEditText(keyword)
        }
    }

    /**
     * 热门游戏点击事件监听
     *
     * @param popularGameAdapter
     */
    private fun initItemClickListener(popularGameAdapter: PopularGameAdapter?) {
        Log.i(TAG, "initItemClickListener: popularGameAdapter : $popularGameAdapter")
        popularGameAdapter?.setOnClickListener(object : PopularGameAdapter.SetOnClickListener {
            override fun onItemClickListener(item: Game) {
                var params = AnalyticsExposureClickEntity(
                    pageUrl = "/search",
                    subFrom = "/search",
                    pagePosition = "/search_game")
                Log.i(TAG, "initItemClickListener: popularGameAdapter : $item")
                BSAMAgentEventUtils.reportPointShowAndClick(
                    id = item.ID,
                    pkgName = item.pkgName,
                    action = 2,
                    fixedModelName = "search_game",
                    pageUrl = "/search")
                mModel?.saveContentInEditText(item.appName)
                CommonStartActivity.startGameDetail(
                    pkg = item.pkgName,
                    subFrom = "search_hot_game",
                    param = params)

                VerticalAnalytics.onEvent(EVENT_SEARCH_RESULT, mutableMapOf<String, Any>("type" to 1))
            }

        })
    }


    /**
     * Refresh the Hot Words List
     *
     */
    private fun changeWord() {

        val list = ArrayList<String>()
        val manager = hotWordRecycleView?.layoutManager as AutoLineFeedLayoutManager
        val positionEnd = manager.getVisiblePosition()

        if (positionEnd > 0) {
            for (order in 0..positionEnd) {
                list.add(mHotWordWordAdapter?.currentList!![order])
            }
        }
        Log.i("listSize========>", "${list.size}")
        val changeWordRequest = ChangeWordRequest(AppNames = list)
        mModel?.changeWord(changeWordRequest)
    }

    override fun onBackPressed() {
        Log.i(TAG, "onBackPressed")
        // super is not called, so back only finishes the activity when backClick decides to.
        backClick()
    }


    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    /**
     * Click on a blank area with the soft keyboard hide method
     *
     * @param ev
     * @return
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (mModel?.isShouldHideInput(v, ev)!!) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    /**
     * A blank box falls back to searchWord. In that case nothing happens if searchWord is null;
     * otherwise the box is filled from it with entry 6 and report type 4, and no request is made
     * here. A non-blank box uses report type 2 and requests results only when isSearch is true.
     */
    fun clickSearch(isSearch:Boolean = true) {
        var isClick = isSearch
        var reportType = 2
        if(searchEditText?.text.toString().trim().isEmpty()) {
            isClick = false
            reportType = 4
            Log.i(TAG,"searchEditText?.text.toString().trim().isEmpty()" + "${searchEditText?.text.toString().trim().isEmpty()}")
            if(searchWord == null){
                return
            }
            searchEntry = 6
            // Writing the hint word into the box leaves the actual search to the text-change
            // handler.
            searchEditText?.setText(searchWord)
            BSAMAgentEventUtils.reportPointShowAndClick(
                id = 0,
                pkgName = "",
                action = 2,
                fixedModelName = "search_otating_word",
                pageUrl = "/search")

        }

        VerticalAnalytics.onEvent(EVENT_SEARCH_RESULT, mutableMapOf<String, Any>("type" to reportType))

        searchEditText?.requestFocus()
        searchEditText?.isFocusable = true
        searchEditText?.setSelection(searchEditText?.text.toString().length)
        mModel?.saveContentInEditText(searchEditText?.text.toString())
        mModel?.reportBigData()
        if(isClick) {
            getSearchResult(
                SearchData(
                    true,searchEditText?.text.toString()), 10,true)
        }
    }

    /**
     * Switches to the result panel and enables the load-more footer (80 high) only for committed
     * searches, with a 0-high footer otherwise. It clears any earlier no-more-data state and
     * resets isClickItem, so each committed flag applies to a single search.
     */
    fun getSearchResult(searchData:SearchData,limit:Int,isRefresh:Boolean){
        searchKeywords = searchData.keyword
        tvSearch?.setClickable(false)
        homeSearchLayout?.visibility = View.GONE
        hasSearchResultLayout?.visibility = View.VISIBLE
        if(searchData.isClickItem){
            refreshLayout?.setFooterHeight(80.0f)
            refreshLayout?.setEnableLoadMore(true)
        }else{
            refreshLayout?.setFooterHeight(0.0f)
            refreshLayout?.setEnableLoadMore(false)
        }
        refreshLayout?.setNoMoreData(false)
        isClickItem = false
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            mLoadingView?.showError()
            tvSearch?.setClickable(true)
            refreshLayout?.finishLoadMore(false)
            Log.i(TAG,"Connect is error")
        }
        // Only a refresh shows the loading layout and animation; page loads keep the current rows
        // on screen.
        if (isRefresh) {
            mLoadingView?.showLoading()
            AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
        }
        mModel?.getSearchResult(searchData,limit,isRefresh)
        tvSearch?.setClickable(true)
    }


    /**
     * Back to the search home, or close the page when the input is empty
     */
    private fun backClick() {
        var t = searchEditText?.text.toString()
        if (t.trim().isNotEmpty()) {
            hasSearchResultLayout?.visibility = View.GONE
            homeSearchLayout?.visibility = View.VISIBLE
            searchDataLayout?.visibility = View.VISIBLE
            searchEditText?.setText("")
            if (NetworkUtils.isConnected()) {
                mModel?.searchGameList?.let {
                    it.value?.moreData?.games?.let {
                        if (it.isEmpty()) {
                            isFirstInit = false
                            mModel?.initSearchData()
                        }
                    }
                }
            } else {
                searchDataLayout?.visibility = View.GONE
            }
        } else {
            finish()
        }
        Log.i(TAG, "finish")
    }

    /**
     * Set as the binding's clickEvent; onClick dispatches on the clicked view's id.
     */
    inner class OnClickEvent {
        fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> {
                    backClick()
                }
                R.id.changeWord -> {
                    changeWord()
                    Log.i(TAG, "onClick: changeWord")
                }
                R.id.clearText -> {
                    // Only the text is cleared here; afterTextChanged restores the home panel.
                    searchEditText?.setText("")
                    Log.i(TAG, "onClick clearText")
                }
                R.id.search -> {
                    // Entry 1 with isClickItem true makes this a committed search with paging.
                    searchEntry = 1
                    isClickItem = true
                    clickSearch()
                }
                R.id.clearHistory -> {
                    mModel?.clearDataHistory()
                    Log.i(TAG, "onClick clearHistory")

                }
            }
        }

        fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                Log.i(TAG, "onFocusChange")
                searchWord?.let { searchEditText?.hint = it }
            }
        }

        /**
         * Runs only when clearText is bound. Online non-blank text starts a search, with entry 5
         * unless a click set isClickItem first. Online blank text restores the home panel and
         * reloads home data if the recommended games list is empty. Offline text restores the home
         * panel and shows a toast. The clear button is shown only for non-blank text.
         */
        fun afterTextChanged(it: Editable?) {
            Log.i(TAG, "afterTextChanged ：${it?.length}")
            clearText?.let { view ->
                if(NetworkUtils.isConnected()){
                    if (it.toString().trim().isNotEmpty()) {
                        if(!isClickItem)searchEntry = 5
                        getSearchResult(SearchData(isClickItem,it.toString()),10,true)
                    } else {
                        hasSearchResultLayout?.visibility = View.GONE
                        homeSearchLayout?.visibility = View.VISIBLE
                        searchDataLayout?.visibility = View.VISIBLE
                        mModel?.searchGameList?.let {
                            it.value?.moreData?.games?.let {
                                if (it.isEmpty()) {
                                    isFirstInit = false
                                    mModel?.initSearchData()
                                }
                            }
                        }
                    }
                } else{
                    hasSearchResultLayout?.visibility = View.GONE
                    homeSearchLayout?.visibility = View.VISIBLE
                    ToastUtils.showShort(R.string.network_error_tips)
                }
                if (it.toString().trim().isNotEmpty()) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }

        /**
         * The IME search action behaves like the search button and then hides the keyboard. Every
         * action id returns true, so all editor actions are consumed.
         */
        fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    Log.i(TAG, "onEditorAction clickSearch")
                    searchEntry = 1
                    isClickItem = true
                    clickSearch()
                    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
            }
            return true
        }
    }
}
