/*
 * Shows a paged list of thematic items for one rankId, with pull-to-refresh and load-more handled
 * by a SmartRefreshLayout and a full-screen LoadingLayout for the loading, empty and error states.
 * Refresh and load-more both run on the main dispatcher. Each loads the user's access token,
 * chooses the arsenal or the agent game repository by CommonCarrier.isToolBoxUse(), and asks for
 * LOADING_LIMIT items from an offset. Results go into thematicDatas, the one list shared with
 * ThematicItemAdapter, so each change is followed by notifyDataSetChanged. Tapping an item opens a
 * floor page and records a click built from a copy of the page's exposure parameters.
 */
package com.mivarex.bsamagent.home

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.arsenal.statistics.TBAnalyticsBean
import com.mivarex.bsamagent.core.data.Thematics
import com.mivarex.bsamagent.core.glide.GlideApp
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import ezy.ui.layout.LoadingLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ThematicListActivity : BaseActivity() {
    @JvmField
    var rankId: Int = 0
    @JvmField
    var subFrom: String? = ""
    @JvmField
    var modelId: Int = -1
    @JvmField
    var modelType: Int = -1
    @JvmField
    var preParam: AnalyticsExposureClickEntity? = null

    private var mIvBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var recycler: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var mLoadingView: LoadingLayout? = null
    private var adapter: ThematicItemAdapter? = null
    private val TAG = ThematicListActivity::class.java.simpleName
    /**
     * The adapter gets this same list instance in initView, and the code only clears, refills or
     * appends to it in place, so the adapter always reads the current items.
     */
    private var thematicDatas = ArrayList<Thematics>()
    private val uiContext: CoroutineDispatcher = Dispatchers.Main
    /**
     * Counts pages loaded since the last refresh. A successful refresh sets it to 1, and each
     * successful load-more moves it on by one.
     */
    private var requestIndex = 0
    /**
     * Page size for every request. Load-more uses LOADING_LIMIT * requestIndex as its offset:
     * after a refresh and one load-more, requestIndex is 2, so the next offset is 20.
     */
    private val LOADING_LIMIT = 10

    /**
     * Set by calculateAnalyticParam in onCreate before initView installs the item click handler
     * that clones it.
     */
    private lateinit var params: AnalyticsExposureClickEntity
    /**
     * Builds the base exposure and click entity from the route fields and records one page
     * exposure. A null subFrom becomes "", and a missing preParam gives an empty scenarioType.
     */
    private fun calculateAnalyticParam() {
        params = AnalyticsExposureClickEntity(
            "/thematic_list",
            subFrom.orEmpty(),
            modelId = modelId,
            modelType = modelType,
            scenarioType = preParam?.scenarioType ?: "",
            currentModelName = "collection",
            currentPageName = "collection",
            currentContentId = rankId.toString(),
            currentContentType = modelType,
            contentTypeId = modelId.toLong()
        )
        BSAMAgentEventUtils.recordPageExposure(params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thematic)
        Log.i(TAG, "title = $title --- rankId = $rankId")
        // The order matters. Params must exist before item clicks can clone it. initView must run
        // before initData because initData and onRefreshData write to the views it looks up.
        calculateAnalyticParam()
        initView()
        initData()
        initPageDurationBean(
            TBAnalyticsBean(
                "/collection", "", currentId = rankId.toString(),
                currentName = "collection"
            )
        )
    }

    fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        mIvBack = findViewById(R.id.btnUp)
        recycler = findViewById(R.id.recycler)
        (recycler?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler?.layoutManager = LinearLayoutManager(this)
        adapter = ThematicItemAdapter(this, thematicDatas)
        recycler?.adapter = adapter
        adapter?.setOnClickListener(object : ThematicItemAdapter.SetOnClickListener {
            override fun onItemClickListener(
                position: Int,
                id: Int,
                title: String
            ) {
                startFloorPage(title, id, "/thematic_list")
                // Working on a clone keeps the per-click fields posIndex, resourceId and
                // clickContent out of the shared params used by later clicks.
                val entity = params.clone() as AnalyticsExposureClickEntity
                entity.posIndex = position
                entity.resourceId = id.toLong()
                entity.clickContent = "item"
                ArsenalEventUtils.recordContentClick(entity)
            }
        })
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                onRefreshData()
            }
        })

        refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                onLoadMoreData()
            }
        })
        mLoadingView = findViewById(R.id.loading_view)
        // Retry action for the loading layout: it shows the spinner again and reruns a full
        // refresh from offset 0.
        mLoadingView?.init {
            mLoadingView?.showLoading()
            AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
            onRefreshData()
        }

        mIvBack?.setOnClickListener {
            finish()
        }
    }

    fun initData() {
        // A null or blank subFrom from the intent is replaced by AgentEnv.routeSource.
        if (subFrom.isNullOrBlank()) {
            subFrom = AgentEnv.routeSource
        }
        mLoadingView?.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
        onRefreshData()
    }

    private fun onRefreshData() {
        launchSilent(uiContext) {
            // Clears any earlier end-of-list flag so load-more works again after the list is
            // reloaded.
            refreshLayout?.setNoMoreData(false)
            // A refresh always starts again at offset 0; requestIndex is reset only on success.
            // If the profile cannot be loaded the token is null. Only the toolbox repository takes
            // a token.
            val token = when (val userRet = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> userRet.data.accessToken
                else -> null
            }
            val ret = if (CommonCarrier.isToolBoxUse()) {
                CoreCenter.arsenalRepository.getThematicList(token, rankId, 0, LOADING_LIMIT)
            } else {
                CoreCenter.agentGameRepository.getThematicList(rankId, 0, LOADING_LIMIT)
            }

            if (ret is Result.Success) {
                val thematic = ret.data
                tvTitle?.text = thematic.thematicName
                // A refresh replaces the whole list instead of appending to it.
                thematicDatas.clear()
                thematicDatas.addAll(thematic.thematicList)
                refreshLayout?.finishRefresh(true)
                // An empty first page shows the empty state, and the adapter is not notified in
                // this branch.
                if (thematicDatas.isEmpty()) {
                    mLoadingView?.showEmpty()
                } else {
                    adapter?.notifyDataSetChanged()
                    mLoadingView?.showContent()
                }
                requestIndex = 1
                AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
            } else if (ret is Result.Error) {
                // On failure, items already shown stay visible; the network error view appears
                // only when there is nothing to show.
                if (thematicDatas.isEmpty()) {
                    mLoadingView?.showNetError()
                } else {
                    mLoadingView?.showContent()
                }
                AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
                ret.exception.printStackTrace()
                ToastUtils.showShort(R.string.network_error_tips)
                refreshLayout?.finishRefresh()
            }
        }
    }

    private fun onLoadMoreData() {
        launchSilent(uiContext) {
            // start position of the next page
            val offset = LOADING_LIMIT * requestIndex
            val token = when (val userRet = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> userRet.data.accessToken
                else -> null
            }
            val ret = if (CommonCarrier.isToolBoxUse()) {
                CoreCenter.arsenalRepository.getThematicList(token, rankId, offset, LOADING_LIMIT)
            } else {
                CoreCenter.agentGameRepository.getThematicList(rankId, offset, LOADING_LIMIT)
            }
            if (ret is Result.Success) {
                val thematic = ret.data
                // New items go after the existing ones, at the positions matching the requested
                // offset.
                thematicDatas.addAll(thematic.thematicList)
                val size = thematic.thematicList.size
                Log.i(TAG, "load more, promotion size= " + thematic.thematicList.size)
                if (thematicDatas.isEmpty()) {
                    mLoadingView?.showEmpty()
                } else {
                    adapter?.notifyDataSetChanged()
                    mLoadingView?.showContent()
                }
                AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
                // An empty page marks the end of the list, which blocks further load-more until
                // the next refresh calls setNoMoreData(false).
                if (size > 0) {
                    refreshLayout?.finishLoadMore(true)
                } else {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }
                // requestIndex moves on after any successful response, including an empty page.
                requestIndex++
            } else if (ret is Result.Error) {
                ret.exception.printStackTrace()
                ToastUtils.showShort(R.string.network_error_tips)
                refreshLayout?.finishLoadMore(false)
            }
        }
    }

    fun startFloorPage(title: String, rankId: Int, subFrom: String) {
        Log.i(TAG, "startFloorPage:::title = $title -- rankId = $rankId")
        // The rankId parameter here is the clicked item's id and shadows the field. The activity's
        // own modelId and modelType are passed on unchanged.
        CommonStartActivity.startFloorPage(5, title, rankId, subFrom, modelId, modelType)
    }

    /**
     * Shows each Thematics entry as one image and reports taps through the registered listener. It
     * shares the activity's list, so it never holds a copy of the data.
     */
    class ThematicItemAdapter(
        var context: Context,
        val thematicDatas: ArrayList<Thematics>
    ) :
        RecyclerView.Adapter<ThematicItemAdapter.ItemHolder>() {

        /**
         * setOnClickListener must be called before any item is tapped; otherwise reading this
         * lateinit property throws UninitializedPropertyAccessException.
         */
        private lateinit var listener: SetOnClickListener
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_thematic, parent, false)
            return ItemHolder(view)
        }

        override fun getItemCount(): Int {
            return thematicDatas.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // The same corner drawable serves as both the placeholder while loading and the image
            // on error.
            GlideApp.with(context).load(thematicDatas[position].verticalImgUrl)
                .placeholder(R.drawable.ic_big_img_corner_default)
                .error(R.drawable.ic_big_img_corner_default)
                .into(holder.ivImg)
            // A new listener is attached on each bind and captures the position being bound, then
            // reads id and title from the shared list at tap time.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onItemClickListener(
                        position,
                        thematicDatas[position].id,
                        thematicDatas[position].title
                    )
                }
            })
        }

        fun setOnClickListener(onClickListener: SetOnClickListener) {
            listener = onClickListener
        }

        /**
         * The item id is simply the adapter position.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }


        inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivImg: ImageView

            init {
                ivImg = view.findViewById<ImageView>(R.id.iv_img)
            }
        }

        interface SetOnClickListener {
            fun onItemClickListener(position: Int, id: Int, title: String)
        }
    }
}
