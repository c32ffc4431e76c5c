/*
 * Builds the home screen: a collapsing app bar with a large and a small banner carousel, a tab
 * strip bound to a ViewPager of GameListFragment pages, a pull-to-refresh container, and a
 * draggable floating ad. AppHomeModel supplies the data through LiveData observed in initObserver.
 * The menu result builds the pager adapter, and the screen theme is then chosen from
 * CoreApp.pageThemeList. App-bar offset, refresh mode and theme flags are passed down to whichever
 * GameListFragment has the feedId of menuList[fragmentTag]. How often the floating ad appears is
 * controlled by two SPUtils keys, written each time it is shown.
 */
package com.mivarex.bsamagent.home

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.mivarex.bsamagent.AppMainActivity
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.CoreApp
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.ImagePageAdapter
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.changeAlpha
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.RoundCorner
import com.mivarex.bsamagent.core.view.banner.BannerView
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener
import com.mivarex.bsamagent.databinding.FragmentAppHomeBinding
import com.mivarex.bsamagent.databinding.ItemHomeBannerBinding
import com.mivarex.bsamagent.databinding.ItemSmallPicBannerBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.bsamagent.detail.utils.FormatLabelUtils
import com.mivarex.bsamagent.list.GameListFragment
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import android.view.MotionEvent
import com.mivarex.bsamagent.util.AdHelper

/**
 * Lifecycle order matters here: onCreate reads subFrom, and onCreateView runs initView,
 * initObserver and initData in that order. mModel is only created inside initView.
 */
class AppHomeFragment : Fragment() {

    /**
     * Holds the tab descriptors from the last non-empty menu result. A tab's position in this list
     * is also its pager page index. The same list object is passed to MyPagerAdapter, so clearing
     * and refilling it also changes what the adapter reads.
     */
    private val menuList: ArrayList<Banner> = arrayListOf()
    /**
     * Index of the selected tab, written in onTabSelect. It is used to find the matching page
     * fragment by feedId and the matching theme entry.
     */
    private var fragmentTag: Int = 0

    /**
     * Both the large and the small banner observers write this field. The page-flip exposure event
     * therefore carries the model name of whichever banner result arrived last.
     */
    private var mBannerModelName = "" // 记录上报的模块名

    private var subFrom: String = ""
    private lateinit var binding: FragmentAppHomeBinding

    /**
     * Backing list given to binding.banner. The view factory and the page-change listener both
     * cast entries at a position to Banner, so it must hold only Banner objects.
     */
    private val bannerItems = arrayListOf<Any>()
    /**
     * Reassigned by every create call, so it always refers to the most recently inflated
     * large-banner page, not to the page currently on screen.
     */
    lateinit var bannerBinding: ItemHomeBannerBinding

    private val bannerSmallItems = arrayListOf<Any>()
    lateinit var bannerSmallBinding: ItemSmallPicBannerBinding

    private lateinit var mModel: AppHomeModel

    /**
     * Collapse fraction of the app bar, from 0 (expanded) to 1 (fully collapsed). Child pages read
     * it through getAppbarOffset.
     */
    private var offset: Float = 0f
    private var percent: Float = 0f
    /**
     * Pixel offset of the refresh header from the previous onHeaderMoving call. It is compared
     * against the next offset to detect a growing pull, and onHiddenChanged reads it again.
     */
    private var lastOffset = 0

    companion object {
        const val COLLECTION_HOME_ID = 1
        private const val TAG = "AppHomeFragment"

        /**
         * subFrom is put in the arguments bundle rather than a field so that it survives fragment
         * recreation. onCreate reads it back, defaulting to an empty value when it is missing.
         */
        fun newInstance(subFrom: String): AppHomeFragment {
            return AppHomeFragment().apply {
                arguments = bundleOf("subFrom" to subFrom)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            subFrom = it.getString("subFrom") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppHomeBinding.inflate(inflater, container, false)
        // Registration happens with the view and is undone in onDestroyView, so account events are
        // only delivered while the view exists.
        EventBus.getDefault().register(this)
        initView()
        initObserver()
        initData()
        return binding.root
    }


    private fun initView() {
        // Pull-to-refresh starts disabled. The pager has no adapter yet, so the page loop inside
        // initRefreshModel finds nothing to update.
        initRefreshModel(false)
        // 初始化空页面
        binding.loading.init(
            emptyImage = R.drawable.img_empty,
            emptyText = getString(R.string.data_empty_try_later),
            retryListener = {
                // 重试
                initData()
            }
        )
        // The retry listener above and the observers and initData that run after initView all rely
        // on mModel, so it must be assigned here before they run.
        mModel = ViewModelProvider(this).get(AppHomeModel::class.java)
        //viewpager联动渐变
        binding.appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // verticalOffset is zero or negative; its magnitude divided by the total scroll range
            // gives the collapse fraction. Example: verticalOffset -120 with totalScrollRange 240
            // gives percent 0.5.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                //verticalOffset始终小于等于0,相反数代表滑动距离。
                percent = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
                offset = percent
                //改变加载的高度
                val count = binding.viewPagerHome.adapter?.count ?: 0
                // instantiateItem returns the page fragment the adapter already holds, or creates
                // one. The loop stops at the first page whose feedId matches the selected tab and
                // hands it the new offset.
                for (i in 0 until count) {
                    val fragment = binding.viewPagerHome.adapter?.instantiateItem(
                        binding.viewPagerHome,
                        i
                    ) as? GameListFragment
                    if (fragment != null && fragment.feedId == menuList[fragmentTag].feedId) {
                        fragment.resetLoadingTopMargin(offset)
                        break
                    }
                }
                // The header strip fades in from transparent to opaque white as the bar collapses.
                binding.view.setBackgroundColor(changeAlpha(Color.WHITE, percent))

                // toInt truncates, so only a fully collapsed bar (percent 1.0) shows the
                // underline. A value of 0.99 becomes 0 and hides it.
                if (percent.toInt() == 1) {
                    binding.tabLayout.setUnderlineHeight(0.35f)

                } else {
                    binding.tabLayout.setUnderlineHeight(0f)
                }
            }
        })

        // Shared template for banner analytics. Each page clones it before setting pagePosition,
        // so one page's position does not leak into the others.
        val param = AnalyticsExposureClickEntity(pageUrl = "/home", actionType = 1)
        param.pageTitle = this.subFrom
        param.pagePosition = "banner"
        binding.banner.setViewFactory(object : BannerView.ViewFactory<Any> {
            // A new binding is inflated for every page. The item argument is ignored and the data
            // is read from bannerItems at the given position, so the two must stay in step.
            override fun create(item: Any, position: Int, container: ViewGroup): View {
                bannerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(container.context),
                    R.layout.item_home_banner,
                    container,
                    false
                )!!

                val banner = bannerItems[position] as Banner

                bannerBinding.also {
                    it.bannerItem = BannerModel(banner)
                    val newParam = param.clone() as AnalyticsExposureClickEntity
                    newParam.pagePosition = getPagePositionByModelType(banner.superType)
                    bannerBinding.param = newParam
                    it.onClick = OnClickAdapter.sharedInstance
                    it.executePendingBindings()
                }

                return bannerBinding.root
            }
        })

        binding.bannerSmall.setViewFactory(object : BannerView.ViewFactory<Any> {
            // Same construction as the large banner, but reading from bannerSmallItems and
            // inflating the small-picture layout.
            override fun create(item: Any, position: Int, container: ViewGroup): View {
                bannerSmallBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(container.context),
                    R.layout.item_small_pic_banner,
                    container,
                    false
                )!!

                val banner = bannerSmallItems[position] as Banner
                bannerSmallBinding.also {
                    it.bannerItem = BannerModel(banner)
                    val newParam = param.clone() as AnalyticsExposureClickEntity
                    newParam.pagePosition = getPagePositionByModelType(banner.superType)
                    bannerSmallBinding.param = newParam
                    it.onClick = OnClickAdapter.sharedInstance
                    it.executePendingBindings()
                }
                return bannerSmallBinding.root
            }
        })

        binding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Reports an exposure for each banner page that becomes selected. The event is
                // skipped while bannerItems is still empty.
                if (bannerItems.isNotEmpty()) {
                    val banner = bannerItems[position] as Banner

                    // The map keeps insertion order. content_id is left blank for feedId 0 and
                    // package is left blank when there is no appInfo. filterEffectiveMap then
                    // filters the map before it is sent.
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map["page_url"] = "/home"
                    map["model_name"] = mBannerModelName
                    map["model_type"] = banner.superType
                    map["content_type"] = banner.jumpType
                    map["content_id"] = if (banner.feedId == 0) "" else banner.feedId.toString()
                    map["action"] = 1
                    map["package"] = banner.appInfo?.pkgname ?: ""
                    // banner翻页曝光
                    VerticalAnalytics.onEvent(
                        1770004L,
                        BSAMAgentEventUtils.filterEffectiveMap(map)
                    )
                }
            }
        })


        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                //停止刷新
                binding.refreshLayout.finishRefresh()
                fragmentTag = position
                // The mask is shown only when the tab is marked isFuzzy == 1 and a theme entry
                // with a drawable or a colour exists for its feedId; otherwise it is hidden. Theme
                // and per-page config are reapplied afterwards because they depend on fragmentTag.
                if (menuList.size > position) {
                    BSAMAgentEventUtils.recordTabExposure("/home", menuList[position].name)
                    if (menuList[position].isFuzzy == 1) {
                        val index = CoreApp.pageThemeList.indexOfFirst { pageThemeItem ->
                            pageThemeItem.id == menuList[position].feedId.toString()
                        }

                        if (index > -1 && (CoreApp.pageThemeList[index].drawableResource != null || CoreApp.pageThemeList[index].bgColor.isNotEmpty())) {
                            binding.rbMask.visibility = View.VISIBLE
                            binding.viewMask.visibility = View.VISIBLE
                        } else {
                            binding.rbMask.visibility = View.GONE
                            binding.viewMask.visibility = View.GONE
                        }
                    } else {
                        binding.rbMask.visibility = View.GONE
                        binding.viewMask.visibility = View.GONE
                    }

                    handlePageThemeData()
                    handlePageConfig()
                }
            }

            override fun onTabReselect(position: Int) {}
        })
        binding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            // Assumes the host activity is AppMainActivity. Once the header is pulled past 10 px
            // and still growing, the search bar and tabs are hidden; at 10 px or less both are
            // shown again. Example: offsets 5, 15, 25 hide at 15; moving from 25 to 20 changes
            // nothing; dropping to 8 shows them.
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                var isShow: Boolean
                if (offset > 10) {//下拉
                    if (offset > lastOffset) {
                        isShow = false
                        (activity as AppMainActivity).showAndHideSeach(isShow, "/home")
                        if (binding.tabLayout.visibility == View.VISIBLE) binding.tabLayout.visibility =
                            View.INVISIBLE
                    }
                } else {
                    isShow = true
                    (activity as AppMainActivity).showAndHideSeach(isShow, "/home")
                    if (binding.tabLayout.visibility == View.INVISIBLE) binding.tabLayout.visibility =
                        View.VISIBLE
                }
                lastOffset = offset
            }

            // Passes the refresh to the current page's refreshDate and returns without finishing.
            // The page is then expected to end it through finishRefresh. If no page matches, the
            // refresh is closed at once.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val count = binding.viewPagerHome.adapter?.count ?: 0
                for (i in 0 until count) {
                    val fragment = binding.viewPagerHome.adapter?.instantiateItem(
                        binding.viewPagerHome,
                        i
                    ) as? GameListFragment
                    if (fragment != null && fragment.feedId == menuList[fragmentTag].feedId) {
                        fragment.refreshDate()
                        return
                    }
                }
                binding.refreshLayout.finishRefresh()
            }
        })
    }

    private fun getFragmentTag(): Int {
        return fragmentTag
    }

    /**
     * Lets child pages read the current collapse fraction, for example to position their own
     * loading view.
     */
    fun getAppbarOffset(): Float {
        return offset
    }

    /**
     * Public so that the page that received refreshDate can close the outer refresh indicator when
     * its load ends.
     */
    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    //账号体系，切换，刷新首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        // Reloads the home data and jumps back to the first tab. Any exception thrown by the
        // reload or the tab switch is printed and otherwise ignored.
        Log.i(TAG, "status = ${event.flag}")
        try {
            mModel.onDownloadData(0, 2, 1)
            binding.tabLayout.currentTab = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initData() {
        // 首次进入加载数据
        binding.items = arrayListOf()
        binding.itemsSmall = arrayListOf()
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        mModel.onDownloadData(0, 10, 1)
    }

    fun loaderFloatBall() {
        // Starts the model's ad request. The result comes back through the resourcesAdInfo
        // observer, which calls loadAdResources.
        mModel.getFloatBall()
    }

    /**
     * Called only when the large banner has items. It enlarges the tab strip's height and top
     * padding to fit under the banner.
     */
    private fun updateTabLayoutParam() {
        val lp = binding.tabLayout.layoutParams as AppBarLayout.LayoutParams
        lp.height = SizeUtils.dp2px(50.9f)
        binding.tabLayout.setPadding(
            SizeUtils.dp2px(21.82f),
            SizeUtils.dp2px(17.45f),
            SizeUtils.dp2px(21.82f),
            0
        )
        binding.tabLayout.layoutParams = lp
    }

    private fun initObserver() {
        mModel.bannerData.observe(viewLifecycleOwner, Observer {
            // A success with items replaces the carousel contents and restarts it. A success with
            // no items leaves the old carousel running, but binding.items is still set to the
            // empty list. A failure always shows the error state; a toast is added only when it is
            // a network error. The loading animation stops in every case.
            if (it.isSuccess) {
                if (it.listData.isNotEmpty()) {
                    updateTabLayoutParam()
                    bannerItems.clear()
                    mBannerModelName = it.modelName
                    bannerItems.addAll(it.listData)
                    binding.banner.setDataList(bannerItems)
                    binding.banner.start()
                    binding.loading.showContent()
                }
                binding.items = it.listData
                binding.executePendingBindings()
            } else {
                binding.loading.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
        }
        )

        mModel.bannerSmallData.observe(viewLifecycleOwner, Observer {
            // Same handling as the large banner, applied to the small carousel. A non-empty result
            // also overwrites mBannerModelName.
            if (it.isSuccess) {
                if (it.listData.isNotEmpty()) {
                    bannerSmallItems.clear()
                    mBannerModelName = it.modelName
                    bannerSmallItems.addAll(it.listData)
                    binding.bannerSmall.setDataList(bannerSmallItems)
                    binding.bannerSmall.start()
                    binding.loading.showContent()
                }
                binding.itemsSmall = it.listData
                binding.executePendingBindings()
            } else {
                binding.loading.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
        })

        mModel.menuData.observe(viewLifecycleOwner, Observer {
            // An empty menu shows the empty state. Otherwise the adapter is rebuilt from menuList.
            // Tab spacing is made equal only when there are fewer than four tabs, so three tabs
            // are spread evenly while five are not.
            if (it.isSuccess) {
                if (it.listData.isEmpty()) {
                    binding.loading.showEmpty()
                } else {
                    binding.loading.showContent()
                    menuList.clear()
                    menuList.addAll(it.listData)
                    binding.tabLayout.setTabSpaceEqual(menuList.size < 4)
                    binding.viewPagerHome.adapter =
                        MyPagerAdapter(childFragmentManager, menuList, subFrom)
                    binding.tabLayout.setViewPager(binding.viewPagerHome)

                    // Applies to tab 0 the same mask rule that onTabSelect applies, and records
                    // its tab exposure. fragmentTag is not changed here.
                    if (menuList.size > 0) {
                        if (menuList[0].isFuzzy == 1) {
                            val index = CoreApp.pageThemeList.indexOfFirst { pageThemeItem ->
                                pageThemeItem != null && pageThemeItem.id == menuList[0].feedId.toString()
                            }

                            if (index > -1 && (CoreApp.pageThemeList[index].drawableResource != null || CoreApp.pageThemeList[index].bgColor.isNotEmpty())) {
                                binding.rbMask.visibility = View.VISIBLE
                                binding.viewMask.visibility = View.VISIBLE
                            } else {
                                binding.rbMask.visibility = View.GONE
                                binding.viewMask.visibility = View.GONE
                            }
                        } else {
                            binding.rbMask.visibility = View.GONE
                            binding.viewMask.visibility = View.GONE
                        }
                        BSAMAgentEventUtils.recordTabExposure("/home", menuList[0].name)
                    }

                    handlePageThemeData()
                    handlePageConfig()
                }
            } else {
                binding.loading.showNetError()
                if (it.isNetError) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                }
            }
            AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
        })

        mModel.resourcesAdInfo.observe(viewLifecycleOwner, Observer {
            // The ad image is loaded only when the model marks the ad as shown; otherwise the
            // result is just logged.
            if (it.isShow) {
                loadAdResources(it)
            } else {
                Log.i(TAG, "resources but don't show")
            }
        })
    }

    //处理tabLayout滑动后 按照页面配置透明度刷新
    private fun handlePageConfig() {
        // Builds one flag per tab, true when CoreApp.pageThemeList has a drawable or colour entry
        // for that tab's feedId. It then pushes each flag to its page when the page's current tag
        // differs. Example: feedIds [5, 8] with a colour entry only for "8" give [false, true].
        val resourceConfig = arrayListOf<Any>()

        //当前配置包含页面主题
        val tempCurrentConfig = CoreApp.pageThemeList.filter {
            (it.drawableResource != null || it.bgColor.isNotEmpty())
        }
        var isNeedConfig = false
        menuList.forEach {
            for (item in tempCurrentConfig) {
                if (it.feedId.toString() == item.id) {
                    isNeedConfig = true
                }
            }
        }

        // When no tab has its own theme but a home-wide entry (COLLECTION_HOME_ID) exists, the
        // pages are left as they are.
        if (!isNeedConfig) {
            val index = CoreApp.pageThemeList.indexOfFirst { pageThemeItem ->
                pageThemeItem.id == COLLECTION_HOME_ID.toString()
            }

            if (index > -1) {
                return
            }
        }


        // resourceConfig gets exactly one entry per menuList item, in the same order, so its index
        // lines up with pager positions.
        for (i in menuList.indices) {
            val index = CoreApp.pageThemeList.indexOfFirst { pageThemeItem ->
                menuList[i].feedId.toString() == pageThemeItem.id
            }

            if (index > -1) {
                if (CoreApp.pageThemeList[index].drawableResource != null) {
                    resourceConfig.add(true)
                } else if (CoreApp.pageThemeList[index].bgColor.isNotEmpty()) {
                    resourceConfig.add(true)
                } else {
                    resourceConfig.add(false)
                }
            } else {
                resourceConfig.add(false)
            }
        }

        val count = binding.viewPagerHome.adapter?.count ?: 0
        for (i in 0 until count) {
            if (resourceConfig.size > i) {
                val pageConfigTag = resourceConfig[i] as Boolean

                val fragment = binding.viewPagerHome.adapter?.instantiateItem(
                    binding.viewPagerHome,
                    i
                ) as? GameListFragment

                // A missing fragment yields null, which never equals a Boolean. The update then
                // goes through a second lookup that is itself null-safe.
                if (pageConfigTag != fragment?.getPageConfigTag()) {

                    val fragment1 = binding.viewPagerHome.adapter?.instantiateItem(
                        binding.viewPagerHome,
                        i
                    ) as? GameListFragment
                    fragment1?.updatePageConfig(resourceConfig[i] as Boolean)
                }
            }

        }
    }

    private fun handlePageThemeData() {
        // Runs on the main thread through launchSilent. If no tab has its own theme, the home-wide
        // entry is applied to the whole screen. A drawable wins over bgColor, and either one makes
        // the app bar and tabs translucent and enables outer refresh. Without an entry, or with an
        // empty one, the screen turns white and refresh is disabled. This branch leaves the tab
        // text colour unchanged.
        launchSilent(Dispatchers.Main) {
            //当前配置包含页面主题
            val tempCurrentConfig = CoreApp.pageThemeList.filter {
                (it.drawableResource != null || it.bgColor.isNotEmpty())
            }
            // bgColor must be a string that Color.parseColor accepts, such as a #RRGGBB value;
            // anything else makes parseColor throw. The translucent colours and
            // initRefreshModel(true) are skipped when the fragment has no context.
            var isNeedConfig = false
            tempCurrentConfig.forEach { list ->
                menuList.forEach {
                    if (it.feedId.toString() == list.id) {
                        isNeedConfig = true
                    }
                }
            }

            if (!isNeedConfig) {
                val index = CoreApp.pageThemeList.indexOfFirst { pageThemeItem ->
                    pageThemeItem.id == COLLECTION_HOME_ID.toString()
                }

                if (index > -1) {
                    if (CoreApp.pageThemeList[index].drawableResource != null) {
                        binding.frameRoot.background = CoreApp.pageThemeList[index].drawableResource
                        context?.let {
                            binding.appbar.setBackgroundColor(it.getColor(R.color.translucent))
                            binding.tabLayout.setBackgroundColor(it.getColor(R.color.translucent))
                            initRefreshModel(true)
                        }
                    } else if (CoreApp.pageThemeList[index].bgColor.isNotEmpty()) {
                        binding.frameRoot.setBackgroundColor(Color.parseColor(CoreApp.pageThemeList[index].bgColor))

                        context?.let {
                            binding.appbar.setBackgroundColor(it.getColor(R.color.translucent))
                            binding.tabLayout.setBackgroundColor(it.getColor(R.color.translucent))
                            initRefreshModel(true)
                        }
                    } else {
                        binding.frameRoot.setBackgroundColor(Color.WHITE)
                        binding.appbar.setBackgroundColor(Color.WHITE)
                        binding.tabLayout.setBackgroundColor(Color.WHITE)
                        initRefreshModel(false)
                    }
                } else {
                    binding.frameRoot.setBackgroundColor(Color.WHITE)
                    binding.appbar.setBackgroundColor(Color.WHITE)
                    binding.tabLayout.setBackgroundColor(Color.WHITE)
                    initRefreshModel(false)
                }

                return@launchSilent
            }

            // The size check makes an out-of-range fragmentTag match nothing, which leads to the
            // white, non-themed branch.
            val index = CoreApp.pageThemeList.indexOfFirst { pageThemeItem ->
                menuList.size > fragmentTag && pageThemeItem.id == menuList[fragmentTag].feedId.toString()
            }

            // Applies the selected tab's own theme. The priority matches the home-wide branch
            // above, and the unselected tab text colour is also switched to suit themed or plain
            // pages.
            if (index > -1) {
                if (CoreApp.pageThemeList[index].drawableResource != null) {
                    binding.frameRoot.background = CoreApp.pageThemeList[index].drawableResource
                    context?.let {
                        binding.appbar.setBackgroundColor(it.getColor(R.color.translucent))
                        binding.tabLayout.setBackgroundColor(it.getColor(R.color.translucent))
                        initRefreshModel(true)
                    }
                    setTabLayoutTextColor(true)
                } else if (CoreApp.pageThemeList[index].bgColor.isNotEmpty()) {
                    binding.frameRoot.setBackgroundColor(Color.parseColor(CoreApp.pageThemeList[index].bgColor))

                    context?.let {
                        binding.appbar.setBackgroundColor(it.getColor(R.color.translucent))
                        binding.tabLayout.setBackgroundColor(it.getColor(R.color.translucent))
                        initRefreshModel(true)
                    }
                    setTabLayoutTextColor(true)
                } else {
                    binding.frameRoot.setBackgroundColor(Color.WHITE)
                    binding.appbar.setBackgroundColor(Color.WHITE)
                    binding.tabLayout.setBackgroundColor(Color.WHITE)
                    initRefreshModel(false)

                    setTabLayoutTextColor(false)

                }
            } else {
                binding.frameRoot.setBackgroundColor(Color.WHITE)
                binding.appbar.setBackgroundColor(Color.WHITE)
                binding.tabLayout.setBackgroundColor(Color.WHITE)
                initRefreshModel(false)

                setTabLayoutTextColor(false)

            }
        }
    }

    private fun setTabLayoutTextColor(pageThemeConfig: Boolean) {
        // Chooses one of two unselected-tab text colours, depending on whether a page theme is
        // active behind the tabs.
        if (pageThemeConfig) {
            binding.tabLayout.setItemTabUnSelectColor(Color.parseColor("#CCFFFFFF"))
        } else {
            binding.tabLayout.setItemTabUnSelectColor(Color.parseColor("#80000000"))
        }
    }

    fun initRefreshModel(isTop: Boolean) {
        // Turns outer pull-to-refresh on or off and passes the same flag to the current page
        // through setRefreshModel. Only the page whose feedId matches the selected tab is updated.
        binding.refreshLayout.setEnableRefresh(isTop)

        val count = binding.viewPagerHome.adapter?.count ?: 0
        for (i in 0 until count) {
            val fragment = binding.viewPagerHome.adapter?.instantiateItem(
                binding.viewPagerHome,
                i
            ) as? GameListFragment
            if (fragment != null && fragment.feedId == menuList[fragmentTag].feedId) {
                fragment.setRefreshModel(isTop)
                break
            }
        }
    }

    fun loadAdResources(adInfo: AdInfo) {
        // Nothing is loaded unless the image URL is present and jumpType is positive.
        if (TextUtils.isEmpty(adInfo.gifImgUrl) || adInfo.jumpType <= 0) {
            Log.i(TAG, "resources resource error")
            return
        }

        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        val pic = adInfo.gifImgUrl
        // The file type is the text after the last dot. Example: ".../ball.gif" gives "gif". A URL
        // with no dot gives lastIndexOf -1, so substring(0) returns the whole URL and the image
        // takes the non-GIF path.
        val fileType = pic!!.substring(pic.lastIndexOf(".") + 1)

        if (fileType == "gif") {
            // Loads through the application context, so the request is not tied to this fragment's
            // lifecycle. submit() provides no view target, so the image reaches the screen only
            // through onResourceReady. Load failures are reported with action 100.
            Glide.with(CoreCenter.getContext()).asGif().load(pic).apply(requestOptions)
                .apply(RequestOptions.bitmapTransform(RoundCorner(CoreCenter.getContext(), 4.36f, 4.36f, 4.36f, 4.36f)))
                .addListener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.i(TAG, "resources load failed")
                        BSAMAgentEventUtils.reportAdAction(
                            adInfo,
                            "/floatball_ad",
                            100,
                            "load_image_error"
                        )
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A loop count of -1 makes the GIF repeat indefinitely. It is started here
                        // because no view target will start it.
                        resource.setLoopCount(-1)
                        resource.start()

                        handlerFloatBallData(adInfo, resource)
                        return false
                    }
                }).submit()
        } else {
            Glide.with(CoreCenter.getContext()).load(pic).apply(requestOptions)
                .apply(RequestOptions.bitmapTransform(RoundCorner(CoreCenter.getContext(), 4.36f, 4.36f, 4.36f, 4.36f)))
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.i(TAG, "resources load failed")
                        BSAMAgentEventUtils.reportAdAction(
                            adInfo,
                            "/floatball_ad",
                            100,
                            "load_image_error"
                        )
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        handlerFloatBallData(adInfo, resource)
                        return false
                    }

                }).submit()
        }
    }

    // 处理接口下发的数据
    private fun handlerFloatBallData(data: AdInfo, resource: Drawable) {
        // If the ad has an id and an updatedTime, and a stored id_updateTime key exists but
        // differs, the ad is shown whatever its frequency. Example: stored "7_a" against ad 7 with
        // updatedTime "b" gives "7_b", which differs, so it is shown. With no stored key, the
        // frequency rules decide instead.
        launchSilent(Dispatchers.Main) {
            //比较缓存数据与接口数据，数据有更新时及时显示新的数据
            Log.i(TAG, "handle floatBall data")

            if (data.id != 0 &&
                data.updatedTime != ""
            ) {
                if (SPUtils.getInstance()
                        .contains("float_ball_id_update_time")
                    && SPUtils.getInstance()
                        .getString("float_ball_id_update_time") !=
                    (data.id.toString() + "_" + data.updatedTime)
                ) {
                    showFloatBall(data, resource)
                    return@launchSilent
                }
            }

            // 获取当前展示频率
            when (data.showFrequency) {
                // 只展示一次
                1 -> {
                    // float_ball_show_time is one key shared by all ads. Any earlier display
                    // therefore suppresses a frequency-1 ad unless the update check above has
                    // already shown it.
                    if (SPUtils.getInstance().contains("float_ball_show_time")) {
                        Log.i(TAG, "float ball has shown")
                        return@launchSilent
                    }
                    showFloatBall(data, resource)
                }
                // 每次都展示
                2 -> {
                    showFloatBall(data, resource)
                }
                // 每天展示一次
                3 -> {
                    // DateUtils.isToday compares the stored millisecond timestamp against the
                    // device's current calendar day.
                    if (SPUtils.getInstance().contains("float_ball_show_time")
                        && DateUtils.isToday(SPUtils.getInstance().getLong("float_ball_show_time"))
                    ) {
                        Log.i(TAG, "float ball has shown today")
                        return@launchSilent
                    }
                    showFloatBall(data, resource)
                }
                // 三天展示一次
                4 -> {
                    // FormatLabelUtils.isWithinDay is called with the stored show timestamp and a
                    // window of 3 days; frequency 5 below uses 7.
                    if (SPUtils.getInstance().contains("float_ball_show_time")
                        && FormatLabelUtils.isWithinDay(
                            SPUtils.getInstance()
                                .getLong("float_ball_show_time"), 3
                        )
                    ) {
                        Log.i(TAG, "float ball has shown three day")
                        return@launchSilent
                    }
                    showFloatBall(data, resource)
                }
                // 七天展示一次
                5 -> {
                    if (SPUtils.getInstance().contains("float_ball_show_time")
                        && FormatLabelUtils.isWithinDay(
                            SPUtils.getInstance()
                                .getLong("float_ball_show_time"), 7
                        )
                    ) {
                        Log.i(TAG, "float ball has shown seven day")
                        return@launchSilent
                    }
                    showFloatBall(data, resource)
                }
                else -> {
                    // Any other showFrequency value shows nothing.
                    Log.i(TAG, "float ball illegal showFrequency")
                }
            }
        }
    }

    private fun showFloatBall(data: AdInfo, resource: Drawable) {
        // Action type 1: exposure
        BSAMAgentEventUtils.reportAdAction(data, "/floatball_ad", 1)
        // These two writes feed the checks in handlerFloatBallData on later calls: the
        // id/update-time pair and the time of this display.
        SPUtils.getInstance().put("float_ball_id_update_time", "${data.id}_${data.updatedTime}")
        SPUtils.getInstance().put("float_ball_show_time", System.currentTimeMillis())
        val analyticsExposureClickEntity = AnalyticsExposureClickEntity(pageUrl = "/floatball_ad", subFrom = subFrom)
        BSAMAgentEventUtils.recordPageExposure(analyticsExposureClickEntity)
        // Content exposure is also reported only for jumpType 12 or 4.
        if (data.jumpType == 12 || data.jumpType == 4) {
            BSAMAgentEventUtils.reportPostContentExposure(analyticsExposureClickEntity,data)
        }
        // These coordinates are captured by the touch listener and shared across its events. Each
        // ACTION_DOWN resets them.
        var downX = 0
        var downY = 0
        var lastX = 0
        var lastY = 0
        binding.rlHomeAd.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val x = event.rawX
                val y = event.rawY
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = x.toInt()
                        lastY = y.toInt()
                        downX = lastX
                        downY = lastY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = x - lastX
                        var dy = y - lastY

                        // 检测事件是否为上下滑动
                        if (abs(dx) < abs(dy)) {
                            // Only mostly-vertical drags move the ad. The new y is clamped between
                            // 79 dp and the parent height minus the view height. Example: parent
                            // 1000 px, view 150 px, proposed y 900 gives 850.
                            dy = v.y + dy
                            val viewParent = v.parent
                            if (viewParent != null) {
                                val viewGroup = viewParent as ViewGroup
                                val topTabHeight = SizeUtils.dp2px(79F)
                                if (dy < topTabHeight) {
                                    dy = topTabHeight.toFloat()
                                } else if (dy > viewGroup.height - v.height) {
                                    dy = (viewGroup.height - v.height).toFloat()
                                }
                            }
                            v.y = dy
                        }
                        lastX = x.toInt()
                        lastY = y.toInt()
                    }

                    MotionEvent.ACTION_UP -> {
                        //判断点击事件，还是滑动事件
                        if (abs(x - downX).toInt() < 2 && abs(y - downY).toInt() < 2) {
                            // A gesture counts as a tap when the finger lifts within 2 px of the
                            // down point on both axes. A tap reports action 2 and opens the ad
                            // through AdHelper; anything larger is treated as a drag.
                            Log.i("OnClickAdapter: ", "type:${data.jumpType}")
                            val analyticsExposureClickEntity = AnalyticsExposureClickEntity(
                                pageUrl = "/floatball_ad",
                                subFrom = subFrom,
                                adName = data.id,
                                adType = data.jumpType.toString(),
                                jumpType = data.jumpTypeID
                            )
                            // Action type 2: click
                            BSAMAgentEventUtils.reportAdAction(data, "/floatball_ad", 2)
                            AdHelper.openAd(CoreCenter.context, data, "/floatball_ad", analyticsExposureClickEntity)
                        }
                    }

                    else -> {}
                }
                // Returning true consumes every touch event, so taps are detected only by the
                // coordinate check above.
                return true
            }
        })
        // Every call installs fresh touch and close listeners on the same views, replacing those
        // from any earlier display.
        binding.ivHomeAd.setImageDrawable(resource)
        binding.rlHomeAd.visibility = View.VISIBLE
        binding.ivCancel.setOnClickListener {
            binding.rlHomeAd.visibility = View.GONE
            // Action type 3: close
            BSAMAgentEventUtils.reportAdAction(data, "/floatball_ad", 3)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again and the header was last pulled past 10 px, the
        // search bar and tabs are hidden again. When the fragment is hidden, any running refresh
        // is ended.
        if (!hidden) {
            var isShow: Boolean
            if (lastOffset > 10) {//下拉
                isShow = false
                (activity as AppMainActivity).showAndHideSeach(isShow, "/home")
                if (binding.tabLayout.visibility == View.VISIBLE) binding.tabLayout.visibility =
                    View.INVISIBLE
            }
        } else {
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * A FragmentStatePagerAdapter that resumes only the current page. destroyItem hides the page
     * fragment without calling the base class, and instantiateItem shows it again. instantiateItem
     * also commits a show transaction on every call, including the lookups this fragment makes
     * while searching for the current page.
     */
    private class MyPagerAdapter(
        val fm: FragmentManager, val menus: ArrayList<Banner>,
        val subFrom: String
    ) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), ImagePageAdapter {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fm.beginTransaction().show(fragment).commitAllowingStateLoss()
            return fragment
        }

        override fun getItem(position: Int): Fragment {
            val collectionId = menus[position].feedId
            val name = menus[position].name
            // 对内容集单独配置主题
            val pageConfig = isConfigPageTheme(collectionId)
            return GameListFragment.newInstance(
                collectionId,
                name,
                subFrom,
                "/home",
                0,
                pageConfig
            )
        }

        override fun getCount(): Int {
            return menus.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            Log.d("analytics", "page title:$position")
            return menus[position].name
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            fm.beginTransaction().hide((`object` as Fragment)).commit()
        }

        /**
         * Implements ImagePageAdapter by returning the tab's url field.
         */
        override fun getImageUrl(position: Int): String {
            return menus[position].url
        }

        /**
         * Applies the same rule as the mask and handlePageConfig: a theme entry with a drawable or
         * a non-empty colour for this feedId.
         */
        private fun isConfigPageTheme(collectionId: Int): Boolean {
            val index = CoreApp.pageThemeList.indexOfFirst { pageThemeItem ->
                collectionId.toString() == pageThemeItem.id
            }

            return index > -1 && (CoreApp.pageThemeList[index].drawableResource != null || CoreApp.pageThemeList[index].bgColor.isNotEmpty())
        }
    }

}
