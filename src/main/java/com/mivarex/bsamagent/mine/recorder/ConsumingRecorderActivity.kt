/*
 * Shows a paged list of consumption records with pull-to-refresh and load-more. onCreate sets up
 * the binding, the activity-scoped RecyclerViewModel and the views, then calls initData and sends
 * a page analytics event. initData shows the loading state, connects the refresh and load-more
 * gestures to onRefreshConsumerData, and observes consumingRecorder. Each result either replaces
 * the adapter's list on refresh or appends to it on load-more, settles the refresh layout, and
 * switches the LoadingLayout between content, empty and error views. The adapter's data list is
 * state shared between the observer and the adapter, and it is changed in place.
 */
package com.mivarex.bsamagent.mine.recorder

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.ActivityConsumingRecorderBinding
import com.mivarex.bsamagent.detail.model.RecorderViewModel
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout

class ConsumingRecorderActivity : BaseActivity(),LifecycleOwner {
    private val TAG="ConsumingRecorderActivity"
    private var binding: ActivityConsumingRecorderBinding? = null
    private var mModel: RecorderViewModel? = null
    private var mLoadingView:LoadingLayout? = null
    private var refreshLayout:SmartRefreshLayout? = null
    private var recyclerView:RecyclerView? = null
    /**
     * Created on first access in initView with an empty list that the observer fills in place.
     */
    private val mAdapter: ConSumingRecorderAdapter by lazy { ConSumingRecorderAdapter(this, ArrayList()) }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_consuming_recorder)
        binding?.clickEvent = OnClickListener()
        // Scoped to this activity, so the same ViewModel instance is returned across configuration
        // changes.
        mModel = ViewModelProvider(this).get(RecorderViewModel::class.java)
        // initView must run first because initData uses mLoadingView and refreshLayout; if they
        // were still null, the safe calls would silently do nothing.
        initView()
        initData()
        val map = mutableMapOf<String, Any>()
        map["page_url"] = "/my/consume_record"
        VerticalAnalytics.onEvent(1770002, map)
    }
    private fun initView(){
        binding?.apply {
            mLoadingView = this.consumingLoading
            mLoadingView?.init(
                emptyImage = R.drawable.app_no_consumer_recorder,
                emptyText = getString(R.string.center_item_2),
                retryListener = { initData() })
            refreshLayout=this.refresh
            recyclerView = this.consumingRecycler
            recyclerView?.init(LinearLayoutManager(this@ConsumingRecorderActivity),mAdapter)
        }
    }

     /**
      * Can run more than once through retry; setting the listeners again replaces the old ones
      * rather than adding to them.
      */
     fun initData() {
            mLoadingView?.showLoading()
            AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
            // Both gestures call the same method, with the boolean argument as the only
            // difference.
            refreshLayout?.setOnRefreshListener {
                mModel?.onRefreshConsumerData(10,true)
            }

            refreshLayout?.setOnLoadMoreListener {
                mModel?.onRefreshConsumerData(10,false)
            }

            // Without removing the old observer first, each retry would add another one and every
            // page would be appended once per observer.
            mModel?.consumingRecorder?.removeObservers(this)
            mModel?.consumingRecorder?.observe(this){
                if (it.isSuccess){
                    if (it.isRefresh){
                       // An empty refresh only switches to the empty view; the adapter list is
                       // replaced only when records arrive.
                       if (it.isEmpty){
                           mLoadingView?.showEmpty()
                       }else{
                           mLoadingView?.showContent()
                           // Clearing and refilling keeps the same list instance the adapter
                           // reads, instead of swapping in a new one.
                           mAdapter.data.clear()
                           mAdapter.data.addAll(it.listData)
                           mAdapter.notifyDataSetChanged()
                       }

                        // With no more pages, the refresh is closed and load-more is also marked
                        // through finishLoadMoreWithNoMoreData.
                        if (it.hasMore) {
                            refreshLayout?.finishRefresh(true)
                        } else {
                            refreshLayout?.finishRefresh(true)
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                        //更新adapter
                    }else{
                        // Load-more appends, and the full redraw also moves the footer to the new
                        // end.
                        mAdapter.data.addAll(it.listData)
                        mAdapter.notifyDataSetChanged()
                        if (it.hasMore) {
                            refreshLayout?.finishLoadMore(true)
                        } else {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                        //加载更多
                    }
                }else{
                    // A failure closes whichever gesture is running, passing false to mark that it
                    // did not succeed.
                    if (it.isRefresh) {
                        refreshLayout?.finishRefresh(false)
                    } else {
                        refreshLayout?.finishLoadMore(false)
                    }
                    // The error view and toast appear only when nothing is shown yet; otherwise
                    // the rows already loaded stay visible.
                    if (mAdapter.data.isEmpty()){
                            ToastUtils.showShort(R.string.network_error_tips)
                            mLoadingView?.showNetError()
                    }else{
                        mLoadingView?.showContent()
                    }
                }
                // Runs after every result, success or failure, so the loading animation started in
                // initData always stops.
                AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
            }

    }

    /**
     * Bound to the layout as clickEvent; only iv_back is handled, and any other id or a null view
     * is ignored.
     */
    inner class OnClickListener {
        fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> finish()
            }
        }
    }

}
