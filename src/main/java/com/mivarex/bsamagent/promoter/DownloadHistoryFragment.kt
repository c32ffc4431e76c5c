/*
 * Shows a download manager screen with three lists: tasks still downloading, a history of finished
 * downloads that folds down to two rows, and recommended games. onCreateView sets the base
 * analytics entity, builds the history and recommend lists from clones of it, asks the
 * activity-shared DownloadManageViewModel to load data, and then observes its LiveData, so each
 * later emission refreshes the adapters and section visibility. The call order matters: initView
 * and initAdapter clone params, which calculateParams must set first, and the observers fill
 * adapters that initView creates. The downloading adapter is built lazily on the first non-empty
 * downloading data. Swipe deletion on history rows and the bottom-sheet confirmation for
 * downloading tasks both pass a position to the view model.
 */
package com.mivarex.bsamagent.promoter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.udesk.widget.RecycleViewDivider
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.DownloadStatusAdapter
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.DownloadData
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.databinding.FragmentDownloadManageBinding
import com.mivarex.bsamagent.databinding.ItemDownloadHeaderBinding
import com.mivarex.bsamagent.databinding.ItemDownloadedEmptyBinding
import com.mivarex.bsamagent.databinding.ItemRecommendBinding
import com.mivarex.bsamagent.databinding.ItemRecommendHeaderBinding
import com.mivarex.bsamagent.databinding.ListItemDownloadedItemBinding
import com.mivarex.bsamagent.view.MyLinearLayoutManager
import com.mivarex.bsamagent.viewmodels.GameRecommendModel
import com.mivarex.bsamagent.viewmodels.TaskViewModel
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

/**
 * Hosts the three lists; the nested adapters are handed the same view model and read their row
 * data from lists that the fragment's observers refill in place.
 */
class DownloadHistoryFragment() : Fragment() {

    /**
     * 静态工厂
     *
     * @param subFrom 来源场景
     * @return
     */
    companion object {
        /**
         * subFrom goes into the arguments bundle rather than the constructor because the system
         * rebuilds fragments with the no-argument constructor and restores only arguments;
         * onCreate and initAdapter both read it back under the key "subFrom".
         */
        fun newInstance(subFrom: String): DownloadHistoryFragment {
            val fragment = DownloadHistoryFragment()
            val bundle = Bundle()
            bundle.putString("subFrom", subFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView before any other view setup runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDownloadManageBinding

    val TAG: String = "DownloadManageFragment"

    /**
     * Scoped to the activity, so it outlives this fragment's view and keeps list data and collapse
     * flags across view recreation.
     */
    val model by activityViewModels<DownloadManageViewModel>()
    /**
     * Stays null if initView found no context, in which case every safe call on it in the
     * observers does nothing.
     */
    var downloadHistoryHistoryAdapter: DownloadHistoryAdapter? = null
    private var recommendGameListAdapter: RecommendGameListAdapter? = null
    /**
     * Set by calculateParams; initView and initAdapter clone it, so it must be set before either
     * of them runs.
     */
    private lateinit var params: AnalyticsExposureClickEntity
    /**
     * A fragment field, not view state, so the list-level recommend exposure is sent at most once
     * per fragment instance even if the view is rebuilt.
     */
    private var recommendExposured = false
    /**
     * Empty when no source was passed; the recommend list then reports "tab_game" as its last
     * scenario type.
     */
    private var subFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment was built directly rather than through newInstance,
        // leaving subFrom empty.
        arguments?.let {
            subFrom = it.getString("subFrom", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDownloadManageBinding.inflate(inflater, container, false)
        // Order is required: params before initView, adapters before the observers in subscribeUI.
        calculateParams()
        initView()
        initData()
        subscribeUI()
        return binding.root
    }

    private fun calculateParams() {
        // 供所有节点使用的曝光点击参数
        params = AnalyticsExposureClickEntity(
            pageUrl = "/my/download",
            pageName = "download_manager",
            scenarioType = "download_manager",
            subScenarioType = "tools&others",
        )
        // The entity is flattened into a key-value map for the page-level event.
        val map = ArsenalEventUtils.entity2map(params) as HashMap<String, Any?>
        // Runs on every onCreateView, so coming back to this fragment from the back stack sends
        // the event again.
        ArsenalAnalytics.onEvent(1700026L, map)
    }

    private fun initView() {
        // With no context nothing in this block runs, so no adapters, swipe menu or toggle
        // listener are set.
        context?.let { context ->
            // 路径埋点
            val param = mutableMapOf<String, Any>()
            param.put("page_url", "/my/download")
            VerticalAnalytics.onEvent(1770002L, param)
            // Stored in a field so the swipe menu creator below can size the delete item without
            // reading resources on every row.
            menuWidth = context.resources.getDimensionPixelSize(R.dimen.delete_menu_width)
            // The history-specific pagePosition and subScenarioType are set on the clone, leaving
            // params itself unchanged for the other lists.
            val downloadHistoryHistoryAdapterParam = this.params.clone() as AnalyticsExposureClickEntity
            downloadHistoryHistoryAdapterParam.pagePosition = "/install_record"
            downloadHistoryHistoryAdapterParam.subScenarioType = "game_installed_list"
            val downloadHistoryHistoryAdapter = DownloadHistoryAdapter(
                java.util.ArrayList<DownloadData>(),
                model,
                downloadHistoryHistoryAdapterParam
            )
            // The creator is asked for a menu per row position; only rows of type TYPE_DOWNLOADED
            // get the delete item, so the empty placeholder shown for an empty list cannot be
            // swiped open.
            binding.srvInstallHistory.setSwipeMenuCreator(object : SwipeMenuCreator {
                override fun onCreateMenu(
                    leftMenu: SwipeMenu?,
                    rightMenu: SwipeMenu,
                    position: Int,
                ) {
                    // Reads the fragment field when the menu is built rather than the local
                    // adapter; the field is assigned a few lines below, before any row is laid
                    // out.
                    val historyAdapter = this@DownloadHistoryFragment.downloadHistoryHistoryAdapter
                    if (historyAdapter?.getItemViewType(position) == historyAdapter?.TYPE_DOWNLOADED) {
                        val deleteItem = SwipeMenuItem(context)
                            .setBackgroundColor(context.getColor(R.color.delete_menu)) // 设置颜色。
                            .setText(context.getString(R.string.delete_menu))
                            .setTextColor(android.graphics.Color.WHITE) // 文字颜色。
                            .setTextTypeface(Typeface.create("mipro-medium", Typeface.NORMAL)) // 文字字体。
                            .setWidth(menuWidth) // 菜单宽度。
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        rightMenu.addMenuItem(deleteItem)
                    }
                }
            })
            // The swiped row's adapter position goes straight to removeTask, e.g. swiping the
            // second row calls removeTask(1); closeMenu then folds the menu back so the row does
            // not stay open.
            binding.srvInstallHistory.setOnItemMenuClickListener { menuBridge, adapterPosition ->
                downloadHistoryHistoryAdapter.model.removeTask(adapterPosition)
                menuBridge.closeMenu()
            }
            // A 0.36dp line converted to pixels, drawn between history rows.
            var divider = RecycleViewDivider(
                this.activity as Context, LinearLayoutManager.HORIZONTAL,
                SizeUtils.dp2px(0.36f),
                Color.parseColor("#eeeff0"),
                false
            )
            binding.srvInstallHistory.addItemDecoration(divider)
            binding.srvInstallHistory.init(LinearLayoutManager(getContext()), downloadHistoryHistoryAdapter)
            // Publishing the adapter here lets the swipe creator and the observers in subscribeUI
            // reach it.
            this.downloadHistoryHistoryAdapter = downloadHistoryHistoryAdapter
            // 推荐列表埋点参数
            val recommendGameListAdapterParam = this.params.clone() as AnalyticsExposureClickEntity
            recommendGameListAdapterParam.pagePosition = "/download_recommend_list"
            recommendGameListAdapterParam.scenarioType = "download_manager"
            // Blank includes whitespace only; e.g. subFrom "" gives "tab_game", while subFrom
            // "search" is sent as is.
            recommendGameListAdapterParam.lastScenarioType = if (subFrom.isBlank()) "tab_game" else subFrom
            recommendGameListAdapterParam.subScenarioType = "recommend_list"
            // 游戏推荐列表
            binding.rvRecommendGames.layoutManager =
                LinearLayoutManager(context)
            recommendGameListAdapter = RecommendGameListAdapter(
                java.util.ArrayList<Game>(),
                model,
                recommendGameListAdapterParam,
                subFrom
            )
            // The callback reports each row's visibility; a visible row's position is passed to
            // addRecommendPoint, which looks it up directly in recommendData.
            binding.rvRecommendGames.setAdapter(recommendGameListAdapter) {
                visible, position ->
                    // recommendGameListAdapter icon可见时，上报事件
                    if (visible) addRecommendPoint(recommendGameListAdapterParam, position)
            }
            // 展开收起
            binding.llExpandOrCollapse.setOnClickListener {
                // Requires model.collapsed to hold a value before the first click; the !! throws
                // otherwise.
                val isCollapse = model.collapsed.value
                if (isCollapse!!) {
                    model.setCollapsed(false)
                    downloadHistoryHistoryAdapter?.let { adapter -> adapter.mIsCollapsed = false }
                } else {
                    model.setCollapsed(true)
                    downloadHistoryHistoryAdapter?.let { adapter -> adapter.mIsCollapsed = true }
                }
                // A full refresh is needed because getItemCount depends on mIsCollapsed; e.g. with
                // 5 entries the list shrinks to 2 rows when collapsed and grows back to 5 when
                // expanded.
                downloadHistoryHistoryAdapter?.let { adapter -> adapter.notifyDataSetChanged() }
            }
        }
    }

    /**
     * model.init runs before the three loads; their results arrive through the LiveData observed
     * in subscribeUI, which is registered afterwards but still receives the latest value already
     * set.
     */
    fun initData() {
        model.init()
        model.getDownloadHistory()
        model.getGameRecommend()
        model.getDownloadData()
    }

    private fun subscribeUI() {
        // On success, the adapter's own list is cleared and refilled in place, since the adapter
        // keeps that list reference rather than taking a new one; on failure the same refill
        // happens but every control is hidden.
        model.downloadHistory.observe(viewLifecycleOwner, { result ->
            Log.i(TAG, "data come")
            if (result.isSuccess) {
                // Shown at once, then hidden again below if the list turns out empty.
                binding.shadHolder.visibility = View.VISIBLE
                downloadHistoryHistoryAdapter?.downloadData?.clear()
                downloadHistoryHistoryAdapter?.downloadData?.addAll(result.listData)
                downloadHistoryHistoryAdapter?.notifyDataSetChanged()
                // The threshold matches the adapter's mCollapseThreshold of 2: with 3 entries the
                // toggle appears, with 2 or fewer all rows already fit so it is hidden.
                if (result.listData.size > 2) {
                     binding.llExpandOrCollapse.visibility = View.VISIBLE
                } else {
                   binding.llExpandOrCollapse.visibility = View.GONE
                }
                if (result.listData.size > 0) {
                    binding.tvAction.setText(getString(R.string.downloaded_clear_all_record))
                    // Re-set on every emission; each call replaces the previous listener, so
                    // clear-all never fires twice.
                    binding.tvAction.setOnClickListener {
                        model.clearAllTask()
                    }
                    binding.tvAction.visibility = View.VISIBLE
                    binding.shadHolder.visibility = View.VISIBLE
                } else {
                    // Removing the listener as well as hiding the view keeps an empty list from
                    // sending clear requests.
                    binding.tvAction?.setOnClickListener(null)
                    binding.tvAction?.visibility = View.GONE
                    binding.shadHolder.visibility = View.GONE
                }
            } else {
                downloadHistoryHistoryAdapter?.downloadData?.clear()
                downloadHistoryHistoryAdapter?.downloadData?.addAll(result.listData)
                downloadHistoryHistoryAdapter?.notifyDataSetChanged()
                binding.llExpandOrCollapse.visibility = View.GONE
                binding.tvAction.setOnClickListener(null)
                binding.tvAction?.visibility = View.GONE
                binding.shadHolder.visibility = View.GONE
            }
        })


        // Update the list when the data changes
        model.recommendData.observe(viewLifecycleOwner, { result ->
                val entity = result as List<Game>
                recommendGameListAdapter?.recommendData?.clear()
                recommendGameListAdapter?.recommendData?.addAll(entity!!)
                recommendGameListAdapter?.notifyDataSetChanged()
                // The list-level exposure goes out on the first non-empty result only; later
                // emissions just redraw the rows.
                if (!recommendExposured && result.isNotEmpty()) {
                    reportRecommendExposure()
                    recommendExposured = true
                }
        })
        // Apply the collapse state to the layout
        model.collapsed.observe(viewLifecycleOwner, {
            // The layout reads isCollapsed through data binding, so the flag reaches it without
            // any manual view change here.
            binding.isCollapsed = it
        })

        model.mShowVectorData.observe(viewLifecycleOwner, {
            // Refreshing first lets an adapter created on an earlier emission show the new data
            // before visibility is updated.
            mAdapter?.notifyDataSetChanged()
            var relativeParams = binding.shadHolder.getLayoutParams() as LinearLayout.LayoutParams
            if (!it.isNullOrEmpty() && it.size > 0) {
                binding.shadDownload.visibility = View.VISIBLE
                // With downloads present the section below is pulled up by a negative top margin
                // of 21.81dp; the empty branch resets it to 0.
                relativeParams.topMargin = SizeUtils.dp2px( -21.81f)// 当控件在父类布局中显示时，用这个参数
                binding.shadHolder.setLayoutParams(relativeParams)
                // The downloading adapter is created lazily on the first non-empty data for each
                // view. Later emissions only refresh it through the notify call above.
                if (mAdapter == null || binding.srvDownloading.adapter == null) {
                    // The count label shows the number of tasks in the emitted list, e.g. 3 tasks
                    // shows "3".
                    binding.tvDowloadNuber.setText(it.size.toString())
                    initAdapter()
                } else {
                    binding.tvDowloadNuber.setText(it.size.toString())

                }


            } else {
                binding.shadDownload.visibility = View.GONE
                relativeParams.topMargin = SizeUtils.dp2px(0f)
                binding.shadHolder.setLayoutParams(relativeParams)
            }

            // The downloading collapse toggle appears only with 6 or more tasks, one more than the
            // threshold of 5 given to DownloadStatusAdapter in initAdapter; e.g. 5 tasks hide it,
            // 6 show it.
            mAdapter?.let { adapter ->
                if (adapter.mVector.size < 6) {
                    binding.llDownloadingCollapse.visibility = View.GONE
                } else {
                    binding.llDownloadingCollapse.visibility = View.VISIBLE
                }
            }
        })

        model.mDeleteDialogPosition.observe(viewLifecycleOwner, {
            // Each emitted position opens a confirmation sheet for the downloading task at that
            // index.
            showDeleteDialog(it)
        })

        // Apply the collapse state to the layout
        model.collapsed.observe(viewLifecycleOwner, {
            binding.isCollapsed = it
        })

        model.collapsedDownLoader.observe(viewLifecycleOwner, {
            // Drives the downloading section's layout through data binding, as isCollapsed does
            // for the history.
            binding.isCollapsedDownLoader = it
        })

        binding.llDownloadingCollapse.setOnClickListener {
            // Requires model.collapsedDownLoader to hold a value; the !! throws otherwise.
            val isCollapse = model.collapsedDownLoader.value
            if (isCollapse!!) {
                model.setCollapsedDownLoader(false)
                mAdapter?.mIsCollapsed = false
            } else {
                model.setCollapsedDownLoader(true)
                mAdapter?.mIsCollapsed = true
            }
            // Needed so the downloading adapter re-evaluates its row count after mIsCollapsed
            // changes.
            mAdapter?.notifyDataSetChanged()

        }

        binding.llExpandOrCollapse.setOnClickListener {
            // Flips both the view model flag, which the layout reads through isCollapsed, and the
            // adapter flag, which getItemCount reads; the two must change together or the layout
            // and row count disagree.
            val isCollapse = model.collapsed.value
            if (isCollapse!!) {
                model.setCollapsed(false)
                downloadHistoryHistoryAdapter?.let { adapter -> adapter.mIsCollapsed = false }
            } else {
                model.setCollapsed(true)
                downloadHistoryHistoryAdapter?.let { adapter -> adapter.mIsCollapsed = true }
            }
            downloadHistoryHistoryAdapter?.let { adapter -> adapter.notifyDataSetChanged() }
        }
    }
    /**
     * The list-level exposure carries only the two scenario fields, while addRecommendPoint sends
     * the same event id with per-game fields.
     */
    private fun reportRecommendExposure() {
        val map = HashMap<String, Any?>()
        map.put("scenario_type", "download_manager")
        map.put("sub_scenario_type", "recommend_list")
        ArsenalAnalytics.onEvent(1700027L, map)
    }

    /**
     * The fragment's observers mutate downloadData directly and then call notifyDataSetChanged;
     * the adapter starts collapsed.
     */
    class DownloadHistoryAdapter(
        val downloadData: ArrayList<DownloadData>,
        val model: DownloadManageViewModel,
        val param: AnalyticsExposureClickEntity,
        var mIsCollapsed: Boolean = true,
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val TYPE_DOWNLOADED_HEADER = 1
        val TYPE_DOWNLOADED = 2
        val TYPE_DOWNLOADED_EMPTY = 3

        /**
         * Rows shown while collapsed; the fragment's expand toggle uses the same cut-off of 2.
         */
        private val mCollapseThreshold = 2

        /**
         * Any view type it does not recognise falls back to the empty placeholder holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_DOWNLOADED_HEADER) {
                DownloadedHeaderHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_download_header,
                        parent,
                        false
                    )
                )
            } else if (viewType == TYPE_DOWNLOADED_EMPTY) {
                DownloadedEmptyHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_downloaded_empty,
                        parent,
                        false
                    )
                )
            } else if (viewType == TYPE_DOWNLOADED) {
                DownloadedHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.list_item_downloaded_item,
                        parent,
                        false
                    ), param
                )
            } else {
                DownloadedEmptyHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_downloaded_empty,
                        parent,
                        false
                    )
                )
            }
        }

        /**
         * An empty list yields one placeholder row at position 0; otherwise every row is a
         * downloaded entry.
         */
        override fun getItemViewType(position: Int): Int {
            return if (downloadData.isEmpty()) {
                when (position) {
                    0 -> TYPE_DOWNLOADED_EMPTY
                    else -> TYPE_DOWNLOADED
                }

            } else {
                    TYPE_DOWNLOADED
            }
        }

        /**
         * e.g. 0 entries gives 1 (the placeholder), 2 entries give 2, and 5 entries give 2 when
         * collapsed or 5 when expanded.
         */
        override fun getItemCount(): Int {
            return when {
                downloadData.size == 0 -> 1
                downloadData.size > mCollapseThreshold -> {
                    if (mIsCollapsed) {
                        mCollapseThreshold
                    } else {
                        downloadData.size
                    }
                }
                else -> downloadData.size
            }
        }

        /**
         * The placeholder holder needs no binding; for a downloaded row the position is always
         * below the list size, because getItemCount never exceeds it when the list is non-empty.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when {
                holder is DownloadedHeaderHolder -> holder.bind()
                holder is DownloadedHolder -> holder.bind(downloadData[position])

            }
        }

        inner class DownloadedHeaderHolder(val binding: ItemDownloadHeaderBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind() {
                binding.model = model
                // count is the full list size, not the number of rows currently shown.
                binding.count = downloadData.size
                binding.executePendingBindings()
            }
        }

        inner class DownloadedHolder(
            val binding: ListItemDownloadedItemBinding,
            val param: AnalyticsExposureClickEntity,
        ) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(task: DownloadData) {
                // A new TaskViewModel wraps the task on each bind, so a recycled row never keeps
                // the previous task's state.
                binding.model = TaskViewModel(task)
                // Each bound row gets its own clone, so changes the row's bindings make to the
                // entity stay within that row.
                binding.param = param.clone() as AnalyticsExposureClickEntity
                binding.onClick = OnClickAdapter.sharedInstance
                binding.executePendingBindings()
            }
        }

        inner class DownloadedEmptyHolder(val binding: ItemDownloadedEmptyBinding) :
            RecyclerView.ViewHolder(binding.root) {
        }

    }

    /**
     * Lays out a header at position 0 followed by one row per game, and nothing at all when there
     * are no games.
     */
    class RecommendGameListAdapter(
        val recommendData: ArrayList<Game>,
        val model: DownloadManageViewModel,
        val param: AnalyticsExposureClickEntity,
        val subFrom: String,
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val TYPE_RECOMMEND_HEADER = 4
        val TYPE_RECOMMEND_DATA = 5
        /**
         * e.g. 3 games give 4 rows: the header plus 3 game rows.
         */
        override fun getItemCount(): Int {
            return when {
                recommendData.isEmpty() -> 0
                else -> recommendData.size + 1
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position==0) {
                TYPE_RECOMMEND_HEADER
            } else {
                TYPE_RECOMMEND_DATA
            }
        }

        /**
         * Unknown view types fall back to this adapter's own empty holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_RECOMMEND_HEADER) {
                RecommendHeaderHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_recommend_header,
                        parent,
                        false
                    )
                )
            } else if (viewType == TYPE_RECOMMEND_DATA) {
                RecommendDataHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_recommend,
                        parent,
                        false
                    )
                )
            } else {
                DownloadedEmptyHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_downloaded_empty,
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when {
                holder is RecommendHeaderHolder -> holder.bind()
                // Subtracting 1 skips the header, so adapter row 1 binds recommendData[0] with
                // data index 0.
                holder is RecommendDataHolder -> holder.bind(position-1, recommendData[position-1], subFrom)
            }
        }

        /**
         * position is the data index, so pos_index is 1-based, e.g. the first game reports 1; the
         * map is passed through filterEffectiveMap before the event is sent.
         */
        internal fun reportRecommendClick(position: Int, game: Game, recommendParams: AnalyticsExposureClickEntity) {
            val map = ArsenalEventUtils.entity2map(recommendParams)
            map.put("pos_index", position+1)
            map.put("req_id", game.xTraceId ?: "")
            map.put("resource_id", game.ID)
            map.put("package_name", game.pkgName)
            map.put("app_name", game.appName)
            map.put("is_subscribe", game.isSubscribeStatus)
            map.put("is_beta_test", game.isBetaGame)
            map.put("app_version_code", game.versionCode)
            map.put("app_version_name", game.versionName)
            map.put("file_size", game.size)
            val resultMap = BSAMAgentEventUtils.filterEffectiveMap(map)
            ArsenalAnalytics.onEvent(1700028L, resultMap)
        }

        inner class RecommendHeaderHolder(val binding: ItemRecommendHeaderBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind() {
                binding.model = model
                binding.executePendingBindings()
            }
        }

        inner class RecommendDataHolder(val binding: ItemRecommendBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Builds a per-row analytics entity from a clone of the adapter's base param, with
             * posIndex 1-based, e.g. data index 0 gives posIndex 1.
             */
            fun bind(position: Int, data: Game, subFrom: String){
                binding.item = GameRecommendModel(data)
                val entity = this@RecommendGameListAdapter.param.clone() as AnalyticsExposureClickEntity
                entity.posIndex = position + 1
                entity.reqId = data.xTraceId ?: ""
                entity.resourceId = data.ID.toLong()
                entity.packageName = data.pkgName
                entity.appName = data.appName
                entity.isSubscribe = data.isSubscribeStatus
                entity.isBetaTest = data.isBetaGame
                // A versionCode that toLong cannot convert makes the call throw, and the entity
                // then carries -1 instead; the file size below follows the same rule.
                entity.appVersionCode = try {
                    data.versionCode.toLong()
                } catch (e: Exception) {
                    -1L
                }
                entity.appVersionName = data.versionName
                entity.fileSize = try {
                    data.size.toLong()
                } catch (e: Exception) {
                    -1L
                }
                binding.param = entity
                binding.click = OnClickAdapter.sharedInstance
                // The listener is replaced on each bind, so a recycled row opens and reports the
                // game it currently shows; the detail page gets the base pageUrl, not a per-row
                // value.
                binding.root.setOnClickListener {
                    OnClickAdapter.sharedInstance.onToDetail(data.pkgName, this@RecommendGameListAdapter.param.pageUrl)
                    this@RecommendGameListAdapter.reportRecommendClick(position, data, entity)
                }
                binding.executePendingBindings()
            }
        }

        inner class DownloadedEmptyHolder(val binding: ItemDownloadedEmptyBinding) :
            RecyclerView.ViewHolder(binding.root)

    }
    /**
     * Sends the per-item exposure for one recommend row; nothing is sent if the adapter is null or
     * the position falls outside recommendData, since getOrNull returns null there.
     */
    internal fun addRecommendPoint(recommendParams: AnalyticsExposureClickEntity, position: Int) {
        val data = recommendGameListAdapter?.recommendData?.getOrNull(position)
        if (data != null) {
            val map = ArsenalEventUtils.entity2map(recommendParams)
            map.put("pos_index", position+1)
            map.put("req_id", data.xTraceId ?: "")
            map.put("resource_id", data.ID)
            // Unlike the click event, the exposure also carries content_id, set to the same ID as
            // resource_id.
            map.put("content_id", data.ID)
            map.put("package_name", data.pkgName)
            map.put("app_name", data.appName)
            map.put("is_subscribe", data.isSubscribeStatus)
            map.put("is_beta_test", data.isBetaGame)
            map.put("app_version_code", data.versionCode)
            map.put("app_version_name", data.versionName)
            map.put("file_size", data.size)
            val resultMap = BSAMAgentEventUtils.filterEffectiveMap(map)
            ArsenalAnalytics.onEvent(1700027L, resultMap)
        }
    }
    /**
     * Asks for confirmation before deleting a downloading task; position must be a valid index in
     * mShowVectorData, which is read both for the title and by model.delete.
     */
    private fun showDeleteDialog(position: Int) {
        val task = model.mShowVectorData.value
        if (task == null) {
            return
        }
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val appname = model.mShowVectorData.value!![position].task.appName
        val view: View = View.inflate(requireContext(), R.layout.dialog_delete, null)
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.text =
            String.format(requireContext().getString(R.string.delete_task_confirm_title), appname)
        view.findViewById<Button>(R.id.button_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<Button>(R.id.button_confirm)
            .setOnClickListener {
                // Deletion goes through the view model; the dialog closes whichever way the user
                // leaves it.
                model.delete(position)
                dialog.dismiss()
                // Requires mAdapter to exist, which it does once any downloading data has been
                // shown; the toggle rule of 6 or more tasks matches the observer above.
                if (mAdapter?.mVector!!.size < 6) {
                    binding.llDownloadingCollapse.visibility = View.GONE
                } else {
                    binding.llDownloadingCollapse.visibility = View.VISIBLE
                }
            }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Set in initView from resources and read each time the swipe menu creator builds a delete
     * item.
     */
    var menuWidth = 0
    /**
     * Null until the first non-empty downloading list; it lives on the fragment, so it can outlast
     * the view it was attached to.
     */
    private var mAdapter: DownloadStatusAdapter? = null
    /**
     * Runs when mAdapter is missing or the current RecyclerView has no adapter, e.g. after the
     * view is rebuilt; it then makes a new adapter for the new view, so the divider below is added
     * once per view.
     */
    private fun initAdapter() {
        // Returns without creating anything if the downloading list has no value yet.
        val dataSource = model.mShowVectorData.value ?: return
        val downloadStatusAdapterParam = this.params.clone() as AnalyticsExposureClickEntity
        downloadStatusAdapterParam.pagePosition = "/downloading_list"
        // subFrom is read again from arguments so onItemClick passes the source given to
        // newInstance.
        arguments?.let {
            subFrom = it.getString("subFrom", "")
        }
        mAdapter = DownloadStatusAdapter(
            activity as Activity,
            dataSource,
            object : DownloadStatusAdapter.ClickListener {
                // Each callback hands the row position to the matching view model method;
                // onItemClick also passes subFrom.
                override fun onDelete(position: Int) {
                    model.deleteTask(position)
                }

                override fun onButtonClick(position: Int) {
                    model.buttonClick(position)
                }

                override fun onItemClick(position: Int) {
                    model.viewDetail(position, subFrom)
                }
            },
            mCollapseThreshold = 5,
            param = downloadStatusAdapterParam
        )
        var divider = RecycleViewDivider(
            this.activity as Context, LinearLayoutManager.HORIZONTAL,
            SizeUtils.dp2px(0.36f),
            Color.parseColor("#eeeff0"),
            false
        )
        // Same 0.36dp divider as the history list, added to this view's RecyclerView only.
        binding.srvDownloading.addItemDecoration(divider)
        val context: Context = requireContext()
        binding.srvDownloading.setLayoutManager(MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        // Setting the adapter last means the list starts with its divider and layout manager in
        // place.
        binding.srvDownloading.adapter = mAdapter
    }
}
