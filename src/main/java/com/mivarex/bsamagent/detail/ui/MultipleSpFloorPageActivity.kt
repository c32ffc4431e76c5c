/*
 * Shows one model's Banner items in a two-column grid and loads them page by page from
 * MultipleSpViewModel. onCreate builds the analytics param first because the adapter created in
 * initView captures it. It then starts the first load and subscribes to the results. The observer
 * stamps each loaded banner with this page's context fields, then either replaces or appends to
 * multipleSpDatas. It also drives the refresh layout and loading view. The adapter shares that
 * same list, and each bound item gets its own clone of the param with a per-item pagePosition.
 */
package com.mivarex.bsamagent.detail.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.coreBannerJump
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.RecyclerViewUtils
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ActivityMultipleSpFloorPageBinding
import com.mivarex.bsamagent.detail.databinding.PostItemMultiplePicBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.model.MultipleSpViewModel
import com.mivarex.bsamagent.detail.utils.GridItemDecoration
import com.blankj.utilcode.util.ToastUtils
import kotlin.math.ceil

class MultipleSpFloorPageActivity : BaseActivity() {
    @JvmField
    var listFloorPageType = -1

    @JvmField
    var listPageName = ""

    @JvmField
    var listResourceId = 1

    @JvmField
    var subFrom = ""

    @JvmField
    var modelId = -1

    @JvmField
    var modelType = -1

    /**
     * Only the three ad fields of this entity are carried into param.
     */
    @JvmField
    var preParam: AnalyticsExposureClickEntity? = null

    @JvmField
    var collectionId = -1

    @JvmField
    var titleType = -1

    @JvmField
    var modelContentName = ""

    @JvmField
    var modelContentId = -1

    @JvmField
    var jumpContentType = -1

    @JvmField
    var jumpContentId = -1

    private lateinit var binding: ActivityMultipleSpFloorPageBinding
    private lateinit var multipleSpViewModel: MultipleSpViewModel
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * The same list instance is handed to the adapter, so every change here alters what the grid
     * shows and must be followed by a notify call.
     */
    private val multipleSpDatas = ArrayList<Banner>()
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set in calculateAnalyticParam, which must run before initView reads it, or a lateinit access
     * exception follows.
     */
    private lateinit var param:AnalyticsExposureClickEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multiple_sp_floor_page)
        multipleSpViewModel = ViewModelProvider(this).get(MultipleSpViewModel::class.java)
        calculateAnalyticParam()
        initView()
        initData()
        initObserver()
    }

    /**
     * Built from the injected fields, so page exposure is recorded once per onCreate.
     */
    private fun calculateAnalyticParam(){
        param = AnalyticsExposureClickEntity(
                pageUrl = "/module_list", subFrom = subFrom, pagePosition = getPagePositionByModelType(modelType),
                collectionId = collectionId, modelId = modelId, modelType = modelType, listId = listResourceId,
                listPgeName = listPageName, listFloorPageType = listFloorPageType, modelContentId = modelContentId,
                modelContentName = modelContentName, jumpContentType = jumpContentType, jumpContentId = jumpContentId
        )
        if (preParam != null){
            param.adId = preParam!!.adId
            param.adContentId = preParam!!.adContentId
            param.adContentType = preParam!!.adContentType
        }
        BSAMAgentEventUtils.recordPageExposure(param)
    }

    private fun initView() {
        binding.tvTitle.text = listPageName
        binding.btnUp.setOnClickListener {
            finish()
        }
        Log.i(TAG, "titleType is " + titleType)
        // Clearing first keeps repeated setup from stacking a second GridItemDecoration on the
        // recycler.
        RecyclerViewUtils.clearItemDecorations(binding.recycler)
        val context: Context = this
        adapter = MultipleSpFloorPageAdapter(context,multipleSpDatas, titleType, param)
        layoutManager = GridLayoutManager(context, 2)
        binding.recycler.addItemDecoration(GridItemDecoration(48, 60, 60, 36, 2, 48))
        // Must be called before the adapter is attached, because RecyclerView rejects a stable-ids
        // change once the adapter has observers. The ids are just positions (see getItemId).
        adapter?.setHasStableIds(true)
        binding.recycler.adapter = adapter
        binding.recycler.init(layoutManager, adapter)

        // Retry shows the loading state and then reloads from offset 0, like a pull-to-refresh.
        binding.loadingView.init(
                emptyImage = R.drawable.img_empty,
                emptyText = getString(R.string.data_empty_try_later),
                retryText = getString(R.string.refresh_now),
                retryListener = {
                    binding.loadingView.showLoading()
                    initData()
                }
        )

        binding.refreshLayout.setOnRefreshListener { initData() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreData() }
    }

    /**
     * Passes refresh=true with offset 0 and a limit of LOADING_LIMIT. A successful result then
     * clears and replaces the whole list in the observer.
     */
    fun initData() {
        binding.loadingView.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loadingView))
        multipleSpViewModel.onLoadData(true, modelId, 0, LOADING_LIMIT)
    }

    fun onLoadMoreData() {
        // Clears any earlier no-more-data state so the footer can report a new result.
        binding.refreshLayout.setNoMoreData(false)
        // Offset rounded up to the next whole page
        val num = (ceil((multipleSpDatas.size / LOADING_LIMIT.toDouble())) * LOADING_LIMIT).toInt()
        multipleSpViewModel.onLoadData(false, modelId, num, LOADING_LIMIT)
    }

    fun initObserver() {
        multipleSpViewModel.multipleSpData.observe(this, Observer { state ->
            if (state.isSuccess) {
                // Every item gets this page's context, while superRule, superDataSource and
                // superSence are fixed at 0. The adapter later reads superFloorPageType and
                // superType from these fields.
                for (banner in state.listData) {
                    banner.superModelId = modelId
                    banner.superName = listPageName
                    banner.superType = modelType
                    banner.superRule = 0
                    banner.superResourceId = listResourceId
                    banner.superFloorPageType = listFloorPageType
                    banner.superDataSource = 0
                    banner.superSence = 0
                    banner.superTitleType = titleType
                }
                // A refresh discards the old items before the addAll below, while a load-more
                // appends to them.
                if (state.isRefresh) {
                    binding.refreshLayout.finishRefresh(true)
                    multipleSpDatas.clear()
                } else {
                    // A page shorter than the limit is taken as the last one. For example, 13
                    // items returned ends paging, while exactly 20 leaves load-more enabled.
                    if (state.listData.size < LOADING_LIMIT) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }
                multipleSpDatas.addAll(state.listData)
                // This can only happen after a refresh that returned nothing. An empty load-more
                // leaves the existing items in place.
                if (multipleSpDatas.isEmpty()) {
                    Log.i(TAG, "listData is empty")
                    binding.loadingView.showEmpty()
                } else {
                    Log.i(TAG, "listData change")
                    adapter?.notifyDataSetChanged()
                    binding.loadingView.showContent()
                    // The range starts at the first new item. For example, 40 items after
                    // appending 20 gives start 20 and count 20.
                    adapter?.notifyItemRangeInserted(multipleSpDatas.size - state.listData.size, state.listData.size)
                }
            } else {
                if (state.isRefresh) {
                    Log.i(TAG, "refresh failed")
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    Log.i(TAG, "load more failed")
                    binding.refreshLayout.finishLoadMore(false)
                }
                // A failed refresh, or a failure with nothing loaded, shows the error view. A failed
                // load-more keeps the loaded list. The toast appears only when isNetError is set.
                if (state.isRefresh || multipleSpDatas.isEmpty()) {
                    binding.loadingView.showNetError()
                }
                if (state.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            // Runs on success and failure alike, so the animation started in initData always stops
            // once a result arrives.
            AnimationUtil.stopLoadingAnimation(
                    getView(
                            R.id.load_image, binding.loadingView
                    )
            )
        })
    }

    /**
     * Holds the activity's list by reference and never copies it, so item counts and bindings
     * follow the activity's changes.
     */
    class MultipleSpFloorPageAdapter(
            var context: Context?, val datas: ArrayList<Banner>, val titleType: Int,
            val param: AnalyticsExposureClickEntity): RecyclerView.Adapter<MultipleSpFloorPageAdapter.MultiplePicViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiplePicViewHolder {
            val binding: PostItemMultiplePicBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.post_item_multiple_pic, parent, false
            )
            return MultiplePicViewHolder(binding)
        }

        override fun onBindViewHolder(multiplePicViewHolder: MultiplePicViewHolder, position: Int) {
            val data = datas[position]
            multiplePicViewHolder.bind(data)
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        /**
         * Ids equal positions, so an item's id changes whenever items before it are added or
         * removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class MultiplePicViewHolder(val binding: PostItemMultiplePicBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Banner) {
                val model = BannerModel(data)
                // A positive page-level floor type overrides the banner's own. The activity's
                // default of -1 falls back to the banner's value.
                if (data.superFloorPageType > 0) {
                    model.floorPageType = data.superFloorPageType
                } else {
                    model.floorPageType = data.floorPageType
                }
                binding.bannerItem = model
                // Cloning per bind lets each item set its own pagePosition without changing the
                // shared param.
                val newParam = param.clone() as AnalyticsExposureClickEntity
                newParam.pagePosition = getPagePositionByModelType(data.superType)
                binding.param = newParam
                binding.root.setOnClickListener {
                    coreBannerJump(data, param)
                }
                // titleType 2 always shows the name. titleType 3 shows the name and the
                // description only when each is non-empty. Any other value hides both.
                binding.tvGameName.visibility = if (titleType == 2 || (titleType == 3 && !TextUtils.isEmpty(data.mainTitle))) View.VISIBLE else View.GONE
                binding.tvGameDesc.visibility = if (titleType == 3 && !TextUtils.isEmpty(data.subtitle)) View.VISIBLE else View.GONE
                // Applies the new bindings immediately, so a recycled view does not keep the
                // previous item's data until the next frame.
                binding.executePendingBindings()
            }
        }
    }

    companion object {
        private const val TAG = "MultipleSpFloorPageActivity"
        /**
         * Used both as the page size for requests and as the threshold for detecting the last
         * page.
         */
        private const val LOADING_LIMIT = 20
    }
}
