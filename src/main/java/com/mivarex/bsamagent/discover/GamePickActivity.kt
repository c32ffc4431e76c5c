/*
 * Lets the user pick a game, or a followed circle when CommonCarrier.isToolBoxUse() is true, and
 * hands the choice back to the caller as an activity result. onCreate binds the layout, wires
 * views and adapters in initView, subscribes to the RelatedGameViewModel LiveData in initObserver,
 * then starts the first load in initData. Typing or tapping search goes through getSearchResult
 * into model.getSearchResult, and the dataSearchResult observer fills SearchResultAdapter, paging
 * further through the SmartRefreshLayout footer. Tapping a row calls OnClickEvent, which sets an
 * Intent result and finishes.
 */
package com.mivarex.bsamagent.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.data.FollowCircleInfo
import com.mivarex.bsamagent.core.data.ForumSearchItem
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.NetworkException
import com.mivarex.bsamagent.core.data.SearchData
import com.mivarex.bsamagent.core.data.SubInfo
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.ActivityGamePickBinding
import com.mivarex.bsamagent.databinding.ItemFollowedCircleBinding
import com.mivarex.bsamagent.databinding.ItemGamePickBinding
import com.mivarex.bsamagent.databinding.ItemGamePickSearchTitleBinding
import com.mivarex.bsamagent.discover.viewmodel.RelatedGameViewModel
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import ezy.ui.layout.LoadingLayout

/**
 * All view references below are nullable and set in initView, so the observers and click handlers
 * use safe calls and do nothing if they run before initView.
 */
class GamePickActivity : BaseActivity() {
    private lateinit var binding: ActivityGamePickBinding
    private lateinit var model: RelatedGameViewModel

    private var mSearchResultAdapter: SearchResultAdapter? = null
    private var installedGameListAdapter: InstalledGameListAdapter? = null
    private var mInstalledLoadingView: LoadingLayout?= null
    private var mSearchLoadingView: LoadingLayout?= null
    private var refreshLayout: SmartRefreshLayout?= null

    private var hasSearchResultLayout: LinearLayout? = null
    private var installedGameLayout: LinearLayout? = null
    private var clearText: ImageView? = null
    private var searchEditText: EditText? = null

    private val TAG = GamePickActivity::class.java.simpleName


    /**
     * initView must run before initObserver and initData, because both use the loading layouts and
     * adapters that initView assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_pick)
        model = ViewModelProvider(this).get(RelatedGameViewModel::class.java)
        // The layout's click, text and editor callbacks are routed to this OnClickEvent; the
        // adapters get their own instances, which still act on this activity because OnClickEvent
        // is an inner class.
        binding.clickEvent = OnClickEvent()

        initView()
        initObserver()
        initData()
    }

    private fun initView() {
        installedGameLayout = binding.installedGameLayout.installedLayout
        mInstalledLoadingView = binding.installedGameLayout.installedGameLoading
        // Retrying from the error view reruns initData, which reloads whichever list the current
        // mode uses.
        mInstalledLoadingView?.init(retryListener = {
            initData()
        }, emptyImage = R.drawable.empty_no_installed, emptyText = getString(R.string.no_installed_record))

        hasSearchResultLayout = binding.searchGameResultLayout.hasSearchResultLayout
        mSearchLoadingView = binding.searchGameResultLayout.searchLoading
        mSearchLoadingView?.init(emptyLayout = R.layout.layout_no_search_result,
            errorLayout = R.layout.layout_loading_search_error,

            retryListener = {})
        // init game list
        installedGameListAdapter =
            InstalledGameListAdapter(ArrayList(), model, OnClickEvent()).also {
                binding.installedGameLayout.rvInstalledGames.init(LinearLayoutManager(baseContext), it)
            }
        // init search result
        mSearchResultAdapter = SearchResultAdapter(baseContext, mutableListOf(), OnClickEvent()).also {
            binding.searchGameResultLayout.resultRecyclerView.apply {
                layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
            }
            binding.searchGameResultLayout.resultRecyclerView.init(LinearLayoutManager(baseContext), it)
        }
        refreshLayout = binding.searchGameResultLayout.refreshLayout
        // A zero header height hides the pull-down header, so only the load-more footer is ever
        // used.
        refreshLayout?.setHeaderHeight(0.0F)
        // Load-more passes true as the first SearchData argument (read as isClickItem in
        // getSearchResult) so the footer stays enabled, and false for isRefresh so the observer
        // appends rather than replaces.
        refreshLayout?.setOnLoadMoreListener {
            // load the next page of search results
            getSearchResult(SearchData(true, binding.etSearch.text.toString()), 10, false)
        }


        clearText = binding.clearText
        searchEditText = binding.etSearch
        // The hint text follows the same mode switch that initData uses to choose circles or
        // games.
        if (CommonCarrier.isToolBoxUse()) {
            binding.installedGameLayout.tvPickTip.text = getString(R.string.click_to_pick_circle)
        } else {
            binding.installedGameLayout.tvPickTip.text = getString(R.string.click_to_pick_game)
        }

    }

    /**
     * Shows the loading state and starts its animation; the matching observer stops the animation
     * whether the load succeeds or fails.
     */
    fun initData() {
        mInstalledLoadingView?.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mInstalledLoadingView))
        if (CommonCarrier.isToolBoxUse()) {
            model.loadCircleFollowedData()
        } else {
            model.getInstalledGames()
        }

    }

    private  fun initObserver() {
        // On success, an empty list shows the empty view and a non-empty one replaces the adapter
        // data. On failure, the net-error view always shows, but the toast appears only when
        // isNetError is set.
        model.installedList.observe(this, Observer {
            if (it.isSuccess) {
                // isEmpty is succeed when success but not data.
                if (it.listData.isEmpty()) {
                    mInstalledLoadingView?.showEmpty()
                } else {
                    installedGameListAdapter?.dataList?.clear()
                    installedGameListAdapter?.dataList?.addAll(it.listData)
                    installedGameListAdapter?.notifyDataSetChanged()
                    mInstalledLoadingView?.showContent()
                }
            } else {
                // Service Error or Connect is error
                mInstalledLoadingView?.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }

            }
            AnimationUtil.stopLoadingAnimation(mInstalledLoadingView?.findViewById(R.id.load_image))
        })

        // Circle results follow the same rules and fill the same adapter, which tells circles from
        // games per item in getItemViewType.
        model.followedCircleResult.observe(this) {
            if (it.isSuccess) {
                if (it.listData.isEmpty()) {
                    mInstalledLoadingView?.showEmpty()
                } else {
                    installedGameListAdapter?.dataList?.clear()
                    installedGameListAdapter?.dataList?.addAll(it.listData)
                    installedGameListAdapter?.notifyDataSetChanged()
                    mInstalledLoadingView?.showContent()
                }
            } else {
                // Service Error or Connect is error
                mInstalledLoadingView?.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            AnimationUtil.stopLoadingAnimation(mInstalledLoadingView?.findViewById(R.id.load_image))
        }

        // isRefresh decides between replacing the list (a new query) and appending (a further
        // page). hasMore decides whether the footer can load again or is marked as having no more
        // data.
        model.dataSearchResult.observe(this, Observer {
            if (it.isSuccess) {
                if (it.isRefresh) {
                    if (it.isEmpty) {
                        mSearchLoadingView?.showEmpty()
                    } else {
                        mSearchLoadingView?.showContent()
                        mSearchResultAdapter?.game?.clear()
                        mSearchResultAdapter?.game?.addAll(it.listData)
                        mSearchResultAdapter?.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        refreshLayout?.finishRefresh(true)
                    } else {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    mSearchLoadingView?.showContent()
                    mSearchResultAdapter?.game?.addAll(it.listData)
                    mSearchResultAdapter?.notifyDataSetChanged()
                    if (it.hasMore) {
                        refreshLayout?.finishLoadMore(true)
                    } else {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }

            } else {
                // Failures first close whichever refresh or load-more is pending, reporting false,
                // so the layout's indicators do not stay spinning.
                if (it.isRefresh) {
                    refreshLayout?.finishRefresh(false)
                } else {
                    refreshLayout?.finishLoadMore(false)
                }
                // Only a NetworkException switches to the error view. Other failures on a refresh
                // show the content view, so the previous results stay visible.
                if(it.exception is NetworkException) {
                    mSearchLoadingView?.showError()
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                } else if (it.isRefresh) {
                    mSearchLoadingView?.showContent()
                }

            }

            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mSearchLoadingView))
        })
    }

    /**
     * Moves focus to the search box with the cursor at the end, then runs a fresh search. For
     * example, with "abc" typed, it sends SearchData(true, "abc") with a limit of 10 as a refresh,
     * so load-more is enabled.
     */
    fun clickSearch() {
        searchEditText?.apply {
                requestFocus()
                isFocusable = true
                setSelection(searchEditText?.text.toString().length)
        }
        getSearchResult(SearchData(true, searchEditText?.text.toString()), 10, true)


    }

    /**
     * Switches from the installed list to the results panel before anything else, so even an
     * offline attempt shows the results panel with its error view.
     */
    fun getSearchResult(searchData: SearchData, limit : Int, isRefresh : Boolean) {
        // control layout
        installedGameLayout?.visibility = View.GONE
        hasSearchResultLayout?.visibility = View.VISIBLE
        // Searches started by search or load-more get an 80-high footer with load-more enabled.
        // Searches started by typing (isClickItem false) get no footer and only their first page.
        if(searchData.isClickItem) {
            refreshLayout?.setFooterHeight(80.0F)
            refreshLayout?.setEnableLoadMore(true)
        } else {
            refreshLayout?.setFooterHeight(0.0F)
            refreshLayout?.setEnableLoadMore(false)
        }
        // Clears any no-more-data state left by finishLoadMoreWithNoMoreData in an earlier query;
        // without this, the footer would stay stuck for the new query.
        refreshLayout?.setNoMoreData(false)
        // checkout network
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            mSearchLoadingView?.showError()
            refreshLayout?.finishLoadMore(false)
            Log.i(TAG, "Connect is error")
            return
        }


        // startLoading
        if (isRefresh) {
            mSearchLoadingView?.showLoading()
            AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mSearchLoadingView))
        }


        // load result
        model.getSearchResult(searchData, limit, isRefresh)
    }

    /**
     * Acts as the single callback target for the activity layout and for rows in both adapters.
     */
    inner class OnClickEvent {
        fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> {
                    backClick()
                }
                R.id.search -> {
                    clickSearch()
                }

                // Clearing the text fires afterTextChanged with an empty string, which hides the
                // results and shows the installed list again.
                R.id.clearText -> {
                    searchEditText?.setText("")
                    Log.i(TAG, "onClick clearText")
                }

                else -> {

                }
            }
        }

        // Complete setting text, include text init.
        fun afterTextChanged(s: Editable?) {
            // All logic sits inside clearText?.apply, so nothing happens while clearText is still
            // null. When online, non-blank text starts a refresh search with isClickItem false,
            // and blank text returns to the installed list. When offline, it always returns to the
            // installed list and shows a toast.
            clearText?.apply {
                if(NetworkUtils.isConnected()) {
                    if (s.toString().trim().isNotEmpty()) {
                        getSearchResult(SearchData(false, s.toString()), 10, true)
                    } else {
                        // empty input text
                        hasSearchResultLayout?.visibility = View.GONE
                        installedGameLayout?.visibility = View.VISIBLE
                    }
                } else {
                    hasSearchResultLayout?.visibility = View.GONE
                    installedGameLayout?.visibility = View.VISIBLE
                    ToastUtils.showShort(R.string.network_error_tips)
                }

                // The clear button is shown only while the trimmed text is non-empty; for example,
                // "  " hides it.
                visibility = if (s.toString().trim().isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        /**
         * Returns true for every action, so the keyboard event is always consumed, but only
         * IME_ACTION_SEARCH starts a search.
         */
        fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

            if (actionId == EditorInfo.IME_ACTION_SEARCH)  {
                clickSearch()
            }

            return true
        }

        /**
         * The caller reads the chosen GameLitter under "related_game" when the result is
         * RESULT_OK.
         */
        fun onSelectedGame(view: View, data: GameLitter) {
            Intent().apply {
                putExtra("related_game", data)
                setResult(RESULT_OK, this)
            }
            finish()
        }

        /**
         * A circle is returned under "relate_circle" together with its game under "related_game",
         * which may be null.
         */
        fun onSelectedCircle(view: View, data: SubInfo, game: GameLitter?) {
            Intent().apply {
                putExtra("relate_circle", data)
                putExtra("related_game", game)
                setResult(RESULT_OK, this)
            }
            finish()
        }
    }

    /**
     * Back first leaves search mode: with non-blank text, it restores the installed list and
     * clears the text. Only when the box is already blank does it close the activity.
     */
    private fun backClick() {
        if(searchEditText?.text.toString().trim().isNotEmpty()) {
            hasSearchResultLayout?.visibility = View.GONE
            installedGameLayout?.visibility = View.VISIBLE
            searchEditText?.setText("")
        } else {
            finish()
        }

        Log.i(TAG, "finish")
    }



    /**
     * Holds a mixed list in which each item must be either a FollowCircleInfo or a GameLitter,
     * because onBindViewHolder casts to one of those two types.
     */
    class InstalledGameListAdapter(val dataList: ArrayList<Any>, val model: RelatedGameViewModel
                                   , val onClickEvent: OnClickEvent) :
        RecyclerView.Adapter<ViewHolder>() {
        private  val TYPE_GAME  = 1
        private  val TYPE_CIRCLE  = 2
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if(viewType == TYPE_CIRCLE) {
                val binding =  DataBindingUtil.inflate<ItemFollowedCircleBinding>(LayoutInflater.from(parent.context),
                    R.layout.item_followed_circle, parent, false)
                return FollowedCircleDataHolder(binding)
            } else {
                val binding =  DataBindingUtil.inflate<ItemGamePickBinding>(LayoutInflater.from(parent.context),
                    R.layout.item_game_pick, parent, false)
                return InstalledGameDataHolder(binding)
            }

        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Any item that is not a FollowCircleInfo is treated as a game row and later cast to
         * GameLitter.
         */
        override fun getItemViewType(position: Int): Int {
            return if(dataList[position] is FollowCircleInfo) {
                TYPE_CIRCLE
            } else {
                TYPE_GAME
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            if(holder is InstalledGameDataHolder) {
                holder.bind(dataList[position] as GameLitter)
            } else if(holder is FollowedCircleDataHolder) {
                holder.bind(dataList[position] as FollowCircleInfo)
            }


        }

        /**
         * Holders are inner classes so they can pass the adapter's onClickEvent to each row
         * binding.
         */
        inner class InstalledGameDataHolder(val binding: ItemGamePickBinding) :
            ViewHolder(binding.root){

            fun bind(data: GameLitter) {
                binding.item = data
                binding.onClick = onClickEvent
                binding.executePendingBindings()
            }

        }

        inner class FollowedCircleDataHolder(val binding: ItemFollowedCircleBinding)
            : RecyclerView.ViewHolder(binding.root) {

            fun bind(data: FollowCircleInfo) {
                binding.item = data.subInfo
                binding.game = data.game
                binding.onClick = onClickEvent

                // For a game-backed circle, the name, description and icon come from the game,
                // falling back to "" when game is null; otherwise they come from the circle
                // itself. For example, when isGameSub is false, subName is subInfo.title.
                binding.subName = if(data.subInfo.isGameSub) data.game?.appName?:"" else data.subInfo.title
                binding.subDesc = if(data.subInfo.isGameSub) data.game?.title?:"" else data.subInfo.desc
                binding.subIcon = if(data.subInfo.isGameSub) data.game?.appIcon?:"" else data.subInfo.iconUrl
                binding.executePendingBindings()
            }
        }

    }

    /**
     * Position 0 is always a header row, so item positions are shifted by one: with 3 results,
     * getItemCount is 4, and position 2 shows game[1].
     */
    class SearchResultAdapter(var context: Context?, val game: MutableList<Any>, val onClickEvent: OnClickEvent)
        : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Header type 0 is compared against the viewType passed to onCreateViewHolder, so it must
         * stay distinct from the game and circle types.
         */
        private var SEARCH_RESULT_HEADER = 0
        private val TAG = SearchResultAdapter::class.java.simpleName
        private val SEARCH_RESULT_GAME = 1
        private val SEARCH_RESULT_CIRCLE = 2
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if(viewType == SEARCH_RESULT_HEADER) {
                val binding  = DataBindingUtil.inflate<ItemGamePickSearchTitleBinding>(LayoutInflater.from(context),
                    R.layout.item_game_pick_search_title, parent, false)
                return ViewHeaderHolder(binding)
            } else if(viewType == SEARCH_RESULT_CIRCLE) {
                val binding =  DataBindingUtil.inflate<ItemFollowedCircleBinding>(LayoutInflater.from(context),
                    R.layout.item_followed_circle, parent, false)
                return ForumSearchItemViewHolder(binding)
            } else {
                val binding = DataBindingUtil.inflate<ItemGamePickBinding>(LayoutInflater.from(context),
                    R.layout.item_game_pick, parent, false)
                return GameViewHolder(binding)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if(position == 0) {
                SEARCH_RESULT_HEADER
            } else {
                // ForumSearchItem rows become circle rows. Everything else becomes a game row and
                // is cast to Game in onBindViewHolder.
                if(game[position - 1] is ForumSearchItem) {
                    SEARCH_RESULT_CIRCLE
                } else {
                    SEARCH_RESULT_GAME
                }
            }
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            if(viewHolder is ViewHeaderHolder) {
                // The header title needs a Context; if context is null, the header row is left
                // unbound.
                context?.let {
                    viewHolder.bind(it.getString(R.string.pick_game_search_result))
                }
            }

            if(viewHolder is GameViewHolder) {
                viewHolder.bind(game[position - 1] as Game)
            }

            if(viewHolder is ForumSearchItemViewHolder) {
                viewHolder.bind(game[position -1] as ForumSearchItem)
            }


        }

        /**
         * An empty result list returns 0 rather than 1, so the header is never shown alone.
         */
        override fun getItemCount(): Int {
            // one extra row for the header when there are results
            return if (game.isNotEmpty())  {
                game.size + 1
            } else {
                0
            }
        }

        inner class GameViewHolder(private var binding: ItemGamePickBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(data: Game) {
                // Each Game is converted to a GameLitter so the row shares item_game_pick with the
                // installed list, and onSelectedGame always receives a GameLitter.
                binding.item = GameLitter(data.ID, data.pkgName, data.appName, data.appIcon, data.title)
                binding.onClick = onClickEvent
                binding.executePendingBindings()
            }

        }

        inner class ViewHeaderHolder(private var binding: ItemGamePickSearchTitleBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(title: String) {
                binding.title = title
                binding.executePendingBindings()
            }
        }

        inner class ForumSearchItemViewHolder(private var binding: ItemFollowedCircleBinding)
            : RecyclerView.ViewHolder(binding.root) {

            /**
             * Chooses the name, description and icon the same way as FollowedCircleDataHolder,
             * because both use item_followed_circle.
             */
            fun bind(data: ForumSearchItem) {
                binding.item = data.subInfo
                binding.game = data.game
                binding.onClick = onClickEvent

                binding.subName = if(data.subInfo.isGameSub) data.game?.appName?:"" else data.subInfo.title
                binding.subDesc = if(data.subInfo.isGameSub) data.game?.title?:"" else data.subInfo.desc
                binding.subIcon = if(data.subInfo.isGameSub) data.game?.appIcon?:"" else data.subInfo.iconUrl
                binding.executePendingBindings()
            }
        }
    }

}
