/*
 * Shows a three-page swipe guide whose last page has a button that records the guide as seen and
 * leaves for the main screen. initView fills the views list with the page views. MyPagerAdapter
 * then hands those same View instances to the ViewPager as each page is shown.
 */
package com.mivarex.bsamagent.statement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.util.ConstantUtil
import com.mivarex.bsamagent.core.util.jumpRequestPermission
import com.mivarex.bsamagent.databinding.FragmentGuideBinding
import com.mivarex.bsamagent.databinding.ItemGuidePage3Binding
import com.blankj.utilcode.util.SPUtils
import pub.devrel.easypermissions.EasyPermissions

class GuideFragment : Fragment() {
    private lateinit var binding: FragmentGuideBinding
    private val views = ArrayList<View>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGuideBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        views.add(View.inflate(context, R.layout.item_guide_page_1, null))
        views.add(View.inflate(context, R.layout.item_guide_page_2, null))
        val bind =
            DataBindingUtil.inflate<ItemGuidePage3Binding>(
                layoutInflater, R.layout.item_guide_page_3, null, false
            )
        // The flag is saved before goMain, and the permission check runs after it. When
        // READ_PRIVILEGED_PHONE_STATE is not held, jumpRequestPermission is called with the
        // app-wide context rather than the fragment's.
        bind.btnGo.setOnClickListener {
            SPUtils.getInstance().put(ConstantUtil.IS_NEED_GUIDE, true)
            (activity as StatementActivity).goMain()
            if (!EasyPermissions.hasPermissions(CoreCenter.context,
                    "android.permission.READ_PRIVILEGED_PHONE_STATE")) {
                jumpRequestPermission(CoreCenter.context)
            }
        }
        views.add(bind.root)
        // With three pages, a limit of 2 keeps every page attached once created, whichever page is
        // current.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = MyPagerAdapter(views)
    }

    /**
     * Each page's key object is the page View itself, so isViewFromObject compares by identity and
     * destroyItem removes the stored View. A View can have only one parent, which is why it must
     * be removed before it is added again.
     */
    class MyPagerAdapter(private val viewList: List<View>) : PagerAdapter() {
        override fun getCount(): Int {
            return viewList.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position])

            return viewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(viewList[position])
        }
    }

}
