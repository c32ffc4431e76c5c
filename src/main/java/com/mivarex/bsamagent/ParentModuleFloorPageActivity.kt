/*
 * Shows a titled screen with one tab and one pager page per Banner in the shared
 * ParentFloorPageTabListData tab list. onCreate first binds the layout and records a page exposure
 * built from the route fields. It then sets up the title, loading view, tab listener and video
 * player, and finally builds the tabs. Because the fields are read only during onCreate, they must
 * already be set by then. onDestroy clears the shared tab list and releases the player.
 */
package com.mivarex.bsamagent

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.ParentFloorPageTabListData
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.databinding.ActivityParentModuleBinding
import com.mivarex.bsamagent.list.ParentFloorPageFragment
import com.mivarex.bsamagent.list.model.ParentModuleViewModel
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

class ParentModuleFloorPageActivity : BaseActivity(), IVideoActivity {

    companion object {
        private const val TAG = "ParentModuleFloorPageActivity"
        private const val HORIZONTAL_LIST_MINIMUM_COUNT = 6
    }

    private lateinit var binding: ActivityParentModuleBinding
    private lateinit var mModel: ParentModuleViewModel
    /**
     * The player manager is created in initViews, rebuilt on demand by getPlayManager, and set to
     * null in onDestroy.
     */
    private var playerManager: VideoPlayerManager? = null

    @JvmField
    var subFrom: String = ""
    @JvmField
    var homeId: Int = -1
    @JvmField
    var homeName: String = ""
    @JvmField
    var modelContentName: String = ""
    @JvmField
    var modelContentId: Int = -1
    @JvmField
    var jumpContentType: Int = -1
    @JvmField
    var jumpContentId: Int = -1
    @JvmField
    var modelType: Int = -1
    @JvmField
    var collectionId: Int = -1

    @JvmField
    var listPageName: String = ""
    @JvmField
    var listResourceId: Int = 1
    @JvmField
    var listFloorPageType: Int = -1

    /**
     * Each index in this list matches a tab position and a pager page. handleTabData refills it.
     */
    private val menuList = ArrayList<Banner>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_parent_module)
        mModel = ViewModelProvider(this).get(ParentModuleViewModel::class.java)
        calculateAnalyticParam()
        initViews()
        handleTabData()
    }


    /**
     * 埋点数据计算
     */
    private fun calculateAnalyticParam() {
        // pagePosition comes from modelType. listResourceId is widened to Long for the resourceId
        // field.
        BSAMAgentEventUtils.recordPageExposure(
            AnalyticsExposureClickEntity(
                page = "/module_list",
                subFrom = subFrom,
                pagePosition = getPagePositionByModelType(modelType),
                collectionId = collectionId,
                homeId = homeId,
                modelType = modelType,
                resourceId = listResourceId.toLong(),
                pageName = listPageName,
                floorPageType = listFloorPageType,
                contentId = modelContentId,
                contentName = modelContentName,
                jumpContentType = jumpContentType,
                jumpContentId = jumpContentId
            )
        )
    }


    private fun initViews() {
        AnalyticsExposureClickEntity(
            page = "/module_list",
            subFrom = subFrom
        )

        binding.tvTitle.text = homeName
        binding.btnUp.setOnClickListener {
            finish()
        }

        // Retry runs handleTabData again, which reads the shared tab list afresh.
        binding.loadingView.init(
            emptyImage = R.drawable.img_empty,
            emptyText = getString(R.string.data_empty_try_later),
            retryText = getString(R.string.refresh_now),
            retryListener = {
                handleTabData()
            })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(itemTab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(itemTab: TabLayout.Tab?) {

            }

            override fun onTabSelected(itemTab: TabLayout.Tab?) {
                // A null tab is treated as position 0. The size check skips positions that have no
                // banner, for example position 3 when the list holds only 2 items.
                val index = itemTab?.position ?: 0
                if (menuList.size > index) {
                    BSAMAgentEventUtils.recordTabExposure(
                        "/module_list",
                        menuList[index].name
                    )
                }
            }

        })

        PlayerHelper.getInstance().initContext(applicationContext)
        // Both the activity and the player container are passed as weak references.
        playerManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer))
        playerManager?.controller?.apply {
            hideSmallWindowFullScreenBtn()
            setVoiceChangeListener {
                // Each volume change is saved under the "video_volume_state" key.
                SPUtils.getInstance().put("video_volume_state", it)
            }
        }
    }


    private fun handleTabData() {
        // Clearing the list first means a retry replaces the tabs instead of adding them again.
        menuList.clear();
        menuList.addAll(ParentFloorPageTabListData.instance.getTabList())
        if (menuList.isEmpty()) {
            // With no tabs, the empty view is shown and no adapter is set, so the retry button is
            // the only way to load tabs.
            binding.loadingView.showEmpty()
            return
        } else {
            binding.loadingView.showContent()
        }
        // The adapter gets this same list, so its page count follows menuList.
        binding.viewPagerHome.adapter = ParentPagerAdapter(supportFragmentManager, menuList, subFrom)
        binding.tabLayout.setupWithViewPager(binding.viewPagerHome)
        // setupWithViewPager builds one tab per adapter page, which is menuList.size. So tab index
        // i gets the name of menuList[i].
        for (index in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(index)?.setCustomView(R.layout.item_parent_module_tab)
            binding.tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                ?.apply {
                    text = menuList[index].name
                }
        }
        // If no tab is reported selected after setup, the listener has recorded no exposure, so
        // the first tab is recorded here.
        if (menuList.size > 0 && binding.tabLayout.selectedTabPosition < 0) {
            BSAMAgentEventUtils.recordTabExposure("/module_list", menuList[0].name)
        }
    }


    override fun getPlayManager(): VideoPlayerManager {
        // The manager is rebuilt when it is null. This reads binding, so it needs onCreate to have
        // set the layout first.
        if (playerManager == null) {
            playerManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer))
        }
        return playerManager!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared singleton means a later screen does not reuse this screen's tabs.
        ParentFloorPageTabListData.instance.clearTabList()
        playerManager?.let {
            it.onDestroy()
        }
        playerManager = null
    }

    inner class ParentPagerAdapter(
        val fm: FragmentManager,
        val menus: ArrayList<Banner>,
        val subFrom: String
    ) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return menus.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The fragment is shown after the superclass creates or reattaches it, because
            // destroyItem only hides fragments.
            val fragment = super.instantiateItem(container, position) as Fragment
            fm.beginTransaction().show(fragment).commitAllowingStateLoss()
            return fragment
        }

        override fun getItem(position: Int): Fragment {
            // Each page is built from its banner's feedId and name, plus the source tag, the page
            // path, the fixed value 0 and the banner itself.
            return ParentFloorPageFragment.newInstance(
                menus[position].feedId,
                menus[position].name,
                subFrom,
                "/module_list",
                0,
                menus[position]
            )
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // This override does not call the superclass and only hides the fragment, so the
            // fragment stays in the manager until instantiateItem shows it again.
            val fragment = obj as Fragment
            fm.beginTransaction().hide(fragment).commit()
        }
    }


}
