/*
 * Shows the user's gifts on two tabs, usable and expired, with each tab a fragment inside a
 * ViewPager linked to a tab layout. It records a page-view analytics event when it is created, and
 * it links to the main screen's gift page.
 */
package com.mivarex.bsamagent.mine.gift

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
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.ActivityMineGiftBinding

class  AppMineGiftActivity : BaseActivity() {

    private lateinit var binding: ActivityMineGiftBinding
    private val mFragments = arrayListOf<Fragment>()

    private val usableGiftFragment by lazy {
        AppUsableGiftFragment()
    }

    private val expiredGiftFragment by lazy {
        AppExpiredGiftFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_gift)
        initView()

        // The event carries the page path for this screen.
        val map = LinkedHashMap<String, Any>()
        map["page_url"] = "/my/gift"
        VerticalAnalytics.onEvent(1770002, map)
    }

    /**
     * Index 0 titles the usable tab and index 1 the expired tab, matching the order the fragments
     * are added to mFragments.
     */
    private val mTitles: Array<String?> = arrayOfNulls(2)
    private fun initView() {
        binding.toolbar.findViewById<TextView>(R.id.tv_title).text = getString(R.string.my_list_4)
        binding.toolbar.findViewById<ImageView>(R.id.image_back).setOnClickListener {
            finish()
        }
        binding.toolbar.findViewById<View>(R.id.view_divider).visibility = View.GONE

        mTitles[0] = getString(R.string.usable)
        mTitles[1] = getString(R.string.gift_expired)

        mFragments.add(usableGiftFragment)
        mFragments.add(expiredGiftFragment)

        //给ViewPager设置适配器
        binding.viewPager.adapter = MyPagerAdapter(supportFragmentManager,mFragments)
        //将TabLayout和ViewPager关联起来
        binding.tabLayout.setViewPager(binding.viewPager,mTitles)


        binding.tvMore.setOnClickListener {
            // Opens the main screen on its welfare tab, gift section, and passes this page's path
            // as the source.
            CommonStartActivity.startMain("welfare", "tab_welfare_gift", "/my/gift")
        }
    }

    /**
     * Only the page on screen reaches the resumed state, so the expired fragment's first load,
     * which runs from onResume, waits until its tab is first shown.
     */
    private class MyPagerAdapter(fm: FragmentManager, val fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
    {

        override fun getItem(position: Int): Fragment
        {
            return fragments[position]
        }

        override fun getCount(): Int
        {
            return fragments.size
        }
    }
}
