/*
 * Shows the user's offline subscriptions in a paged list and lets them remove entries. The
 * fragment wires the recycler, loading view and load-more listener, then observes two LiveData
 * streams from MineSubscribeViewModel: one delivers pages of items, the other the outcome of a
 * removal. The adapter's list is the single copy of the shown data, and the fragment edits it
 * directly on each result before notifying. initView must run before initObserver, because mModel
 * is only assigned inside initView.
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
import com.mivarex.bsamagent.SubscribeChangeState
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.MySubscribe
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentOfflineSubscribeBinding
import com.mivarex.bsamagent.databinding.LayoutSubscribeItemOffLineBinding
import com.blankj.utilcode.util.ToastUtils

class AppOfflineSubscribeFragment: Fragment(){
    private val TAG="AppOfflineSubscribeFragment"
    private lateinit var binding:FragmentOfflineSubscribeBinding
    private lateinit var mModel:MineSubscribeViewModel
    /**
     * Created lazily on first access in initView, so the nullable context is read after the
     * fragment is attached; the adapter starts with an empty list that the observers fill.
     */
    private val adapter: OfflineSubscribeAdapter by lazy {
        OfflineSubscribeAdapter(
            context, arrayListOf(),AnalyticsExposureClickEntity(
                pageName = "/my/subscribe",
                pageId = "/subscribe_offline"
            )
        )
    }
    /**
     * Flipped to false after the first onResume load, so later resumes keep the current list and
     * paging position instead of requesting a fresh first page.
     */
    private var isFirst: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before initView and initObserver, since both read binding.
        binding=FragmentOfflineSubscribeBinding.inflate(inflater,container,false)
        initView()
        initObserver()
        return binding.root
    }


    private fun initView() {
        binding.recycler.init(LinearLayoutManager(context),adapter)
        // The retry action of the empty or error state reruns initData, which restarts loading as
        // a refresh rather than an append.
        binding.loading.init(emptyImage = R.drawable.ic_no_subscribe,emptyText = context?.getString(R.string.center_item_19)){
            initData()
        }

        // Scoped to this fragment; initObserver reads its LiveData, so this assignment has to
        // happen first.
        mModel= ViewModelProvider(this).get(
            MineSubscribeViewModel::class.java)
        binding.refresh.setOnLoadMoreListener {
            // The false flag marks an append, so the observer adds the returned items to the end
            // of the list instead of replacing it.
            mModel.onDownloadData(mModel.CATEGORY_OFFLINE,mModel.LOAD_LIMIT,false)
        }

        adapter.setOnClickListener(object :OfflineSubscribeAdapter.SetOnClickListener{
            override fun removeSubscribe(
                mySubscribe: MySubscribe,
                position: Int
            ) {

                // The position is passed along so the subscribeChangeState observer can drop that
                // index once the removal result arrives.
                mModel.cancelSubscribe(position, mySubscribe)
            }

        })
    }


    class OfflineSubscribeAdapter(
        var context: Context?,
        val mSubscribe: ArrayList<MySubscribe>,
        val param: AnalyticsExposureClickEntity
    ) : RecyclerView.Adapter<OfflineSubscribeAdapter.ViewHolder>() {
        /**
         * lateinit: an ivRemove click before setOnClickListener is called throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var listener: SetOnClickListener

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            DataBindingUtil.inflate<LayoutSubscribeItemOffLineBinding>(
                LayoutInflater.from(context),
                R.layout.layout_subscribe_item_off_line, parent, false
            ).run {
                ViewHolder(this)
            }

        override fun getItemCount(): Int = mSubscribe.size

        override fun onBindViewHolder(holder: OfflineSubscribeAdapter.ViewHolder, position: Int) {
            mSubscribe[position].run {
                holder.bind(this)
            }
            // The click reads the item at the position captured when this holder was bound.
            holder.binding.ivRemove.setOnClickListener {
               listener.removeSubscribe(mSubscribe[position],position)
            }
        }


        override fun getItemId(position: Int): Long =
            position.toLong()

        fun setOnClickListener(onClickListener: SetOnClickListener) {
            this.listener=onClickListener
        }

        class ViewHolder(val binding: LayoutSubscribeItemOffLineBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(data: MySubscribe) {
                // executePendingBindings applies the new item at once, so a recycled holder does
                // not show the previous item's data for a frame.
                binding.offLineData = data
                binding.executePendingBindings()
            }
        }

        interface SetOnClickListener{
            fun removeSubscribe(mySubscribe: MySubscribe,position: Int)
        }
    }
    private fun initObserver(){
        mModel.offLineData.observe(viewLifecycleOwner, Observer<ListDataUiState<MySubscribe>> {
            // The loading animation is stopped first, whatever the result.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))
            when {
                it.isSuccess -> {
                    when{
                        // A refresh replaces the whole list. hasMore then decides whether
                        // load-more stays open: a first page with hasMore false closes paging at
                        // once.
                        it.isRefresh->{
                            when {
                                it.isEmpty -> binding.loading.showEmpty()
                                else -> {
                                    binding.loading.showContent()
                                    adapter.mSubscribe.clear()
                                    adapter.mSubscribe.addAll(it.listData)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            when{
                                it.hasMore-> binding.refresh.finishRefresh(true)
                                else ->{
                                    binding.refresh.finishLoadMoreWithNoMoreData()
                                }

                            }

                        }

                        else->{
                            // An append keeps the existing items and adds the new page after them.
                            adapter.mSubscribe.addAll(it.listData)
                            adapter.notifyDataSetChanged()
                            when{
                                it.hasMore-> binding.refresh.finishLoadMore(true)
                                else ->{
                                    binding.refresh.finishLoadMoreWithNoMoreData()
                                }

                            }

                        }

                    }

                }

                else->{
                    // On failure, only the indicator for the request type that failed is finished,
                    // as unsuccessful.
                    when{
                        it.isRefresh->binding.refresh.finishRefresh(false)
                        else->binding.refresh.finishLoadMore(false)

                    }

                    when {
                        it.isNetError -> ToastUtils.showShort(getString(R.string.network_error_tips))
                    }

                    when{
                        // The error screen appears only when nothing is loaded yet; otherwise the
                        // items already shown stay visible.
                        adapter.mSubscribe.isEmpty()->binding.loading.showNetError()
                        else->binding.loading.showContent()
                            }


                }
            }

        })

        mModel.subscribeChangeState.observe(viewLifecycleOwner, Observer<SubscribeChangeState> {
            when {
                it.isSuccess -> {
                    // it.pos is the index passed to cancelSubscribe, so it points at the item
                    // whose remove button was tapped.
                    adapter.mSubscribe.removeAt(it.pos)
                    ToastUtils.showShort(getString(R.string.remove_success))
                    when {
                        // Removing the last item switches to the empty state; otherwise
                        // notifyDataSetChanged redraws the shortened list.
                        adapter.mSubscribe.isEmpty() -> binding.loading.showEmpty()
                        else -> {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                else -> {
                    when {
                        it.isNetError -> ToastUtils.showShort(getString(R.string.network_error_tips))
                    }
                    // Shown on every failure, so a network error produces both the network toast
                    // and this one.
                    ToastUtils.showShort(getString(R.string.remove_fail))
                }
            }

        })



    }

    /**
     * Starts a refresh load. The observer stops the animation started here whether the request
     * succeeds or fails.
     */
    private fun initData(){
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        mModel.onDownloadData(mModel.CATEGORY_OFFLINE,mModel.LOAD_LIMIT,true)
    }

    // Data is loaded only on the first resume; later loads come from paging or the retry action.
    override fun onResume() {
        super.onResume()
        Log.i(TAG,"onResume--> isFirst = $isFirst")
        if (isFirst) {
            initData()
            isFirst=!isFirst
        }
    }
}
