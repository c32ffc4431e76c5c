/*
 * Hosts the three coupon tabs (available, used, expired) in a ViewPager driven by a sliding tab
 * layout. onCreate binds the layout and the back-button handler, builds the tab titles, wires
 * pager and tabs in initView, then logs a page-view analytics event. The pager adapter hands out
 * the three lazily created fragments in list order, so titles and fragments pair by index.
 */
package com.mivarex.bsamagent.mine.coupon

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.tablayout.SlidingTabLayout
import com.mivarex.bsamagent.databinding.ActivityMyCouponBinding

class MyCouponActivity : BaseActivity() {
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var binding: ActivityMyCouponBinding? = null
    private var mModel: MyCouponViewModel? = null
    private val TAG: String = "MyCouponActivity"
    private var mTitles: Array<String>? = null
    private val mAvailableCouponFragment: AvailableCouponFragment by lazy { AvailableCouponFragment() }
    private val mUsedCouponFragment: UsedCouponFragment by lazy { UsedCouponFragment() }
    private val mExpiredCouponFragment: ExpiredCouponFragment by lazy { ExpiredCouponFragment() }
    private val mFragments: ArrayList<Fragment> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_coupon)
        binding?.clickEvent = OnClickListener()
        // Activity-scoped; fragments that call ViewModelProvider(this) get their own separate
        // instances.
        mModel = ViewModelProvider(this).get(MyCouponViewModel::class.java)
        // The order must match the fragment order in initView, because the tab layout pairs titles
        // with pages by position.
        mTitles = arrayOf(getString(R.string.usable), getString(R.string.coupon_text_18), getString(R.string.coupon_text_19))
        initView()
        //  页面埋点
        val params: MutableMap<String, Any> = mutableMapOf()
        params["page_url"] = "/my/coupon"
        VerticalAnalytics.onEvent(1770002, params)
    }

    private fun initView() {
        tabLayout = binding?.tabLayout
        viewPager = binding?.viewPager
        mFragments.add(mAvailableCouponFragment)
        mFragments.add(mUsedCouponFragment)
        mFragments.add(mExpiredCouponFragment)
        viewPager?.adapter = MyPagerAdapter(supportFragmentManager, mFragments)
        // A limit of 3 creates all three pages up front. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed, so the expired tab
        // loads on its first visit and not at start.
        viewPager?.offscreenPageLimit = 3
        tabLayout?.setViewPager(viewPager, mTitles)
        // Opens the main screen with the welfare tab and coupon identifiers plus this page's url.
        binding?.receiveMoreCoupon?.setOnClickListener{
            CommonStartActivity.startMain("welfare","tab_welfare_coupon","/my/coupon")
        }
    }

    inner class OnClickListener {
        fun onClick(v: View?) {
            // Only the back icon is handled; clicks from any other view are ignored.
            when (v?.id) {
                R.id.iv_back -> finish()
            }
        }
    }

    @Suppress("DEPRECATION")
    private class MyPagerAdapter internal constructor(
            fm: FragmentManager?,
            val fragments: ArrayList<Fragment>
    ) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            // Logs on every call, and the pager queries the count many times.
            Log.i("tzg", "fragments.size: " + fragments.size)
            return fragments.size
        }
    }
}
