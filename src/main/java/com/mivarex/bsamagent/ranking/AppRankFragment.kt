/*
 * Shows a ranking screen whose tabs and pages come from AppRankViewModel's menu for collection
 * COLLECTION_RANK_ID. initData shows the loading view and requests the menu; the menuData observer
 * then fills bannerItems, builds up to three RankListFragment pages in a ViewPager and links them
 * to the tab layout. The app bar's collapse fraction sets the background alpha and the tab
 * colours. Pulling the refresh header hides or shows the tab layout and the activity's search bar,
 * and releasing it forwards a refresh to a child page. The feed_id argument picks the starting tab
 * once banners exist, and again on every resume.
 */
package com.mivarex.bsamagent.ranking

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.AppMainActivity
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.changeAlpha
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener
import com.mivarex.bsamagent.databinding.FragmentAppRankBinding
import com.mivarex.bsamagent.list.RankListFragment
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import kotlin.math.abs

/**
 * 应用排行榜
 */
class AppRankFragment : Fragment() {
    private lateinit var mModel: AppRankViewModel
    private lateinit var binding: FragmentAppRankBinding
    private val TAG = "AppRankFragment"
    /**
     * Filled by the menuData observer and handed by reference to MyPagerAdapter, so clearing and
     * refilling it changes what the adapter reads.
     */
    private val bannerItems = ArrayList<Banner>()
    /**
     * Backdrop per tab position; getCount caps the pager at three pages, which keeps positions
     * inside this array.
     */
    private val iconArray = arrayOf(R.drawable.ic_rank_back_1, R.drawable.ic_rank_back_2, R.drawable.ic_rank_back_3)
    private var subFrom:String=""
    /**
     * Selected tab index, which onRefresh uses to choose the child fragment to refresh.
     */
    private var fragmentTag = 0
    /**
     * Collapse fraction of the app bar: 0 when fully expanded, 1 when fully collapsed.
     */
    private var percent = 0.0f
    /**
     * Previous refresh header offset; compared with the new one to detect further pulling, and
     * read again by onHiddenChanged.
     */
    private var lastOffset: Int = 0



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing subFrom becomes an empty string, which is passed on to every page.
            subFrom=it.getString("subFrom").orEmpty()
        }

        mModel = ViewModelProvider(this).get(AppRankViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_app_rank, container, false
        )
        // initView, which ends by registering the menuData observer, runs before initData starts
        // the download.
        initView()
        initData()
        return binding.root
    }

    private fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        // Requests the first page: 10 items of the ranking collection, starting at 0.
        mModel.onDownloadData(
            start = 0,
            loadLimit = 10,
            collectionId = COLLECTION_RANK_ID
        )
    }

    private fun initView() {
        // Retry reruns initData, which shows the loading view again and repeats the request.
        binding.loading.init(
            emptyImage = R.drawable.img_empty,
            emptyText = getString(R.string.data_empty_try_later),
            retryListener = {
                initData()
            })

        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var distance = abs(verticalOffset * 1.0f)
            percent = distance / appBarLayout.totalScrollRange
            binding.appbar.setBackgroundColor(changeAlpha(Color.WHITE, percent))

            binding.backImg.alpha = 1 - percent
            // toInt truncates, so every fraction below 1 gives 0; the white style without
            // underline stays until the bar is fully collapsed, and the green style applies only
            // at 1.0.
            if (percent.toInt() == 0) {
                binding.tabLayout.setTextSelectColor(resources.getColor(R.color.white))
                binding.tabLayout.textUnselectColor = resources.getColor(R.color.gray_White)
                binding.tabLayout.indicatorColor = resources.getColor(R.color.white)
                binding.tabLayout.underlineHeight = 0f
            } else {
                binding.tabLayout.setTextSelectColor(resources.getColor(R.color.green))
                binding.tabLayout.textUnselectColor = resources.getColor(R.color.gray)
                binding.tabLayout.indicatorColor = resources.getColor(R.color.green)
                binding.tabLayout.underlineHeight = 0.35f
            }
        })
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                fragmentTag = position
                binding.backImg.setBackgroundResource(iconArray[position])
                // Records exposure only when a banner exists at this position.
                if(bannerItems.size>position) {
                    BSAMAgentEventUtils.recordTabExposure("/rank",bannerItems[position].name)
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        binding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // Hides the bars only while the offset is above 10 and still growing, and shows
                // them once it drops to 10 or less; offsets 5→12 hide them, 12→11 changes nothing,
                // and 11→8 shows them.
                if (offset > 10) {
                    if (offset > lastOffset) {
                        (activity as AppMainActivity).showAndHideSeach(false,"/rank")
                        if (binding.tabLayout.visibility == View.VISIBLE)
                            binding.tabLayout.visibility = View.GONE
                    }
                } else {
                    (activity as AppMainActivity).showAndHideSeach(true,"/rank")
                    if (binding.tabLayout.visibility != View.VISIBLE)
                        binding.tabLayout.visibility = View.VISIBLE
                }
                lastOffset = offset
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Takes the child fragment at fragmentTag in childFragmentManager's list; if that
                // list is shorter, no refresh is forwarded.
                val fragments = childFragmentManager.getFragments()
                if (fragments.size > fragmentTag) {
                    val fragment: Fragment = fragments[fragmentTag]
                    (fragment as RankListFragment).refreshDate()
                }
            }
        })

        initObserver()
    }

    private fun initObserver() {
        mModel.menuData.observe(viewLifecycleOwner, Observer { state ->
            if (state.isSuccess) {
                if (state.listData.isEmpty()) {
                    binding.loading.showEmpty()
                } else {
                    binding.loading.showContent()
                    bannerItems.clear()
                    bannerItems.addAll(state.listData)
                    // With at most three pages, a limit of 2 keeps every page alive from any
                    // position.
                    binding.viewPagerRank.offscreenPageLimit = 2
                    binding.viewPagerRank.setAdapter(
                        MyPagerAdapter(
                            childFragmentManager,
                            bannerItems,
                            subFrom
                        )
                    )
                    binding.tabLayout.setViewPager(binding.viewPagerRank)
                    // select the tab given by the feed_id argument
                    changIndex()
                    BSAMAgentEventUtils.recordTabExposure("/rank",bannerItems[0].name)
                }
            } else {
                binding.loading.showNetError()
                if (state.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            // Runs on success, empty and failure alike, so the loading animation always stops.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))

        })
    }

    override fun onResume() {
        super.onResume()
        // Before any data arrives bannerItems is empty, so this call has no effect.
        changIndex()
    }

    private fun changIndex() {
        if(arguments!=null) {
            // getInt returns 0 when the key is absent; -1 skips preselection. Every matching
            // banner sets currentTab, so with duplicate feedIds the last one wins, and only
            // indices below tabCount are applied.
            val id = requireArguments().getInt("feed_id")
            if (id != -1) {
                for ((index, item) in bannerItems.withIndex()) {
                    if (item.feedId == id) {
                        if (binding.tabLayout.tabCount > index) {
                            binding.tabLayout.currentTab = index
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Puts both values into the arguments Bundle, which onCreate and changIndex read back.
         */
        fun newInstance(subFrom:String, feedId: Int): AppRankFragment {
            val fragment = AppRankFragment()
            val bundle = Bundle().apply {
                putString("subFrom", subFrom)
                putInt("feed_id", feedId)
            }
            fragment.arguments = bundle
            return fragment
        }

        const val COLLECTION_RANK_ID = 2

    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while the
     * other pages stay at STARTED.
     */
    private class MyPagerAdapter(fm: FragmentManager, val bannerItems: ArrayList<Banner>, val subFrom:String) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return RankListFragment.newInstance(bannerItems[position],subFrom)
        }

        override fun getCount(): Int {
            // Caps the page count at three; for example, 5 banners give 3 pages and 2 banners give
            // 2.
            return if (bannerItems.size <= 3) bannerItems.size else 3
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return bannerItems[position].name
        }
    }

    /**
     * Ends the refresh header animation; callable from outside this fragment.
     */
    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When shown again after the header was last pulled past 10, hides the search bar and
            // makes the tabs INVISIBLE, which keeps their space, unlike the GONE set in
            // onHeaderMoving. When hidden, any running refresh is stopped.
            if (lastOffset > 10) {
                (activity as AppMainActivity).showAndHideSeach(false,"/rank")
                if (binding.tabLayout.visibility == View.VISIBLE)
                    binding.tabLayout.visibility = View.INVISIBLE
            }
        } else {
            binding.refreshLayout.finishRefresh()
        }
    }
}
