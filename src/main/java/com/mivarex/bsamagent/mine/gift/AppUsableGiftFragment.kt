/*
 * Shows the user's usable gifts as a paged list with pull-up loading. onCreateView inflates the
 * layout, and initView wires the recycler, the loading view, a MineGiftViewModel scoped to this
 * fragment and one observer on its usableData. The first onResume then asks for the first page.
 * Every result posted to usableData goes through that observer: a refresh replaces the adapter's
 * mGift rows, a load-more appends to them, and a failure closes the pending refresh or load-more.
 * mModel is set in initView, which runs before initData because onCreateView comes before
 * onResume.
 */
package com.mivarex.bsamagent.mine.gift

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.MineGift
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.FragmentUsableGiftBinding
import com.blankj.utilcode.util.ToastUtils

class AppUsableGiftFragment : Fragment() {

    private val TAG = "AppUsableGiftFragment"
    /**
     * Created on first use with an empty list. Its mGift list holds every row the fragment shows;
     * the observer below changes it and then redraws with notifyDataSetChanged.
     */
    private val adapter by lazy { MyUsableGiftAdapter(context, arrayListOf()) }
    private lateinit var binding: FragmentUsableGiftBinding
    private lateinit var mModel: MineGiftViewModel
    /**
     * Stays true until the first onResume has started the initial load.
     */
    private var isFirst = true

    /** The last load-more result whose rows were added to the adapter. */
    private var lastAppended: Any? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView")
        binding = FragmentUsableGiftBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.recycler.init(LinearLayoutManager(context), adapter)
        // The loading view's retry action reruns initData, which starts a refresh from the first
        // page again.
        binding.loading.init(
            emptyImage = R.drawable.no_gift_icon,
            emptyText = getString(R.string.center_item_9)
        ) { initData() }
        mModel = ViewModelProvider(this).get(MineGiftViewModel::class.java)

        // Pulling up asks for the next page. Only the category and page size are passed, because
        // the view model works out the start offset from its own page counter.
        binding.refresh.setOnLoadMoreListener {
            mModel.onDownloadData(mModel.CATEGORY_USABLE, mModel.LOAD_LIMIT, false)
        }
        mModel.usableData.observe(viewLifecycleOwner, Observer<ListDataUiState<MineGift>> {
            // The spinner started in initData is stopped for every result, success or failure.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))
            if (it.isSuccess) {
                if (it.isRefresh) {
                    if (it.isEmpty) {
                        binding.loading.showEmpty()
                    } else {
                        binding.loading.showContent()
                        adapter.mGift.clear()
                        adapter.mGift.addAll(it.listData)
                        adapter.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        binding.refresh.finishRefresh(true)
                    } else {
                        binding.refresh.finishLoadMoreWithNoMoreData()//最后一页
                    }
                } else {
                    // The same result delivered again to a recreated view is not added a second time.
                    if (it !== lastAppended) {
                        lastAppended = it
                        adapter.mGift.addAll(it.listData)
                    }
                    adapter.notifyDataSetChanged()
                    if (it.hasMore) {
                        binding.refresh.finishLoadMore(true)
                    } else {
                        binding.refresh.finishLoadMoreWithNoMoreData()//最后一页
                    }
                }
            } else {
                if (it.isRefresh) {
                    binding.refresh.finishRefresh(false)
                } else {
                    binding.refresh.finishLoadMore(false)
                }
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
                // If rows are already shown, a failed load keeps them visible rather than
                // replacing them with the error view.
                if (adapter.mGift.isEmpty()) binding.loading.showNetError() else binding.loading.showContent()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume--> isFirst = $isFirst")
        if (isFirst) {
            initData()
            // Flips true to false, so later resumes do not reload the list.
            isFirst = !isFirst
        }
    }

    private fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        mModel.onDownloadData(mModel.CATEGORY_USABLE, mModel.LOAD_LIMIT, true)
    }
}
