/*
 * Loads discovery menu banners through AppDiscoveryViewModel and builds one tab page per banner in
 * a ViewPager linked to a tab layout, with loading, empty and error states around it.
 * onViewCreated sets up the views, then registers the observer, then starts the load. The observer
 * refills menuList, which the tab listener, findTabPosition and the pager adapter all read.
 * Banners with jumpType 17 become post floor pages and all others become game lists, each given
 * the subFrom value taken from the arguments. A write-post button checks the profile before it
 * opens the editor or sends the user to log in.
 */
package com.mivarex.bsamagent.discover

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
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener
import com.mivarex.bsamagent.databinding.FragmentAppDiscoveryBinding
import com.mivarex.bsamagent.detail.ui.PostFloorPageFragment
import com.mivarex.bsamagent.discover.viewmodel.AppDiscoveryViewModel
import com.mivarex.bsamagent.list.GameListFragment
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils

class AppDiscoveryFragment : Fragment() {
    private lateinit var mModel: AppDiscoveryViewModel
    private lateinit var binding: FragmentAppDiscoveryBinding
    /**
     * The adapter receives this same list instance, so clearing and refilling it here also changes
     * the adapter's pages.
     */
    private var menuList = ArrayList<Banner>()
    /**
     * Stays empty when the arguments are missing or hold no subFrom string.
     */
    private var subFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the value that newInstance stored under the same key.
            subFrom = it.getString("subFrom") ?: ""
        }
        // Scoped to this fragment, so the model outlives view recreation.
        mModel = ViewModelProvider(this).get(AppDiscoveryViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.fragment_app_discovery, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading view is set up before the observer uses it, and the observer is registered
        // before the load starts so the result is shown.
        initView()

        initObservers()

        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        // The retry action runs the whole load again.
        binding.loading.init(
            emptyImage = R.drawable.img_empty,
            emptyText = getString(R.string.data_empty_try_later)
        ) { initData() }

        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Ignores tab positions that the loaded menu does not cover.
                if (menuList.size > position) {
                    val bsamAgentEventUtils = BSAMAgentEventUtils
                    bsamAgentEventUtils.recordTabExposure("/discovery", menuList[position].name)
                }
            }

            override fun onTabReselect(position: Int) {}
        })

        // Writing a post needs a profile with a union id; otherwise log out and ask to log in again
        binding.ivWritePost.setOnClickListener {
            // The profile is loaded inside launchSilent; a failed load goes straight to login.
            launchSilent {
                when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                    is Result.Success -> {
                        if (!result.data.unionId.isNullOrEmpty()) {
                            CommonStartActivity.startPostEditorPage()
                        } else {
                            Log.i(TAG, "miss info to write post")
                            CoreCenter.mediatorRepository.logout(CoreCenter.context, result.data)
                            MediatorLogin.get().login(CoreCenter.context, "writePost")
                        }
                    }
                    else -> {
                        MediatorLogin.get().login(CoreCenter.context, "writePost")
                    }
                }
            }
        }
    }

    private fun initObservers() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        mModel.menuDatas.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                if (it.listData.isEmpty()) {
                    binding.loading.showEmpty()
                } else {
                    menuList.clear()
                    menuList.addAll(it.listData)
                    binding.loading.showContent()
                    // Spreads tabs evenly only when there are fewer than four, for example with 3
                    // tabs but not with 5.
                    binding.tabLayout.setTabSpaceEqual(menuList.size < 4)
                    // Keeps two pages on each side of the current one alive.
                    binding.viewPagerDiscovery.offscreenPageLimit = 2
                    binding.viewPagerDiscovery.adapter =
                        MyPagerAdapter(childFragmentManager, menuList, subFrom)
                    binding.tabLayout.setViewPager(binding.viewPagerDiscovery)
                    // Opens on the tab whose description is "forum" if there is one. Otherwise the
                    // first tab stays selected, and its exposure is recorded here; the list is
                    // non-empty in this branch, so index 0 exists.
                    val index = findTabPosition("forum")
                    if (index >= 0) {
                        binding.tabLayout.currentTab = index
                    } else {
                        BSAMAgentEventUtils.recordTabExposure("/discovery", menuList[0].name)
                    }
                }
            } else {
                // Every failure shows the error view, but the toast appears only for network
                // errors.
                binding.loading.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            // Runs on every outcome, so the spinner started in initData always stops.
            AnimationUtil.stopLoadingAnimation(
                binding.loading.findViewById(R.id.load_image)
            )
        })
    }

    private fun initData() {
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(
            getView(R.id.load_image, binding.loading)
        )
        mModel.loadData(false,false,0, 10, 50)
    }

    /**
     * Returns the index of the first banner whose description matches, or -1 when none does;
     * TextUtils.equals also accepts nulls.
     */
    private fun findTabPosition(description : String) : Int {
        for (i in 0 until menuList.size) {
            if (TextUtils.equals(menuList[i].description, description)) {
                return i
            }
        }
        return -1
    }

    /**
     * Only the visible page reaches the resumed state because of
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
     */
    private class MyPagerAdapter(
        fm: FragmentManager,
        private val banners: ArrayList<Banner>,
        subFrom: String
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        val subFrom: String

        init {
            this.subFrom = subFrom
        }

        override fun getItem(position: Int): Fragment {
            val banner = banners[position]

            if (banners[position].jumpType == 17) {
                val floorPageType = banners[position].floorPageType
                val feedId = banners[position].feedId

                // A banner id that is not numeric is passed as -1, for example "abc" gives -1.
                return PostFloorPageFragment.newInstance(
                    floorPageType,
                    "/discovery",
                    feedId,
                    subFrom, banner.superModelId, banner.superType, null,0,
                    banner.name, banner.id.toIntOrNull()?:-1, banner.jumpType, banner.feedId
                )
            } else {
                // Every jumpType other than 17 gets a game list built from the banner's feed, name
                // and description.
                return GameListFragment.newInstance(
                    banner.feedId,
                    banner.name,
                    subFrom,
                    "/discovery",
                    0,
                    false,
                    banner.description,
                    banner.superModelId, null)
            }
        }

        /**
         * The page count follows the shared banner list.
         */
        override fun getCount(): Int {
            return banners.size
        }

        /**
         * The tab titles are the banner names.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return banners[position].name
        }
    }

    companion object {
        private const val TAG = "AppBenefitsFragment"
        /**
         * Stores subFrom in the arguments so that onCreate can read it back after the fragment is
         * recreated.
         */
        fun newInstance(subFrom: String) =
            AppDiscoveryFragment().apply {
                arguments = Bundle().apply {
                    putString("subFrom", subFrom)
                }
            }
    }
}
