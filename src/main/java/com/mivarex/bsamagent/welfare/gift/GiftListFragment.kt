/*
 * Shows a pull-to-refresh list of games with their gifts, fed by the giftList LiveData of a
 * BenefitsViewModel scoped to this fragment. initData shows the loading state, starts the loading
 * animation and asks the view model to refresh. The observer registered in initView then fills the
 * adapter or shows the empty or error state, and it stops the animation. initData runs on the
 * first onResume, on pull-to-refresh and on the loading layout's retry, and each row that the
 * recycler reports as visible sends an analytics event.
 */
package com.mivarex.bsamagent.welfare.gift

import android.content.Context
import android.os.Bundle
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
import com.mivarex.bsamagent.core.data.GameWithGifts
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_WELFARE_GIFT
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.initExcludeAdapter
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.MonitorRecyclerView
import com.mivarex.bsamagent.databinding.FragmentGiftManageBinding
import com.mivarex.bsamagent.databinding.LayoutGiftItemBinding
import com.mivarex.bsamagent.welfare.BenefitsViewModel
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import ezy.ui.layout.LoadingLayout

class GiftListFragment : Fragment() {
    private var binding: FragmentGiftManageBinding? = null
    private val TAG = "GiftListFragment"


    private var recycler: MonitorRecyclerView? = null
    /**
     * Created on first use, which happens in initView, so it keeps the context that is available
     * at that moment.
     */
    private val mGiftListAdapter by lazy { GiftListAdapter(context, mutableListOf()) }
    private var mLoadingView : LoadingLayout? = null


    private var mModel: BenefitsViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment framework attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.fragment_gift_manage,
            null, false
        )
        // ViewModelProvider(this) ties the view model to this fragment, so it outlives view
        // recreation but is not shared with the activity or with other fragments.
        mModel = ViewModelProvider(this).get(BenefitsViewModel::class.java)

        initView()

        return binding?.root

    }

    private fun initView(){
        recycler = binding?.recycler
        recycler?.initExcludeAdapter(
            LinearLayoutManager(context)
        )

        // The callback gets one position at a time, so addPoint is called with equal start and end
        // and sends at most one event per visible-row report.
        recycler?.setAdapter(mGiftListAdapter){ visible, pos ->
           if (visible){
               addPoint(pos,pos)
           }
        }

        mLoadingView = binding?.loadingView
        mLoadingView?.init(retryListener = {
            initData()
        }, emptyImage = R.drawable.no_gift_icon, errorText = getString(R.string.no_gift_list))

        //监听礼包列表状态
        mModel?.giftList?.observe(viewLifecycleOwner, object : Observer<ListDataUiState<GameWithGifts>> {
            // Every result finishes the refresh indicator and stops the loading animation. A
            // successful result whose isRefresh is false changes neither the list nor the loading
            // layout. An empty refresh shows the empty state but leaves any earlier rows in the
            // adapter's list.
            override fun onChanged(it: ListDataUiState<GameWithGifts>) {
                binding?.refreshLayout?.finishRefresh()
                if (it.isSuccess) {
                    if (it.isRefresh) {
                        if (it.isEmpty) {
                            mLoadingView?.showEmpty()
                        } else {
                            mLoadingView?.showContent()
                            // The adapter reads mGiftList on every count and bind, so refilling it
                            // in place and then calling notifyDataSetChanged redraws all rows from
                            // the new data.
                            mGiftListAdapter.mGiftList.clear()
                            mGiftListAdapter.mGiftList.addAll(it.listData)
                            mGiftListAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.network_error_tips)
                    mLoadingView?.showNetError()
                }
                //数据刷新完成以后关闭加载动画
                AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, mLoadingView))
            }
        })

        //初始化SmartRefreshLayout
        binding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                initData()
            }
        })
    }

    /**
     * Returns without sending anything when the list is empty, when end is past the last index or
     * when start exceeds end. For example, with 3 items an end of 3 fails because datas.size<=end.
     * Otherwise each index from start to end sends one EVENT_WELFARE_GIFT event carrying the page,
     * the tab name, the item's pkgName and action 1.
     */
    private fun addPoint(start:Int,end:Int){
        val datas = mGiftListAdapter.mGiftList
        if(datas.isEmpty()||datas.size<=end||start>end){
            return
        }
        for (i in start..end){
            val map = mutableMapOf<String, Any>()
            val item = datas[i]
            map["page_url"] = "/benefit"
            map["tab_name"] = getString(R.string.gift_title)
            map["package"] = item.pkgName
            map["action"] = 1
            VerticalAnalytics.onEvent(EVENT_WELFARE_GIFT, map)
        }

    }

    //初始化列表
    fun initData() {
        mLoadingView?.showLoading()
        //开启加载加载动画
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, mLoadingView))
        mModel?.onRefreshGiftData()
    }

    /**
     * Keeps its rows in a public mutable list that the fragment's observer edits directly; inside
     * the adapter the list is only read, for the count and for binding.
     */
    class GiftListAdapter(
        var context: Context?,
        var mGiftList: MutableList<GameWithGifts>
    ) :
        RecyclerView.Adapter<GiftListAdapter.GiftListHolder>() {


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GiftListHolder {
            val binding: LayoutGiftItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_gift_item, parent, false
            )
            return GiftListHolder(binding)
        }

        override fun getItemCount(): Int {
            return mGiftList.size
        }

        override fun onBindViewHolder(holder: GiftListHolder, position: Int) {
            holder.bind(mGiftList[position])
        }

        inner class GiftListHolder(private val binding: LayoutGiftItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(data: GameWithGifts) {
                binding.data = data
                binding.executePendingBindings()
            }

        }
    }

    /**
     * Turned false after the first load, so later resumes, such as coming back from another
     * screen, do not reload. The flag belongs to the fragment instance, so a new view on the same
     * instance does not start a load through onResume.
     */
    private var isFirst = true

    override fun onResume() {
        super.onResume()
        if (isFirst){
            initData()
            isFirst = !isFirst
        }
    }


}
