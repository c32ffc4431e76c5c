/*
 * Shows the user's online subscriptions as a paged list inside a fragment, fed by
 * MineSubscribeViewModel's onLineData. onCreateView builds the list and loading view, then starts
 * observing the model. The first onResume requests the first page, and swipe-up load-more requests
 * later pages with false as the last argument. Each result mutates the adapter's list directly: a
 * refresh result replaces it, a load-more result appends to it, and a failure keeps the rows
 * already shown.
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
import com.mivarex.bsamagent.databinding.FragmentOnlineSubscribeBinding
import com.mivarex.bsamagent.databinding.LayoutSubscribeItemOnLineBinding
import com.mivarex.bsamagent.viewmodels.SubscribeItemViewModel
import com.blankj.utilcode.util.ToastUtils
import java.util.ArrayList

class AppOnlineSubscribeFragment : Fragment(){

    private lateinit var binding: FragmentOnlineSubscribeBinding

    private lateinit var mModel: MineSubscribeViewModel

    private val TAG = "AppOnlineSubscribeFragment"

    /**
     * Built on first access in initView, with an empty list that the observer later fills. The
     * analytics entity is handed to every row's binding.
     */
    private val adapter : OnLineSubscribeAdapter by lazy{
        OnLineSubscribeAdapter(
            context
            , arrayListOf()
            , AnalyticsExposureClickEntity("/my/subscribe", "", "/subscribe_online")
        )
    }
    /**
     * Limits the automatic first-page load to the first onResume, so returning to this fragment
     * does not reload the list.
     */
    private var isFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnlineSubscribeBinding.inflate(inflater,container,false)
        initView()
        initObserver()
        return binding.root
    }

    private fun initView(){
        binding.recycler.init(LinearLayoutManager(context),adapter)
        // The trailing block runs initData, so whatever the loading view triggers it with restarts
        // from a full first-page request, including the loading animation.
        binding.loading.init(
            emptyImage = R.drawable.ic_no_subscribe,
            emptyText = context?.getString(R.string.center_item_18)
        ){
            initData()
        }

        // mModel must be assigned here, before initObserver reads it; otherwise the lateinit
        // access throws.
        mModel = ViewModelProvider(this).get(MineSubscribeViewModel::class.java)
        binding.refresh.setOnLoadMoreListener {
            mModel.onDownloadData(mModel.CATEGORY_ONLINE,mModel.LOAD_LIMIT,false)
        }
    }

    private fun initObserver(){
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        mModel.onLineData.observe(viewLifecycleOwner, Observer<ListDataUiState<MySubscribe>> {
            // Runs on every result, success or failure, to stop the animation that initData
            // started.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))

            if (it.isSuccess) {
                if (it.isRefresh){
                    if (it.isEmpty){
                        binding.loading.showEmpty()
                    }else{
                        binding.loading.showContent()
                        // Clearing first makes a refresh replace the rows instead of appending to
                        // them.
                        adapter.mSubscribe.clear()
                        adapter.mSubscribe.addAll(it.listData)
                        adapter.notifyDataSetChanged()
                    }
                    // This is reached even when the refresh result is empty. If hasMore is false,
                    // further load-more is shut off.
                    if (it.hasMore){
                        binding.refresh.finishRefresh(true)
                    }else{
                        binding.refresh.finishLoadMoreWithNoMoreData()
                    }
                }else{
                    // A load-more result adds its page after the existing rows.
                    adapter.mSubscribe.addAll(it.listData)
                    adapter.notifyDataSetChanged()
                    if (it.hasMore){
                        binding.refresh.finishLoadMore(true)
                    }else{
                        binding.refresh.finishLoadMoreWithNoMoreData()
                    }
                }
            } else { // 请求数据失败
                if (it.isRefresh){
                    binding.refresh.finishRefresh(false)
                }else{
                    binding.refresh.finishLoadMore(false)
                }
                if (it.isNetError){
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
                // Previously loaded rows stay visible after a failed request. The network error
                // view replaces them only when nothing has been loaded yet.
                if (adapter.mSubscribe.isEmpty()){
                    binding.loading.showNetError()
                }else{
                    binding.loading.showContent()
                }
            }
        })
    }


    private fun initData(){
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        mModel.onDownloadData(mModel.CATEGORY_ONLINE,mModel.LOAD_LIMIT,true)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume--> isFirst = $isFirst")
        if (isFirst){
            initData()
            // Flips true to false, so this branch runs once per fragment instance.
            isFirst = !isFirst
        }
    }

    /**
     * Does not copy the list: the fragment changes mSubscribe in place and then calls
     * notifyDataSetChanged.
     */
    class OnLineSubscribeAdapter
        (
        var context: Context?
        ,val mSubscribe : ArrayList<MySubscribe>
        ,val param: AnalyticsExposureClickEntity
    ): RecyclerView.Adapter<OnLineSubscribeAdapter.ViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder{
            // Throws if context was null when the adapter was created.
            val binding = DataBindingUtil.inflate<LayoutSubscribeItemOnLineBinding>(
                LayoutInflater.from(context!!)
                ,R.layout.layout_subscribe_item_on_line
                ,parent
                ,false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return mSubscribe.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = mSubscribe[position]
            // Every row receives the same OnClickAdapter.sharedInstance.
            holder.bind(data, OnClickAdapter.sharedInstance)
        }

        inner class ViewHolder(val binding: LayoutSubscribeItemOnLineBinding): RecyclerView.ViewHolder(binding.root){
            fun bind(data: MySubscribe, click: OnClickAdapter) {
                binding.onLineData = SubscribeItemViewModel(data)
                binding.param = param
                binding.onClick = click
                // Applies the new values immediately, so a recycled row shows its new data rather
                // than the previous item's data.
                binding.executePendingBindings()
            }
        }

        // Ids follow position, so an item's id changes whenever rows shift.
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }
}
