/*
 * Shows a paged list of Promotion items for one ranking, with the query ids and the analytics
 * fields packed by newInstance from a Banner into the fragment arguments. onCreate reads those
 * arguments and gets the view model. onCreateView builds the adapter and list. onViewCreated
 * subscribes to EventBus and observes the view model's promotion list. The first onResume starts a
 * refresh load of LOADING_LIMIT items, and pull-up requests the next page. An account change or
 * refreshDate reloads from scratch. Each delivered state either replaces or extends promotionData,
 * the list that the adapter renders.
 */
package com.mivarex.bsamagent.list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.FragmentRankListBinding
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.mivarex.bsamagent.list.delegate.RankItemDelegate
import com.mivarex.bsamagent.list.model.RankListViewModel
import com.mivarex.bsamagent.list.view.RankItemDecoration
import com.mivarex.bsamagent.ranking.AppRankFragment
import com.mivarex.bsamagent.view.MyLinearLayoutManager
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter

import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RankListFragment : Fragment() {
    private lateinit var binding: FragmentRankListBinding
    /**
     * Backing list shared with the adapter; it is changed only in the observer, and each change is
     * followed by a matching notify call so the adapter stays in step.
     */
    private val promotionData: ArrayList<Promotion> = ArrayList()
    private lateinit var listAdapter: MultiTypeAdapter
    private lateinit var model: RankListViewModel
    /**
     * A field rather than view state, so the first load happens once per fragment instance, even
     * when the view is destroyed and recreated.
     */
    private var isDataInitialized: Boolean = false
    /**
     * The last state object handled, compared by identity to spot a redelivery of the same
     * LiveData value.
     */
    private var lastPromotionState: ListDataUiState<Promotion>? = null
    private var subFrom = ""
    private var modelId = -1
    private var modelType = -1
    private var modelName = ""
    private var modelContentId = -1
    private var modelContentName = ""
    private var jumpContentId = -1
    private var jumpContentType = -1
    private var listId = -1
    private var bannerType = -1
    private var pagePosition = ""

    companion object {
        private const val TAG = "RankListFragment"
        /**
         * Page size passed to every getPromotions call.
         */
        private const val LOADING_LIMIT = 30
        fun newInstance(banner: Banner, subFrom: String): RankListFragment {
            val fragment = RankListFragment()
            val bundle = Bundle()
            bundle.putString("subFrom", subFrom)
            bundle.putInt("modelId", banner.superModelId)
            bundle.putInt("modelType", banner.superType)
            bundle.putString("modelName", banner.superName)
            bundle.putInt(
                "modelContentId", Integer.parseInt(banner.id))
            bundle.putString("modelContentName", banner.name)
            bundle.putInt("jumpContentId", banner.feedId)
            bundle.putInt("jumpContentType", banner.jumpType)
            bundle.putInt("listId", banner.superResourceId)
            bundle.putInt("bannerType", banner.superRule)
            bundle.putString("pagePosition", getPagePositionByModelType(banner.superType))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        // Without arguments, every field keeps its -1 or empty default.
        arguments?.apply {
            subFrom = getString("subFrom", "")
            modelId = getInt("modelId", -1)
            modelType = getInt("modelType", -1)
            modelName = getString("modelName", "")
            modelContentId = getInt("modelContentId", -1)
            modelContentName = getString("modelContentName", "")
            jumpContentId = getInt("jumpContentId", -1)
            jumpContentType = getInt("jumpContentType", -1)
            listId = getInt("listId", -1)
            bannerType = getInt("bannerType", -1)
            pagePosition = getString("pagePosition", "")
        }
        // Scoped to the fragment, not its view, so the model and its LiveData outlive view
        // recreation; this is why the observer must recognise replays.
        model = ViewModelProvider(this).get(RankListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = FragmentRankListBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice while already registered.
        EventBus.getDefault().register(this)
        initDataObservers()
    }

    private fun initViews() {
        // Each new view gets a new adapter over the same promotionData, so a recreated view shows
        // the items already loaded.
        listAdapter = MultiTypeAdapter(promotionData)
        // 注册榜单条目代理，并带上曝光点击统计信息
        activity?.let {
            val entity = AnalyticsExposureClickEntity(
                "/rank",
                subFrom,
                pagePosition,
                2,
                model_id = modelId,
                model_type = modelType,
                model_content_name = modelName,
                model_sub_id = listId,
                model_content_id = modelContentId,
                model_sub_name = modelContentName,
                jump_content_type = jumpContentType,
                jump_content_id = jumpContentId,
                location = bannerType)
            // The delegate gets the entity carrying the banner ids for exposure and click
            // statistics.
            listAdapter.register(Promotion::class.java, RankItemDelegate(it, entity))
        }
        binding.recycler.apply {
            layoutManager = MyLinearLayoutManager(this@RankListFragment.context)
            addItemDecoration(SpacesItemDecoration(0, 48, 0, 0))
            addItemDecoration(RankItemDecoration())
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.setAdapter(listAdapter) { isVisible, position ->
                if (isVisible) {
                    // Each position reported visible sends one exposure event, because start and
                    // end are the same index.
                    addPoint(position, position)
                }
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreData()
        }

        // Retry runs initData, so recovering from an error view is a full refresh.
        binding.loading.init(
            emptyImage = R.drawable.img_empty,
            emptyText = getString(R.string.data_empty_try_later),
            retryListener = { initData() })
    }

    private fun initDataObservers() {
        model.livePromotionList.observe(
            viewLifecycleOwner, Observer<ListDataUiState<Promotion>> { state ->
                launchSilent(Dispatchers.Main) {
                    // A load-more page already appended is delivered again to a new view's observer.
                    val isReplay = !state.isRefresh && state === lastPromotionState
                    // Stored before branching so the next delivery can be compared with this one.
                    lastPromotionState = state
                    if (state.isSuccess) {
                        val appList = state.listData

                        // A refresh finishes the parent's refresh indicator and discards old
                        // items; the cast throws if the parent is not an AppRankFragment.
                        if (state.isRefresh) {
                            parentFragment?.let {
                                (it as AppRankFragment).finishRefresh()
                            }
                            promotionData.clear()
                            listAdapter.notifyDataSetChanged()
                        } else {
                            // An empty load-more page marks the end of the list; an empty refresh
                            // falls through to the empty view below.
                            if (appList.isEmpty()) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                binding.refreshLayout.finishLoadMore(true)
                            }
                        }
                        // On a replay the page is already in promotionData. For example, 30 items
                        // after refresh plus a second page of 30 gives 60, and a redelivered
                        // second page must leave it at 60, not 90.
                        if (!isReplay) {
                            promotionData.addAll(appList)
                        }
                        if (promotionData.isEmpty()) {
                            binding.loading.showEmpty()
                        } else {
                            binding.loading.showContent()
                            if (!isReplay) {
                                // The new items are the tail: with size 60 and a page of 30, the
                                // range is positions 30 to 59; after a refresh it starts at 0.
                                listAdapter.notifyItemRangeInserted(
                                    promotionData.size -
                                            appList.size, appList.size)
                            }
                        }
                        AnimationUtil.stopLoadingAnimation(
                            binding.loading.findViewById(R.id.load_image))
                    } else {
                        Log.i(TAG, "rankList[$jumpContentId] -> data load error")
                        if (state.isRefresh) {
                            parentFragment?.let {
                                (it as AppRankFragment).finishRefresh()
                            }
                        } else {
                            binding.refreshLayout.finishLoadMore(false)
                        }
                        // With items already shown, a failure only shows the toast and keeps the
                        // list visible.
                        if (promotionData.isEmpty()) {
                            binding.loading.showNetError()
                        }
                        AnimationUtil.stopLoadingAnimation(
                                binding.loading.findViewById(R.id.load_image))
                        ToastUtils.showShort(R.string.network_error_tips)
                        state.exception.printStackTrace()
                    }
                }
        })
    }

    private fun addPoint(start: Int, end: Int) {
        // Bounds check on end only, because callers pass start equal to end.
        if (promotionData.isNotEmpty() && promotionData.size > end) {
            for (i in start..end) {
                val promotion = promotionData[i]
                val map: MutableMap<String, Any> = mutableMapOf(
                    Pair("page_url", "/rank"),
                    Pair("tab_name", modelName),
                    Pair("package", promotion.pkgName),
                    Pair("action", 1)
                )
                // One event per item, tagged with the page, tab name and package.
                VerticalAnalytics.onEvent(1770005L, map)
            }
        }
    }

    private fun initData() {
        // The loading view is shown even when items exist, such as on an account change.
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(
            getView(R.id.load_image, binding.loading))
        // Only the fifth argument differs from the call in onLoadMoreData; this one is the refresh
        // request.
        model.getPromotions(
            jumpContentId, true, false, LOADING_LIMIT, true,
            modelId)
    }

    private fun onLoadMoreData() {
        Log.i(TAG, "onLoadMoreData")
        launchSilent(Dispatchers.Main) {
            // Clears the no-more-data flag before asking for a page, so an earlier empty page does
            // not block this one.
            binding.refreshLayout.setNoMoreData(false)
            model.getPromotions(
                jumpContentId, true, false, LOADING_LIMIT, false,
                modelId)
        }
    }

    /**
     * Public reload: it also clears the no-more-data flag, which initData alone does not.
     */
    fun refreshDate() {
        binding.refreshLayout.setNoMoreData(false)
        initData()
    }

    /**
     * Delivered on the main thread, so initData can touch the views; events arrive only between
     * onViewCreated and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        Log.i(TAG, "status = ${event.flag}")
        initData()
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        // Later resumes keep the current data instead of reloading.
        if (!isDataInitialized) {
            initData()
            isDataInitialized = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
        // Unregistering here stops the handler from touching a binding whose view is gone.
        EventBus.getDefault().unregister(this)
        binding.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }
}
