/*
 * Shows a paged list of subscriptions that it reads from MineSubscribeViewModel's noOnlineData.
 * onCreateView inflates the layout, initView wires up the list and the loading view and gets the
 * model, and initObserver then listens for results. The first onResume calls initData, which asks
 * for a refreshing page, and the load-more gesture asks for further pages. Each result either
 * replaces the adapter's list (refresh) or appends to it (load more), and sets the footer to offer
 * more or no more. The nested adapter owns that list and binds each row with a shared click
 * handler and a fixed analytics entity.
 */
package com.mivarex.bsamagent.mine.subscribe

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.MySubscribe
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentNoOnlineSubscribeBinding
import com.mivarex.bsamagent.databinding.LayoutSubscribeItemBinding
import com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel
import com.blankj.utilcode.util.ToastUtils

class AppNoOnlineSubscribeFragment : Fragment() {
    private lateinit var binding: FragmentNoOnlineSubscribeBinding

    private lateinit var mModel: MineSubscribeViewModel

    private val TAG = "AppNoOnlineSubscribeFragment"

    /**
     * Lazy, so the adapter is built on first use in initView, when the fragment is attached and
     * context is available. The analytics entity is made once and shared by every row.
     */
    private val adapter: NoOnlineSubscribeAdapter by lazy {
        NoOnlineSubscribeAdapter(
            context,
            arrayListOf(),
            AnalyticsExposureClickEntity().apply {
                pageUrl = "/my/subscribe"
                pagePosition = "/subscribe_no_online"
            }
        )
    }
    /**
     * Keeps initData to the first onResume. Later resumes of the same fragment instance reuse the
     * data already shown.
     */
    private var isFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoOnlineSubscribeBinding.inflate(inflater, container, false)
        initView()
        // Must come after initView, because mModel is lateinit and is only assigned there.
        initObserver()
        return binding.root
    }

    private fun initView() {
        binding.recycler.init(LinearLayoutManager(context), adapter)
        binding.loading.init(
            emptyImage = R.drawable.ic_no_subscribe,
            emptyText = context?.getString(R.string.center_item_10)
        ) {
            initData()
        }
        mModel = ViewModelProvider(this).get(MineSubscribeViewModel::class.java)
        // Passes false as the third argument, where initData passes true. The observer branches on
        // uiState.isRefresh to choose between appending and replacing.
        binding.refresh.setOnLoadMoreListener {
            mModel.onDownloadData(
                mModel.CATEGORY_SUBSCRIBE,
                mModel.LOAD_LIMIT,
                false
            )
        }
    }

    private fun initObserver() {
        mModel.noOnlineData.observe(
            viewLifecycleOwner,
            Observer<ListDataUiState<MySubscribe>> { uiState ->
                AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))
                when {
                    uiState.isSuccess -> {
                        // A refresh replaces the whole list, for example 10 old rows become the 5
                        // new ones. An empty refresh only switches to the empty view.
                        if (uiState.isRefresh) {
                            if (uiState.isEmpty) {
                                binding.loading.showEmpty()
                            } else {
                                binding.loading.showContent()
                                adapter.mSubscribe.clear()
                                adapter.mSubscribe.addAll(uiState.listData)
                                adapter.notifyDataSetChanged()
                            }
                            // With no further pages, the footer is set to no-more-data, so
                            // load-more stops firing.
                            if (uiState.hasMore) {
                                binding.refresh.finishRefresh(true)
                            } else {
                                binding.refresh.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            // A load-more page is appended after the rows already held. Its footer
                            // is finished the same way, by hasMore.
                            adapter.mSubscribe.addAll(uiState.listData)
                            adapter.notifyDataSetChanged()
                            if (uiState.hasMore) {
                                binding.refresh.finishLoadMore(true)
                            } else {
                                binding.refresh.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                    else -> {
                        // Finishes the matching pull state with false, so the refresh or load-more
                        // indicator is not left spinning.
                        if (uiState.isRefresh) {
                            binding.refresh.finishRefresh(false)
                        } else {
                            binding.refresh.finishLoadMore(false)
                        }

                        //吐出错误信息
                        if (uiState.isNetError) {
                            // The toast appears only for network errors. Other failures just
                            // change the view state.
                            ToastUtils.showShort(getString(R.string.network_error_tips))
                        }
                        // With no rows, the error view stays. With rows, the content view is shown
                        // last, so the existing list stays visible.
                        if (adapter.mSubscribe.isEmpty()) {
                            binding.loading.showNetError()
                        } else {
                            binding.loading.showNetError()
                            binding.loading.showContent()
                        }
                    }
                }
            })
    }

    private fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        mModel.onDownloadData(
            mModel.CATEGORY_SUBSCRIBE,
            mModel.LOAD_LIMIT, true
        )
    }

    override fun onResume() {
        super.onResume()

        Log.i(TAG, "onResume--> isFirst = $isFirst")
        if (isFirst) {
            initData()
            isFirst = !isFirst
        }

    }

    class NoOnlineSubscribeAdapter(
        var context: Context?,
        val mSubscribe: ArrayList<MySubscribe>,
        val param: AnalyticsExposureClickEntity
    ) : RecyclerView.Adapter<NoOnlineSubscribeAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = DataBindingUtil.inflate<LayoutSubscribeItemBinding>(
                LayoutInflater.from(
                    context
                ), R.layout.layout_subscribe_item, parent, false
            )
            return ViewHolder(binding)
        }

        override fun getItemCount() = mSubscribe.size

        /**
         * Counts only the items whose isSubscribe() is true, for example 3 items with 2 subscribed
         * give 2.
         */
        fun getSubscribeNum(): Int {
            return mSubscribe.filter {
                it.isSubscribe()
            }.count()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = mSubscribe[position]
            holder.bind(data, OnClickAdapter.sharedInstance)
        }

        /**
         * The id equals the row index, so item 0 has id 0 no matter which subscription it holds.
         */
        override fun getItemId(position: Int) = position.toLong()

        inner class ViewHolder(val binding: LayoutSubscribeItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: MySubscribe, click: OnClickAdapter) {
                // Each bind makes a new SubscribeItemViewModel. executePendingBindings applies it
                // at once, so a recycled row does not flash the previous item's data.
                binding.model = SubscribeItemViewModel(data)
                binding.param = param
                binding.onClick = click
                binding.executePendingBindings()
            }
        }
    }
}
