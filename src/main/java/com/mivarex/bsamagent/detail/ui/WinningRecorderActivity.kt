/*
 * Shows the user's paged list of winning records, with pull-to-refresh, load-more and an empty,
 * error or loading state. onCreate inflates the binding, gets a RecorderViewModel, wires the views
 * in initView and then logs a page-view event. Every refresh, load-more or retry calls
 * onRefreshWinningData with an offset and a page size of 10. Results come back through the
 * winningRecorder LiveData, where one observer updates the adapter, the loading layout and the
 * refresh layout. initView must run after binding and mModel are set, because its listeners and
 * its observer read both.
 */
package com.mivarex.bsamagent.detail.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.adapter.WinningRecorderAdapter
import com.mivarex.bsamagent.detail.databinding.ActivityWinningRecorderBinding
import com.mivarex.bsamagent.detail.model.RecorderViewModel
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout

class WinningRecorderActivity : BaseActivity(), LifecycleOwner {
    private val TAG = "WinningRecorderActivity"

    private var mModel: RecorderViewModel? = null
    private var binding: ActivityWinningRecorderBinding? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var mLoadingView: LoadingLayout? = null
    /**
     * The adapter starts with an empty list that it owns. The observer below changes that list in
     * place and then calls notifyDataSetChanged, so mAdapter.data.size is always the number of
     * rows loaded so far.
     */
    private val mAdapter: WinningRecorderAdapter by lazy {
        WinningRecorderAdapter(
            this,
            arrayListOf()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_winning_recorder)
        binding?.setClickEvent(OnClickListener())
        // The model is scoped to this activity, so ViewModelProvider returns the same instance for
        // as long as the activity stays in scope.
        mModel = ViewModelProvider(this).get(RecorderViewModel::class.java)
        initView()

        val map = mutableMapOf<String, Any>()
        map["page_url"] = "/my/lottery_record"
        VerticalAnalytics.onEvent(1770002L, map)
    }

    /**
     * 绑定点击事件
     */
    inner class OnClickListener {
        fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> finish()
            }
        }
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        // A refresh always starts again at offset 0 and passes true as its last argument. The
        // observer reads that back as isRefresh and replaces the list.
        refreshLayout = binding?.let { it.refreshLayout }
        refreshLayout?.setOnRefreshListener {
            mModel?.onRefreshWinningData(0, 10, true)
        }
        refreshLayout?.setOnLoadMoreListener {
            // A load-more uses the current row count as its offset. For example, with 20 rows
            // shown it asks for 10 rows starting at 20, and the result is appended.
            mModel?.onRefreshWinningData(mAdapter.data.size, 10, false)
        }
        mLoadingView = binding?.let {
            it.winningLoading
        }
        mLoadingView?.let {
            // The lambda runs when the user retries from the loading layout. It restarts the
            // spinner and requests the first page again.
            it.init(
                emptyImage = R.drawable.app_no_winning_recorder,
                emptyText = getString(R.string.center_item_21)
            ) {
                mLoadingView?.showLoading()
                AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
                mModel?.onRefreshWinningData(0, 10, true)
            }
        }
        recyclerView = binding?.let {
            it.winningRecycler
        }
        recyclerView?.let {
            it.init(LinearLayoutManager(this), mAdapter, false)
        }
        // A success replaces or appends rows depending on isRefresh. A failure only ends the
        // pending refresh or load-more with false.
        mModel?.winningRecorder?.observe(this, Observer {
            if (it.isSuccess) {
                if (it.isRefresh) {
                    if (it.isEmpty) {
                        mLoadingView?.showEmpty()
                        mAdapter.data.clear()
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mLoadingView?.showContent()
                        mAdapter.data.clear()
                        mAdapter.data.addAll(it.listData)
                        mAdapter.notifyDataSetChanged()
                    }
                    // When there is no more data, the refresh is closed and load-more is also
                    // marked as having no more data, which stops further load-more requests.
                    if (it.hasMore) {
                        refreshLayout?.finishRefresh(true)
                    } else {
                        refreshLayout?.finishRefresh(true)
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    mAdapter.data.addAll(it.listData)
                    mAdapter.notifyDataSetChanged()
                    if (it.hasMore) {
                        refreshLayout?.finishLoadMore(true)
                    } else {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                if (it.isRefresh) {
                    refreshLayout?.finishRefresh(false)
                } else {
                    refreshLayout?.finishLoadMore(false)
                }
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
                // The error page appears only when there is nothing to show. If rows were already
                // loaded, they stay visible.
                if (mAdapter.data.isEmpty()) {
                    mLoadingView?.let { loadingView -> loadingView.showNetError() }
                } else {
                    mLoadingView?.showContent()
                }
            }
            // This runs after every result, whether it succeeded or failed, so the spinner started
            // by a retry is always stopped.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
        })
    }
}
