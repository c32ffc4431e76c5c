/*
 * Shows a category screen whose tabs are tags fetched by ClassifyPageViewModel for resourceId,
 * with one ClassifyListFragment per tab. onCreate wires the views and registers the liveClassify
 * observer before initData starts the fetch. A non-empty success rebuilds tagItems with a leading
 * catch-all tab and installs a new pager adapter. Empty or failed results switch the loading view
 * to its empty or network-error state, and that view's retry action fetches again.
 */
package com.mivarex.bsamagent.home

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.data.Tag
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.ActivityClassifyPageBinding
import com.mivarex.bsamagent.home.viewmodel.ClassifyPageViewModel
import com.blankj.utilcode.util.ToastUtils

class ClassifyPageActivity : BaseActivity() {

    companion object {
        private const val TAG = "ClassifyPageActivity"
    }

    private lateinit var binding: ActivityClassifyPageBinding
    private lateinit var mModel: ClassifyPageViewModel

    /**
     * These launch parameters default to an empty string or -1 when no extra sets them, and every
     * one is passed on to each page fragment.
     */
    @JvmField
    var title: String = ""

    @JvmField
    var floorPageType : Int = -1

    @JvmField
    var resourceId: Int = -1

    /**
     * Tabs in page order: index 0 is the catch-all tab and the fetched tags follow it, so a page's
     * position equals its index in this list.
     */
    private val tagItems = ArrayList<Tag>()

    @JvmField
    var subFrom: String = ""

    @JvmField
    var modelId: String = ""

    @JvmField
    var modelType: String = ""

    @JvmField
    var collectionId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        //调用setContentView()方法绑定布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_classify_page)
        mModel = ViewModelProvider(this).get(ClassifyPageViewModel::class.java)
        initView()
        initObserver()
        initData()
    }

    fun initView() {
        binding.run {
            tvTitle.text = title
            btnUp.setOnClickListener {
                finish()
            }
            loading.init(emptyImage = R.drawable.img_empty, emptyText = getString(R.string.data_empty_try_later)) {
                initData()
            }
        }
    }

    private fun initObserver() {
        Log.i(TAG, "initObserver")
        mModel.liveClassify.observe(this) {
            if (it.isSuccess) {
                Log.i(TAG, "fetch data success")
                if (!it.listData.isEmpty()) {
                    binding.loading.showContent()
                    // The list is cleared first so that a repeated success, such as one after a
                    // retry, does not append duplicate tabs.
                    tagItems.clear()
                    // Prepends a tab labelled "全部" whose id is Int.MIN_VALUE, and that id is
                    // passed to its fragment as the tag id. For example, fetched tags with ids 3
                    // and 7 give three tabs, and page 2 gets id 7.
                    tagItems.add(
                        Tag(
                            Int.MIN_VALUE,
                            "全部"
                        )
                    )
                    tagItems.addAll(it.listData)

                    // A new adapter is built for each successful result. It passes the launch
                    // fields to every page, together with that page's own tag.
                    val adapter = MyPagerAdapter(supportFragmentManager, title, resourceId, floorPageType, tagItems, modelId, modelType, subFrom, collectionId)

                    binding.run {
                        //为ViewPager设置适配器
                        viewPagerClassify.adapter = adapter
                        //将TabLayout和ViewPager进行关联
                        tabLayout.setViewPager(viewPagerClassify)
                    }
                } else {
                    Log.i(TAG, "data is empty")
                    binding.loading.showEmpty()
                }
            } else {
                Log.i(TAG, "fetch data error, is net error: ${it.isNetError}")
                // The network-error view is shown on any failure, but the toast appears only when
                // the failure is flagged as a network error.
                binding.loading.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
        }
    }

    private fun initData() {
        Log.i(TAG, "initData")

        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))

        mModel.getTags(resourceId)

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    /**
     * Because of the behavior flag, only the current page's fragment is resumed, and the other
     * pages are held below the resumed state.
     */
    private class MyPagerAdapter(val fm: FragmentManager, val title: String, val resourceId: Int, val floorPageType: Int, val tagItems: ArrayList<Tag>, val modelId: String, val modelType: String, val subFrom:String, val collectionId: Int) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fm.beginTransaction().show(fragment).commit()
            return fragment
        }

        override fun getItem(position: Int): Fragment {
            return ClassifyListFragment.getInstance(title, resourceId, floorPageType, tagItems[position].id, tagItems[position].name, modelId, modelType, subFrom, collectionId)
        }

        override fun getCount(): Int {
            return tagItems.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tagItems[position].name
        }

        /**
         * super.destroyItem is not called, so a page that leaves range is only hidden.
         * instantiateItem shows it again when the page comes back.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val fragment = obj as Fragment
            fm.beginTransaction().hide(fragment).commit()
        }
    }
}
