/*
 * Shows a pull-to-refresh list of campaigns loaded through BenefitsViewModel, with a loading
 * layout that switches between loading, empty, content and network-error states. onCreateView
 * inflates the binding, gets the view model and wires the views in initView. The first onResume
 * calls initData, which shows the loading state, starts the loading animation and asks the model
 * to refresh. The campaignList observer replaces the adapter's rows after a successful refresh and
 * stops the animation. When scrolling pauses, the recycler callback reports an analytics exposure
 * for the first visible campaign.
 */
package com.mivarex.bsamagent.welfare.campaign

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
import com.mivarex.bsamagent.core.data.Campaign
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_WELFARE_ARTICLE_H5
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.initExcludeAdapter
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.MonitorRecyclerView
import com.mivarex.bsamagent.databinding.FragmentCampaignListBinding
import com.mivarex.bsamagent.databinding.LayoutItemCampaignListBinding
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.mivarex.bsamagent.welfare.BenefitsViewModel
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import ezy.ui.layout.LoadingLayout
import java.util.ArrayList
import java.util.LinkedHashMap

class CampaignListFragment : Fragment() {

    private val TAG = "CampaignListFragment"
    var binding: FragmentCampaignListBinding? = null
    private var mModel: BenefitsViewModel? = null
    var loading: LoadingLayout? = null
    private var recycler: MonitorRecyclerView? = null
    /**
     * The adapter starts with an empty mutable list that the observer later clears and refills in
     * place, so mData must stay non-null or the adapter's !! calls throw.
     */
    private val mCampaignListAdapter: CampaignListAdapter by lazy {
        CampaignListAdapter(context, ArrayList())
    }

    /**
     * Makes onResume load data only on the first resume of this fragment instance; later resumes
     * keep the list that is already shown.
     */
    private var isFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentCampaignListBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_campaign_list,
            container,
            false
        )

        mModel =
            ViewModelProvider(this).get(BenefitsViewModel::class.java)

        initView()


        return binding?.root
    }

    private fun initView() {
        Log.i(TAG, "initView")
        loading = binding?.loading
        // The trailing block calls initData, so when the loading layout runs it, the same
        // loading-and-refresh sequence as the first load starts again.
        loading?.init(
            emptyImage = R.drawable.ic_no_subscribe,
            emptyText = getString(R.string.no_campaign_list)
        ) {
            initData()
        }
        recycler = binding?.recycler
        recycler?.initExcludeAdapter(
            LinearLayoutManager(context)
        )



        // Reports only when scrolling pauses, and passes firstVisible as both start and end so
        // exactly one item is reported; for example, firstVisible 3 gives addPoint(3, 3), which
        // reports only mData[3].
        recycler?.setAdapter(mCampaignListAdapter) { isPause, firstVisible ->
            if (isPause) {
                addPoint(firstVisible, firstVisible)
            }
        }
        // Adds spacing of 23.27 dp, converted to pixels, as the second of the decoration's four
        // values, with 0 for the other three.
        recycler?.addItemDecoration(
            SpacesItemDecoration(
                0,
                SizeUtils.dp2px(23.27f),
                0,
                0
            )
        )


        mModel?.run {
            campaignList?.observe(viewLifecycleOwner, object : Observer<ListDataUiState<Campaign>> {
                override fun onChanged(it: ListDataUiState<Campaign>) {
                    // Called before the success check so the refresh indicator stops on both
                    // success and failure.
                    binding?.refreshLayout?.finishRefresh()
                    if (it.isSuccess) {
                        // Only refresh results change the list; a successful result that is not a
                        // refresh leaves the rows as they are.
                        if (it.isRefresh) {
                            // The old rows are cleared and redrawn before the empty check, so an
                            // empty refresh leaves no stale rows behind the empty view.
                            mCampaignListAdapter.mData!!.clear()
                            mCampaignListAdapter.notifyDataSetChanged()
                            if (it.isEmpty) {
                                loading?.showEmpty()
                            } else {
                                loading?.showContent()
                                mCampaignListAdapter.mData!!.addAll(it.listData)
                                mCampaignListAdapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // On failure the existing rows stay in the adapter, and a toast plus the
                        // network-error state are shown over them.
                        ToastUtils.showShort(R.string.network_error_tips)
                        loading?.showNetError()
                    }
                    // Set again on every emission, with each call replacing the previous listener;
                    // pull-to-refresh therefore does nothing until the first result arrives.
                    binding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
                        override fun onRefresh(it: RefreshLayout) {
                            initData()
                        }

                    })
                    // Stops the animation that initData started, whatever the outcome.
                    AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, loading))
                }
            })
        }

    }

    // Reports an exposure event for each campaign in the given position range
    private fun addPoint(start: Int, end: Int) {
        val mList = mCampaignListAdapter.mData
        // Returns without reporting when the list is null or empty, when end is past the last
        // index, or when start is after end; for example, a size of 3 with end 3 returns.
        if (mList.isNullOrEmpty() || mList.size <= end || start > end) {
            return
        }
        for (i in start..end) {
            val coursePack = mList[i]
            val params = LinkedHashMap<String, Any>()
            params["page_url"] = "/benefit"
            params["tab_name"] = getString(R.string.game_title_3)
            params["content_type"] = coursePack.feedType
            params["content_id"] = coursePack.feedId.toString()
            // Every event also carries a fixed page URL, the tab name and the campaign's feed type
            // and id.
            params["action"] = 1
            VerticalAnalytics.onEvent(EVENT_WELFARE_ARTICLE_H5, params)
        }
    }

    fun initData() {
        loading?.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, loading))
        mModel?.onRefreshCampaignData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            initData()
            // Flips isFirst from true to false so this branch runs once.
            isFirst = !isFirst
        }
    }

    /**
     * Holds the same list object that the fragment clears and refills; every method dereferences
     * mData with !!, so a null list throws.
     */
    class CampaignListAdapter(
        var context: Context?,
        var mData: MutableList<Campaign>?
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<LayoutItemCampaignListBinding>(
                LayoutInflater.from(context),
                R.layout.layout_item_campaign_list,
                parent,
                false
            )
            return WelfListHolder(binding)
        }

        override fun getItemCount(): Int {
            return mData!!.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only holders of this type are bound; any other holder is left as it is.
            if (holder is CampaignListAdapter.WelfListHolder) {
                holder.bind(mData!![position])
            }
        }

        inner class WelfListHolder(private val binding: LayoutItemCampaignListBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(data: Campaign) {
                binding.data = data
                // Applies the new data right away during binding, so a recycled row does not
                // briefly show the previous campaign.
                binding.executePendingBindings()
            }
        }

    }
}
