/*
 * Shows a tabbed benefits screen whose tabs come from a menu list that AppBenefitsViewModel loads.
 * onViewCreated sets up the loading view and the tab listener, subscribes to menuDatas, and then
 * asks the model for data. Each posted state either builds a pager with one child list fragment
 * per banner or shows the empty or error view. The "tab_welfare" argument picks the selected tab
 * after a load and on resume, and is cleared once applied on resume. mTitle mirrors the loaded
 * banners so tab-selection events can report the tab's name.
 */
package com.mivarex.bsamagent.welfare

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener
import com.mivarex.bsamagent.databinding.FragmentAppBenefitsBinding
import com.mivarex.bsamagent.welfare.campaign.CampaignListFragment
import com.mivarex.bsamagent.welfare.coupon.CouponListFragment
import com.mivarex.bsamagent.welfare.gift.GiftListFragment
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

class AppBenefitsFragment : Fragment() {

    private lateinit var mModel: AppBenefitsViewModel
    private lateinit var binding: FragmentAppBenefitsBinding
    /**
     * Copy of the last non-empty banner list, indexed by tab position in the select listener.
     */
    private var mTitle = mutableListOf<Banner>()
    /**
     * Stays "" when the fragment has no arguments or no "subFrom" entry.
     */
    private var subFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            subFrom = it.getString("subFrom") ?: ""
        }
        mModel = ViewModelProvider(this).get(AppBenefitsViewModel::class.java)
    }

    companion object {
        private const val TAG = "AppBenefitsFragment"

        /**
         * Stores subFrom under the same "subFrom" key that onCreate reads back.
         */
        fun newInstance(subFrom: String): AppBenefitsFragment {
            val fragment = AppBenefitsFragment()
            val bundle = Bundle()
            bundle.putString("subFrom", subFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_app_benefits,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the retry callback and tab listener exist before any loaded
        // result is applied.
        initView()
        initObservers()
        initData()
    }

    private fun initView() {

        binding.loading.init(
            emptyImage = R.drawable.img_empty,
            emptyText = getString(R.string.data_empty_try_later)
        ) {
            // Retry re-runs the full load: loading view, animation and a new request.
            initData()
        }

        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The size check skips tab events fired before mTitle is filled or for positions
                // beyond the current list.
                if(mTitle.size > position){
                    BSAMAgentEventUtils.recordTabExposure( "/benefit",mTitle[position].name)
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })

    }

    private fun initObservers() {
        Log.i(TAG, "initObservers")
        // Bound to viewLifecycleOwner, so the observer goes away with the view; every successful
        // emission builds a fresh adapter.
        mModel.menuDatas.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                // Coupon tabs are removed unless the "coupon_setting" preference is true, and it
                // defaults to false; removeIf edits the posted list in place.
                if(!SPUtils.getInstance().getBoolean("coupon_setting",false)){
                    it.listData.removeIf { banner ->
                        banner.description == "coupon"
                    }
                }
                // Example: gift, activity and coupon come back with the setting off, so two tabs
                // remain, gift and activity.
                if (it.listData.isNotEmpty()) {
                    mTitle.clear()
                    mTitle.addAll(it.listData)
                    binding.loading.showContent()
                    // With three tabs, a limit of 2 keeps every page created while the user
                    // switches between them.
                    binding.viewPagerBenefits.offscreenPageLimit = 2
                    binding.viewPagerBenefits.adapter =
                        MyPagerAdapter(childFragmentManager, it.listData)
                    binding.tabLayout.setViewPager(binding.viewPagerBenefits)
                    showTab(false)
                    // Records an exposure for the first tab on every non-empty load.
                    BSAMAgentEventUtils.recordTabExposure( "/benefit",it.listData[0].name)
                } else {
                    Log.i(TAG, "benefit menu load empty")
                    binding.loading.showEmpty()
                }

            } else {
                Log.i(TAG, "benefit menu load error")
                // Every failure shows the error view, but the toast appears only when the model
                // reported no connection.
                binding.loading.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            // Runs on every branch, pairing with the animation start in initData.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))
        })
    }

    private fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        // Fixed paging values; the model passes them to getHome unchanged.
        mModel.onDownloadData( start = 0, loadLimit = 10, collectionId = 3)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        showTab(true)
    }

    /**
     * resumeTab is true from onResume and false after a load; an empty tab on resume leaves the
     * current selection alone. Otherwise "tab_welfare_gift" selects index 1 and
     * "tab_welfare_coupon" selects index 2, each falling back to 0 when there are too few tabs.
     * Example: with two tabs, a coupon request finds tabCount 2, which is not > 2, so tab 0 is
     * selected.
     */
    private fun showTab(resumeTab: Boolean) {
        try {
            val tab = arguments?.getString("tab_welfare")
            if (resumeTab && TextUtils.isEmpty(tab)) {
                return
            }
            when (tab) {
                "tab_welfare_gift" -> {
                    if(binding.tabLayout.tabCount > 1){
                        binding.tabLayout.currentTab = 1
                    }else{
                        binding.tabLayout.currentTab = 0
                    }
                }
                "tab_welfare_coupon" -> {
                    if(binding.tabLayout.tabCount > 2){
                        binding.tabLayout.currentTab = 2
                    }else{
                        binding.tabLayout.currentTab = 0
                    }
                }
                else -> {
                    binding.tabLayout.currentTab = 0
                }
            }
            if (resumeTab) {
                val bundle = Bundle()
                // The new bundle holds only a null "tab_welfare", so the next resume takes the
                // early return. "subFrom" is dropped here, but onCreate has already read it.
                bundle.putString("tab_welfare", null)
                arguments = bundle
            }
        } catch (e: Exception) {
            // Any exception is swallowed and the selected tab is left as it was.
            return
        }
    }

    /**
     * Creates one page per banner, chosen by its description, with CampaignListFragment for
     * unknown values. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the
     * resumed state.
     */
    private class MyPagerAdapter(fm: FragmentManager, private val banners: ArrayList<Banner>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            when (banners[position].description) {
                "gift" -> return GiftListFragment()
                "activity" -> return CampaignListFragment()
                "coupon" -> return CouponListFragment()
                else -> return CampaignListFragment()
            }
        }

        override fun getCount(): Int {
            return banners.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return banners[position].name
        }
    }
}
