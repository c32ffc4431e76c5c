/*
 * Shows a paged list of promotions for one category or tag, built from the arguments that
 * getInstance packs into a Bundle. onCreate unpacks those arguments and obtains a
 * ClassifyListViewModel, and onViewCreated wires the RecyclerView, the refresh layout and the
 * loading view. The first request is sent on the first onResume; later pages are requested by the
 * load-more listener, and the retry button repeats the first request. Each result arrives through
 * liveGameList and is merged into promotionList, which the adapter renders directly. The observer
 * then switches the loading view between content, empty and error states.
 */
package com.mivarex.bsamagent.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentClassifyListBinding
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.mivarex.bsamagent.home.delegate.ClassifyPromotionDelegate
import com.mivarex.bsamagent.home.viewmodel.ClassifyListViewModel
import com.mivarex.bsamagent.home.viewmodel.ClassifyListViewModelFactory
import com.mivarex.bsamagent.view.MyLinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.common.util.launchSilent
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers

/**
 * 二级列表界面
 */
class ClassifyListFragment : Fragment() {

    /**
     * Filled from the arguments in onCreate; the -1 and "" defaults match the fallbacks used
     * there.
     */
    private var title: String = ""
    private var resourceId: Int = -1
    private var floorPageType: Int = -1
    private var tagId: Int = -1
    private var tagName: String = ""
    /**
     * modelId and modelType are stored as text but initView parses both with toInt, so they must
     * hold decimal integer text.
     */
    private var modelId: String = ""
    private var modelType: String = ""
    private var subFrom: String = ""
    private var collectionId: Int = -1

    /**
     * 是否分类全部
     */
    private var isCategoryAll = false

    /**
     * Backing list shared by reference with mAdapter: the observer mutates it and then sends the
     * matching notify call.
     */
    val promotionList = ArrayList<Promotion>()
    private lateinit var mAdapter: MultiTypeAdapter
    private lateinit var mModel: ClassifyListViewModel
    private lateinit var binding: FragmentClassifyListBinding
    /**
     * Set after the first initData call and never reset, so it is not cleared in onDestroyView and
     * a recreated view does not send a new first request.
     */
    private var isDataInitialized = false

    companion object {
        private const val TAG = "ClassifyListFragment"
        /**
         * Sentinel tagId: when the tagId argument equals Int.MIN_VALUE, onCreate sets
         * isCategoryAll, which is passed to the ViewModel factory.
         */
        const val TAG_ID_ALL = Int.MIN_VALUE
        /**
         * Page size sent as loadLimit with both first and load-more requests.
         */
        private const val LOADING_LIMIT = 10
        /**
         * The Bundle keys written here must match the keys read in onCreate.
         */
        fun getInstance(
            title: String,
            resourceId: Int,
            floorPageType: Int,
            tagId: Int,
            tagName: String,
            modelId: String,
            modelType: String,
            subFrom: String,
            collectionId: Int
        ): Fragment {
            val fragment = ClassifyListFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putInt("resourceId", resourceId)
            bundle.putInt("floorPageType", floorPageType)
            bundle.putInt("tagId", tagId)
            bundle.putString("tagName", tagName)
            bundle.putString("modelId", modelId)
            bundle.putString("modelType", modelType)
            bundle.putString("subFrom", subFrom)
            bundle.putInt("collectionId", collectionId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        // With no arguments the defaults stay in place and isCategoryAll stays false.
        arguments?.let {
            title = it.getString("title", "")
            resourceId = it.getInt("resourceId", -1)
            floorPageType = it.getInt("floorPageType", -1)
            tagId = it.getInt("tagId", -1)
            tagName = it.getString("tagName", "")
            modelId = it.getString("modelId", "")
            modelType = it.getString("modelType", "")
            subFrom = it.getString("subFrom", "")
            collectionId = it.getInt("collectionId", -1)
            isCategoryAll = tagId == TAG_ID_ALL
        }
        // The factory flag only matters when the ViewModel is first created for this fragment;
        // later calls return the existing instance.
        mModel = ViewModelProvider(this, ClassifyListViewModelFactory(isCategoryAll)).get(
            ClassifyListViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_classify_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObservers()
    }

    private fun initView() {
        // The adapter reads promotionList in place, so each list change must be followed by a
        // notify call.
        mAdapter = MultiTypeAdapter(promotionList)
        // Built once per view from the current arguments; every row rendered by the registered
        // delegate receives this same entity.
        val entity = AnalyticsExposureClickEntity(
            "/classify_list",
            subFrom = subFrom,
            moduleId = collectionId,
            modelId = modelId.toInt(),
            modelType = modelType.toInt(),
            resourceId = resourceId.toLong(),
            gameTagName = tagName,
            modelName = title,
            floorPageType = floorPageType
        )
        mAdapter.register(
            ClassifyPromotionDelegate(
                entity
            )
        )
        binding.recycler.layoutManager = MyLinearLayoutManager(requireContext().applicationContext)
        binding.recycler.addItemDecoration(SpacesItemDecoration(0, 48, 0, 0))
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recycler.adapter = mAdapter
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreData() }
        // Retry goes through initData, so it resets the view to loading and asks for a fresh first
        // page.
        binding.loading.init(
            emptyImage = R.drawable.img_empty,
            emptyText = getString(R.string.data_empty_try_later),
            retryListener = {
                initData()
            })
    }

    private fun initObservers() {
        // Bound to the view lifecycle, so updates stop after the view is destroyed, and a new view
        // receives the latest value again.
        mModel.liveGameList.observe(viewLifecycleOwner) {
            launchSilent(Dispatchers.Main) {
                val data = it
                //成功的业务逻辑。适配器更新数据，同时区分不同类型刷新
                if (data.isSuccess) {
                    Log.i(TAG, "fetch data success")
                    val listData = data.listData
                    // A refresh replaces the list; otherwise a load-more page is appended.
                    if (data.isRefresh) {
                        binding.refreshLayout.finishRefresh(true)
                        promotionList.clear()
                    } else {
                        // An empty load-more page ends paging by showing the no-more-data state.
                        if (listData.size > 0) {
                            binding.refreshLayout.finishLoadMore(true)
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    promotionList.addAll(listData)
                    // The check uses the merged list, so an empty refresh shows the empty view,
                    // while an empty load-more page leaves existing rows visible.
                    if (promotionList.isEmpty()) {
                        Log.i(TAG, "data list is empty")
                        mAdapter.notifyDataSetChanged()
                        binding.loading.showEmpty()
                    } else {
                        Log.i(TAG, "data changed: ${listData.size}")
                        binding.loading.showContent()
                        // Range covers only the newly appended rows: with 10 rows already shown
                        // and 10 more arriving, positions 10..19 are inserted; after a refresh the
                        // list was replaced, so the whole data set is reported as changed.
                        if (data.isRefresh) {
                            mAdapter.notifyDataSetChanged()
                        } else {
                            mAdapter.notifyItemRangeInserted(
                                promotionList.size - listData.size,
                                listData.size
                            )
                        }
                    }
                    // Stops the animation that initData started, whether or not any rows arrived.
                    AnimationUtil.stopLoadingAnimation(
                        binding.loading.findViewById(R.id.load_image)
                    )
                }
                //失败的业务逻辑
                else {
                    Log.i(TAG, "fetch data error")
                    // finishLoadMore(false) is called on every failure, even a failed refresh.
                    binding.refreshLayout.finishLoadMore(false)
                    // The error view replaces the list only when nothing is shown; otherwise
                    // existing rows stay and only the toast appears.
                    if (promotionList.isEmpty()) {
                        binding.loading.showNetError()
                    }
                    AnimationUtil.stopLoadingAnimation(
                        binding.loading.findViewById(R.id.load_image)
                    )
                    ToastUtils.showShort(R.string.network_error_tips)
                    data.exception.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the loading view and starts its animation before asking the ViewModel for a refresh
     * page of LOADING_LIMIT items; the result comes back through liveGameList.
     */
    private fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(binding.loading.findViewById(R.id.load_image))
        mModel.getPromotionList(
            categoryId = resourceId,
            tagId = tagId,
            isRefresh = true,
            LOADING_LIMIT,
            modelId = modelId
        )
    }


    /**
     * Clears the refresh layout's no-more-data state, then asks for another page with isRefresh
     * false. The request passes no page or offset, so which items come next is decided inside the
     * ViewModel.
     */
    private fun onLoadMoreData() {
        Log.i(TAG, "onLoadMoreData")
        launchSilent(Dispatchers.Main) {
            //重置全部加载数据状态
            binding.refreshLayout.setNoMoreData(false)
            mModel.getPromotionList(
                categoryId = resourceId,
                tagId = tagId,
                isRefresh = false,
                loadLimit = LOADING_LIMIT,
                modelId = modelId
            )
        }
    }

    /**
     * The first load waits for the first resume instead of view creation; isDataInitialized keeps
     * later resumes from sending it again.
     */
    override fun onResume() {
        super.onResume()
        if (!isDataInitialized) {
            initData()
            isDataInitialized = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
    }

}
