/*
 * Shows a subscription screen with three tabbed pages (online, not online and offline), each
 * backed by its own fragment. onCreate inflates the data-binding layout, sets up the toolbar and
 * pager through initView, then logs one page-view event. The title array and the fragment list are
 * filled in the same order, so the tab at each index labels the page the adapter returns for that
 * index.
 */
package com.mivarex.bsamagent.mine.subscribe

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.ActivityMineSubscribeBinding

/**
 *
 * 订阅管理
 */
class AppMineSubscribeActivity : BaseActivity() {

    private lateinit var binding: ActivityMineSubscribeBinding
    private lateinit var mTitles: Array<String>
    /**
     * Filled once in initView; the adapter reads it by position, so its order is the page order.
     */
    private val mFragments = ArrayList<Fragment>()

    /**
     * Lazy, so each fragment is created on first use, when initView adds it to mFragments.
     */
    private val onLineFragment: AppOnlineSubscribeFragment by lazy { AppOnlineSubscribeFragment() }
    private val noOnLineFragment: AppNoOnlineSubscribeFragment by lazy { AppNoOnlineSubscribeFragment() }
    private val offLineFragment: AppOfflineSubscribeFragment by lazy { AppOfflineSubscribeFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityMineSubscribeBinding>(
            this,
            R.layout.activity_mine_subscribe
        )
        initView()
        VerticalAnalytics.onEvent(
            1770002L,
            mutableMapOf<String, Any>("page_url" to "/my/subscribe")
        )
    }

    private fun initView() {
        binding.toolbar.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.my_list_6)
        binding.toolbar.findViewById<ImageView>(R.id.image_back).setOnClickListener {
            finish()
        }
        binding.toolbar.findViewById<View>(R.id.view_divider).visibility = View.GONE

        // Must stay in step with mFragments: title i names page i.
        mTitles = arrayOf(
            getString(R.string.on_line),
            getString(R.string.not_on_line),
            getString(R.string.off_line)
        );
        mFragments.add(onLineFragment)
        mFragments.add(noOnLineFragment)
        mFragments.add(offLineFragment)
        // With three pages, a limit of two keeps every page attached whichever tab is shown.
        binding.viewPager.offscreenPageLimit = 2
        // Only the visible page is resumed; the other pages are held at started.
        binding.viewPager.adapter = MyPagerAdapter(supportFragmentManager, mFragments)
        binding.tabLayout.setViewPager(binding.viewPager, mTitles)
        // Opens on index 1, the not-on-line page.
        binding.tabLayout.currentTab = 1
    }

    private class MyPagerAdapter(fm: FragmentManager, val fragments: ArrayList<Fragment>) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Hands back the instance already held in the list rather than creating a new fragment.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size;
        }
    }
}
