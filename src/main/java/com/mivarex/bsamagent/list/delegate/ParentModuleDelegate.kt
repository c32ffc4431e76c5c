/*
 * Renders a feed module whose child modules appear as tabs over a ViewPager, each page holding a
 * vertical RecyclerView of that child's rows, and drives video playback inside those pages.
 * Binding runs through ItemParentModuleViewHolder.bind, which filters the module's banners, turns
 * each kept banner into a child Home with handleDataForParentModule, flattens each child into rows
 * with handleDataForIsomorphic, and hands the children to ParentPagerAdapter, which builds one
 * MultiTypeAdapter list per page. The page last selected for each module id sits in
 * currentItemMap, shared by every holder of this delegate, so a rebound module returns to that
 * page. Each holder tracks the playing child holder, page and row, and its play, slide-check and
 * release methods read and reset that state through the activity's playManager when the activity
 * is an IVideoActivity.
 */
package com.mivarex.bsamagent.list.delegate

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.ParentFloorPageTabListData
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.view.MonitorRecyclerView
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.databinding.ItemParentModuleBinding
import com.mivarex.bsamagent.databinding.ItemParentModuleChildBinding
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener
import com.mivarex.bsamagent.list.view.GameListSpaceItemDecoration
import com.mivarex.bsamagent.util.DelegateDataUtil
import com.mivarex.bsamagent.util.RecyclerViewUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import java.lang.ref.WeakReference

//父级模块(多页)
class ParentModuleDelegate(private val context: Activity, val param: AnalyticsExposureClickEntity, private val playListener: VideoPlayListener) :
    ItemViewBinder<Home, ParentModuleDelegate.ItemParentModuleViewHolder>() {

    /**
     * Keyed by module id as a string, valued by the page index last selected; written in
     * onPageSelected and read in bind, both to skip a rebind and to restore the page.
     */
    private val currentItemMap = hashMapOf<String, Int>()

    /**
     * One page per child Home in dataList, in the same order as the tabs and as the holder's
     * itemListData.
     */
    inner class ParentPagerAdapter(
        val dataList: List<Home>,
        val parentModuleName: String,
        val parentModuleId: Int,
        val parentModuleViewHolder: ItemParentModuleViewHolder
    ) :
        PagerAdapter() {
        override fun getCount() = dataList.size

        // instantiateItem returns the page's root view as its key object, so plain identity
        // comparison is enough.
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        // Every page is inflated and fully populated before it is added to the container.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding: ItemParentModuleChildBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_parent_module_child, container, false)
            initParentModuleView(binding, position)
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        // Posts a layout pass to the container child at that index after a page is selected; does
        // nothing when the index is not below the child count.
        fun requestLayout(container: ViewGroup, position: Int) {
            if (container.childCount > 0 && position < container.childCount) {
                val view = container.getChildAt(position)
                view.run {
                    post {
                        requestLayout()
                    }
                }
            }
        }

        // Builds the page's row adapter, registers both row kinds, then fills it from the child's
        // parentModuleDataList.
        private fun initParentModuleView(binding: ItemParentModuleChildBinding, position: Int) {
            val horizontalListData:MutableList<Any> = mutableListOf()
            val horizontalAdapter = MultiTypeAdapter(horizontalListData)
            // Per-page analytics copy: floorName is this child's name, the parent module's name
            // and id are attached, and isSubScene marks the event as coming from inside a parent
            // module.
            val analyticsExposureClickEntity = AnalyticsExposureClickEntity(
                param.pageUrl, param.subFrom, tabName = param.tabName, collectionId = param.collectionId,
                floorName = dataList[position].name, sourceScene = param.sourceScene, parentModuleName = parentModuleName, parentModuleId = parentModuleId,
                isSubScene = true
            )
            // Banner rows are routed by the super* fields that dealWithItemData copied from the
            // child Home; for example superType 6 picks GameItemVideoDelegate, while superType 11
            // or 12 match no branch and fall to ListVerticalDelegate.
            horizontalAdapter.register(Banner::class.java).to(
                ListVerticalDelegate(context, analyticsExposureClickEntity),
                GameItemVideoDelegate(context, analyticsExposureClickEntity, playListener, parentModuleViewHolder, true),
                GameItemBigPicPureBannerDelegate(analyticsExposureClickEntity),
                GameItemBigPicTitleAboveBannerDelegate(context, analyticsExposureClickEntity),
                GameItemBigPicIconAboveBannerDelegate(context, analyticsExposureClickEntity),
                PicArticleDelegate(context, playListener, analyticsExposureClickEntity, parentModuleViewHolder, true),
                PostItemVideoDelegate(context, analyticsExposureClickEntity, playListener)
            ).withKotlinClassLinker { _, model ->
                when (model.superType) {
                    2 -> when (model.superRule) { //大图
                        //图标被游戏标题同时在大图之上（可选）
                        4 -> GameItemBigPicTitleAboveBannerDelegate::class
                        //图标在大图之上（可选）
                        2 -> GameItemBigPicIconAboveBannerDelegate::class
                        //纯大图（无图标和标题）
                        else -> GameItemBigPicPureBannerDelegate::class
                    }
                    //游戏视频
                    6 -> GameItemVideoDelegate::class
                    //图文混排
                    30 -> PicArticleDelegate::class
                    //帖子视频
                    33 -> PostItemVideoDelegate::class
                    else -> ListVerticalDelegate::class
                }
            }
            // Home rows, which handleDataForIsomorphic adds for model types 4, 9, 10, 28 and 31,
            // are routed by modelType; 9 and 10 fall through to ListHorizontalDelegate.
            horizontalAdapter.register(Home::class.java).to(
                ListHorizontalDelegate(context, analyticsExposureClickEntity),
                SmallPictureListDelegate(context, analyticsExposureClickEntity, true),
                CustomModularDelegate(context, analyticsExposureClickEntity),
                MultipleSmallPictureDelegate(context, analyticsExposureClickEntity)
            ).withKotlinClassLinker { _, model ->
                when (model.modelType) {
                    //小图
                    4 -> SmallPictureListDelegate::class
                    28 -> MultipleSmallPictureDelegate::class
                    //自定义模板-通用
                    31 -> CustomModularDelegate::class
                    else -> ListHorizontalDelegate::class
                }
            }
            binding.recycler.adapter = horizontalAdapter
            binding.recycler.layoutManager = LinearLayoutManager(context)
            // Existing decorations are removed first so only one spacing decoration is attached to
            // the list.
            RecyclerViewUtils.clearItemDecorations(binding.recycler)
            //设置间距
            binding.recycler.addItemDecoration(GameListSpaceItemDecoration())
            (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Rows are added after the adapter is attached; a null list leaves the page empty and
            // the notify below covers zero items.
            dataList[position].parentModuleDataList?.apply {
                horizontalListData.addAll(this)
            }
            horizontalAdapter.notifyItemRangeChanged(0, horizontalListData.size)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemParentModuleViewHolder {
        val binding = DataBindingUtil.inflate<ItemParentModuleBinding>(inflater, R.layout.item_parent_module, parent, false)
        return ItemParentModuleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemParentModuleViewHolder, item: Home) {
        holder.bind(item)
    }

    /**
     * Emptying the map defeats bind's early return and makes the next bind of any module start on
     * page 0.
     */
    fun clearCacheSelectItem() {
        currentItemMap.clear()
    }

    /**
     * Acts as the video container for the whole module and forwards play and release work to child
     * holders on the current page.
     */
    inner class ItemParentModuleViewHolder(val binding: ItemParentModuleBinding) : RecyclerView.ViewHolder(binding.root), BaseVideoViewHolder {
        /**
         * Child holder whose video is playing; held weakly so a recycled child view is not kept
         * alive by this holder.
         */
        private var mPlayerHolderRfs: WeakReference<BaseVideoViewHolder?> = WeakReference(null)
        /**
         * Page index of the playing video, or -1; set only by playVideo's callback.
         */
        private var mPlayingSelectIndex: Int = -1
        /**
         * Row position of the playing video within its page's list, or -1.
         */
        private var mPlayingPosition: Int = -1
        /**
         * One row list per page, in page order, rebuilt on every full bind; index [page][row]
         * matches the page adapters' data.
         */
        private val itemListData: ArrayList<ArrayList<Any>> =  ArrayList()
        /**
         * Kept so a reused holder detaches the listener of its previous bind instead of stacking
         * listeners.
         */
        private var mPageListener: ViewPager.OnPageChangeListener? = null

        fun bind(data: Home) {
            //表示当前item绑定的vp对象和bind上的vp对象是同一个
            if (binding.vpParentModule.height > 0 && data.id == binding.vpParentModule.id && currentItemMap.containsKey(data.id.toString())) {
                return
            }
            // pageConfig picks the white-based title colours and the matching tab layout;
            // otherwise the black-based title and green "more" colour are used.
            if (data.pageConfig) {
                binding.tvTitle.setTextColor(Color.parseColor("#CCFFFFFF"))
                binding.tvTitleMore.setTextColor(Color.parseColor("#80FFFFFF"))
            } else {
                binding.tvTitle.setTextColor(Color.parseColor("#CC000000"))
                binding.tvTitleMore .setTextColor(Color.parseColor("#00D062"))
            }
            // Keeps types 2, 6, 11, 12, 30, 31 and 33 as they are; 9 and 10 need more than six
            // sons, 4 more than two, 28 more than one, and any other type is dropped. A type-9
            // banner with 6 sons is dropped, one with 7 is kept.
            val list: ArrayList<Banner> = ArrayList()
            data.banners?.forEach {
                it.pageConfig = data.pageConfig
                when (it.modelType) {
                    2, 6, 11, 12, 30, 31, 33 ->{
                        list.add(it)
                    }
                    9, 10 -> {
                        it.sonBannerList?.apply {
                            if (size > HORIZONTAL_LIST_MINIMUM_COUNT) {
                                list.add(it)
                            }
                        }
                    }
                    4 ->{
                        it.sonBannerList?.apply {
                            if (size > 2) {
                                list.add(it)
                            }
                        }
                    }
                    28 -> {
                        it.sonBannerList?.apply {
                            if (size > 1) {
                                list.add(it)
                            }
                        }
                    }
                }
            }

            // Cleared so the rebuilt lists line up with the new pages, index for index.
            itemListData.clear()
            val viewPagerData = handleDataForParentModule(list)
            for (i in viewPagerData) {
                handleDataForIsomorphic(i)
            }

            val adapter = ParentPagerAdapter(viewPagerData,data.name, data.id, this)
            // The pager's view id is set to the module id so the early-return check above can
            // recognise a rebind of the same module.
            binding.vpParentModule.id = data.id
            binding.vpParentModule.adapter = adapter
            // A limit equal to the page count keeps every page instantiated, so switching tabs
            // does not rebuild page lists.
            binding.vpParentModule.offscreenPageLimit = list.size//到缓存多少个屏幕，操作作用
            binding.tabLayout.setupWithViewPager(binding.vpParentModule)
            //使用封装 设置TAB属性
            for (i in 0 until binding.tabLayout.tabCount) {
                if (data.pageConfig) {
                    binding.tabLayout.getTabAt(i)?.setCustomView(R.layout.item_parent_module_tab_home)
                } else {
                    binding.tabLayout.getTabAt(i)?.setCustomView(R.layout.item_parent_module_tab)
                }
                // The tab count equals list.size because the adapter has one page per kept banner,
                // so list[i] is in range here.
                binding.tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text = list[i].name
            }

            //监听页面变化
            val pageListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }
                // 当viewPager的当前item被滑动到指定的item上后，则调用此函数
                override fun onPageSelected(position: Int) {
                    // Positions beyond the kept banners are ignored.
                    if (list.size > position) {
                        // Releases any video on the page being left before the new page is
                        // recorded.
                        checkAndReleaseVideo()
                        BSAMAgentEventUtils.recordTabExposure(param.pageUrl, list[position].name)
                        currentItemMap[data.id.toString()] = position
                        adapter.requestLayout(binding.vpParentModule, position)
                    }
                }

            }
            // Detaches the listener from the previous bind of this holder before the new one is
            // attached.
            mPageListener?.let { binding.vpParentModule.removeOnPageChangeListener(it) }
            mPageListener = pageListener
            binding.vpParentModule.addOnPageChangeListener(pageListener)
            if (list.isNotEmpty()) {
                // Posted so the selection runs once the pager and its pages have been attached and
                // laid out.
                binding.vpParentModule.post {
                    //恢复之前选中的页，否则回到第一页
                    if (!currentItemMap.containsKey(data.id.toString()) || list.size <= currentItemMap[data.id.toString()]!!) {
                        binding.vpParentModule.currentItem = 0
                        // Called directly because setting currentItem to the page already shown
                        // does not fire onPageSelected, and the exposure and map update are still
                        // wanted.
                        pageListener.onPageSelected(0)
                    } else {
                        binding.vpParentModule.currentItem = currentItemMap[data.id.toString()]!!
                        pageListener.onPageSelected(currentItemMap[data.id.toString()]!!)
                    }
                }
            }
            binding.tvTitleMore.setOnClickListener {
                //更多
                OnClickAdapter.sharedInstance.onHomeMoreClick(it, data, param.pageUrl, param.collectionId)
                // After the shared click handler runs, the filtered banner list is stored in the
                // ParentFloorPageTabListData singleton.
                ParentFloorPageTabListData.instance.setTabList(list)
            }
            binding.tvTitle.visibility = if (data.isShowModelTitle) View.VISIBLE else View.GONE
            binding.tvTitleMore.visibility = if (data.isMore) View.VISIBLE else View.GONE
            binding.home = data
            binding.onClick = OnClickAdapter.sharedInstance
            // A clone lets this module carry its own pagePosition without changing the delegate's
            // shared param.
            val copyAnalyticsExposureClickEntity = param.clone() as AnalyticsExposureClickEntity
            copyAnalyticsExposureClickEntity.pagePosition = getPagePositionByModelType(data.modelType)
            binding.param = copyAnalyticsExposureClickEntity
            binding.executePendingBindings()
        }

        /**
         * Returns the row data at [page][row] of the playing video only when both indices are set
         * and in range and the weak reference still holds a holder; otherwise null.
         */
        fun getPlayingVideoData(): Any? {
            return if (mPlayingSelectIndex > -1 && mPlayingPosition > -1 && mPlayerHolderRfs.get() != null
                && itemListData.size > mPlayingSelectIndex && itemListData[mPlayingSelectIndex].size > mPlayingPosition
            ) {
                itemListData[mPlayingSelectIndex][mPlayingPosition]
            } else {
                null
            }
        }

        /**
         * Hidden means not on screen at all or at most 10 px tall in view.
         */
        override fun videoContainerHidden(): Boolean {
            val rect = Rect()
            return !binding.vpParentModule.getGlobalVisibleRect(rect) || rect.height() <= 10
        }

        /**
         * Visible needs at least 20 px in view, so heights of 11 to 19 px count as neither hidden
         * nor visible.
         */
        override fun videoContainerVisible(): Boolean {
            val rect = Rect()
            return binding.vpParentModule.getGlobalVisibleRect(rect) && rect.height() >= 20
        }

        override fun getPlayContainer(): ViewGroup {
            return binding.vpParentModule
        }

        /**
         * 判断页面容器是不是处于可见状态，如果处于不可见状态应立即执行相关视频暂停逻辑
         */
        private fun dealVideoWhenPause(): Boolean {
            // Resets the tracked page, row and holder only when the holder is alive and its play
            // container is VISIBLE, and reports whether that reset happened.
            val holder = mPlayerHolderRfs.get()
            return if (holder != null && holder.getPlayContainer().visibility == View.VISIBLE) {
                //释放holder对象的弱引用 确保切换页面的时候holder为空 不会触发请求播放视频 并释放视频
                mPlayingSelectIndex = -1
                mPlayingPosition = -1
                mPlayerHolderRfs = WeakReference(null)
                true
            } else {
                false
            }
        }

        /**
         * 页面切换执行
         */
        fun checkAndReleaseVideo() {
            // The playManager release runs only when the activity is an IVideoActivity and the
            // tracked state was reset; the log line is also written when the activity qualifies
            // but no visible tracked holder exists.
            if (context is IVideoActivity && dealVideoWhenPause()) {
                context.playManager.checkAndReleaseVideo()
            } else {
                Log.i(TAG, "release video failed, activity not implement required interface")
            }
        }

        /**
         * Called while the module scrolls: outside full screen, a playing video is released once
         * its holder is hidden or its row leaves the current page's visible range.
         */
        fun checkVideoSlide() {
            if (context is IVideoActivity) {
                val manager = context.playManager
                //如果是全屏状态 不受页面滚动影响 忽略控制
                if (!manager.isFullScreen()) {
                    val holder = mPlayerHolderRfs.get()
                    //当播放状态时，进行滑动逻辑判断
                    if (manager.isPlaying() && holder != null) {
                        //如果当前播放的holder已经不可见，则立即取消播放
                        if (holder.videoContainerHidden() || !videoHolderVisible(holder)) {
                            checkAndReleaseVideo()
                        }
                    }
                }
            }
        }

        private fun videoHolderVisible(holder: BaseVideoViewHolder): Boolean {
            // A holder that is not a RecyclerView.ViewHolder gets -1, which lies below any real
            // visible position.
            var holderPosition = if (holder is RecyclerView.ViewHolder) {
                holder.adapterPosition
            } else {
                INVALID_POSITION
            }
            //取出当前的tab相对应的item
            val currentCheckViewPagerIndex = binding.vpParentModule.currentItem
            // No pages yet means no visible rows to compare against.
            if (binding.vpParentModule.childCount == 0 || currentCheckViewPagerIndex > binding.vpParentModule.childCount) {
                return false
            }
            val monitorRecyclerView = binding.vpParentModule[currentCheckViewPagerIndex] as MonitorRecyclerView
            val layoutManager = monitorRecyclerView.layoutManager as LinearLayoutManager
            //获取当前第一个显示的位置
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            //获取当前最后一个显示的位置
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            return (firstVisibleItemPosition <= holderPosition && lastVisibleItemPosition >= holderPosition)
        }

        /**
         * 顶级容器内按顺序依次寻找播放控件
         */
        fun playParentModuleVideo(): Boolean {
            //取出当前的tab相对应的item
            val currentCheckViewPagerIndex = binding.vpParentModule.currentItem
            // With no pages attached there is nothing to play.
            if (binding.vpParentModule.childCount == 0 || currentCheckViewPagerIndex > binding.vpParentModule.childCount) {
                return false
            }
            // The current page's child is taken as the MonitorRecyclerView whose visible rows are
            // scanned.
            val monitorRecyclerView = binding.vpParentModule[currentCheckViewPagerIndex] as MonitorRecyclerView
            val layoutManager = monitorRecyclerView.layoutManager as LinearLayoutManager
            if (context is IVideoActivity) {
                //播放器已经在播放状态了，可能由其他地方拉起来的，此处不应该执行逻辑
                if (context.playManager.isPlaying()) {
                    Log.i(TAG, "player is playing")
                    return false
                }
                // Scans visible rows top to bottom and stops at the first one that accepts
                // autoplay.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                //获取当前最后一个显示的位置
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                //遍历RecyclerView所有的视区范围，找到正确的播放目标view
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val holder = monitorRecyclerView.findViewHolderForAdapterPosition(i)
                    if (holder != null) {
                        val position = holder.adapterPosition
                        //业务层的容器里应当只存在ArrayList<Any>实例
                        if (itemListData.size <= currentCheckViewPagerIndex || itemListData[currentCheckViewPagerIndex].size <= position) {
                            Log.i(TAG, "play video data error horizontal index:${currentCheckViewPagerIndex} vertical index:${position}")
                            break
                        }
                        // handleVideoAutoPlay receives the row data and holder, plus a play
                        // callback routed to playVideo and a record callback that stores the
                        // target holder and row; a true result ends the search. The record
                        // callback leaves mPlayingSelectIndex unchanged.
                        val data = itemListData[currentCheckViewPagerIndex][position]
                        //判断是不是当前可操作的holder
                        if (DelegateDataUtil.handleVideoAutoPlay(data, holder, position, { adapterHolder: BaseVideoViewHolder, index: Int, url: String, pkgName: String, autoPlay: Boolean ->
                                playVideo(adapterHolder, index, url, pkgName, autoPlay)
                            }) { adapterHolder: BaseVideoViewHolder, targetIndex: Int ->
                                //视频播放时，记录正确对象的弱引用holder
                                mPlayerHolderRfs = WeakReference(adapterHolder)
                                mPlayingPosition = targetIndex
                            }) {
                            //找到可以播放的目标，终止当前遍历状态
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Starts a non-autoplay video for a given row of the current page, for example after a
         * user tap; rows whose holder is missing or not a BaseVideoViewHolder are ignored.
         */
        fun playVideoWithPosition(childPosition: Int, url: String, pkg: String) {
            //取出当前的tab相对应的item
            val currentCheckViewPagerIndex = binding.vpParentModule.currentItem
            if (binding.vpParentModule.childCount == 0 || currentCheckViewPagerIndex > binding.vpParentModule.childCount) {
                return
            }
            val monitorRecyclerView = binding.vpParentModule[currentCheckViewPagerIndex] as MonitorRecyclerView
            val holder = monitorRecyclerView.findViewHolderForAdapterPosition(childPosition)
            if (holder is BaseVideoViewHolder) {
                playVideo(holder, childPosition, url, pkg, false)
            }
        }

        private fun playVideo(holder: BaseVideoViewHolder, position: Int, videoUrl: String, videoResourceId: String, autoPlay: Boolean) {
            // An autoplay request for the row and page already tracked as playing is dropped, so
            // scrolling does not restart it.
            if (autoPlay && position == mPlayingPosition && mPlayingSelectIndex == binding.vpParentModule.currentItem) {
                return
            }
            if (context is IVideoActivity) {
                // The callback records holder, row and current page as the playing target once
                // DelegateDataUtil has handled playback.
                DelegateDataUtil.playItemVideo(context, holder, position, videoUrl, param.pageUrl, videoResourceId) { adapterVideoHolder: BaseVideoViewHolder, index: Int ->
                    //由控制器控制close和打开视屏操作（主要是针对当前播放容器），记录容器对象
                    mPlayerHolderRfs = WeakReference(adapterVideoHolder)
                    mPlayingPosition = index
                    mPlayingSelectIndex = binding.vpParentModule.currentItem
                }
            } else {
                Log.i(TAG, "play video failed, activity not implement required interface")
            }
        }

        /**
         * 处理同构数据
         * @param data Home
         */
        private fun handleDataForIsomorphic(data: Home) {
            // With no banners, this page adds an empty entry to itemListData and gets an empty
            // parentModuleDataList.
            val banners: ArrayList<Banner> = data.banners ?: ArrayList()
            // Row list for this page; it is stored on the child Home and appended to itemListData
            // at the end.
            val dataList: ArrayList<Any> = ArrayList()
            banners.forEach{
                it.pageConfig = data.pageConfig
            }
            // For per-banner types (2, 6, 11, 12, 30, 33) each banner becomes its own row after
            // its parent fields are copied in.
            if (data.modelType == 2) {
                for (i in 0 until banners.size) {
                    dealWithItemData(data, i)
                    dataList.add(banners[i])
                }
            }
            //数据分离到 list
            if (data.modelType == 6) { //游戏视频
                for (i in 0 until banners.size) {
                    dealWithItemData(data, i)
                    dataList.add(banners[i])
                }
            }

            //数据分离到 list
            if ((data.modelType == 10 || data.modelType == 9)
                && banners.size >= HORIZONTAL_LIST_MINIMUM_COUNT
            ) {//以横向列表显示
                // For grouped types (9, 10, 4, 28, 31) the banners get parent fields but the child
                // Home itself is added as a single row.
                for (i in 0 until banners.size) {
                    dealWithItemData(data, i)
                }
                dataList.add(data)
            }

            if (data.modelType == 11) {
                for (i in 0 until banners.size) {
                    dealWithItemData(data, i)
                    dataList.add(banners[i])
                }
            }

            if (data.modelType == 12) {
                for (i in 0 until banners.size) {
                    dealWithItemData(data, i)
                    dataList.add(banners[i])
                }
            }

            if (data.modelType == 4 && banners.size >= 3) {
                for (i in 0 until banners.size) {
                    dealWithItemData(data, i)
                }
                dataList.add(data)
            }
            if (data.modelType == 28 && banners.size > 1) {
                for (i in 0 until banners.size) {
                    dealWithItemData(data, i)
                }
                dataList.add(data)
            }
            //图文混排
            if (data.modelType == 30) {
                for (i in 0 until banners.size) {
                    dealWithItemData(data, i)
                    dataList.add(banners[i])
                }
            }
            //自定义模板-通用
            if (data.modelType == 31) {
                for (i in 0 until banners.size) {
                    dealWithItemData(data, i)
                }
                dataList.add(data)
            }
            //帖子视频
            if (data.modelType == 33) {
                if (banners.isNotEmpty()) {
                    for (i in 0 until banners.size) {
                        dealWithItemData(data, i)
                        // Each post-video banner is given the page's full banner list as its
                        // videoDataList.
                        banners[i].videoDataList = data.banners
                        dataList.add(banners[i])
                    }
                }
            }

            // The Home copy is what initParentModuleView reads; the itemListData copy is what the
            // video lookups index by page and row.
            data.parentModuleDataList = dataList
            itemListData.add(dataList)
        }

        /**
         * 同构数据重新对象相应内容
         * @param data Home
         * @param index Int
         */
        private fun dealWithItemData(data: Home, index: Int) {
            // Copies the parent's id, name, type, rule and related fields into banner index so the
            // Banner linker and its delegates can read them; a null or empty banner list leaves
            // everything untouched.
            if (data.banners.isNullOrEmpty()) {
                return
            }
            data.banners?.get(index)?.superModelId = data.id
            data.banners?.get(index)?.superName = data.name
            data.banners?.get(index)?.superType = data.modelType
            data.banners?.get(index)?.superRule = data.bannerRule
            data.banners?.get(index)?.superResourceId = data.resourceId
            data.banners?.get(index)?.superFloorPageType = data.floorPageType
            data.banners?.get(index)?.superDataSource = data.dataSource
            data.banners?.get(index)?.superSence = data.sence
            data.banners?.get(index)?.superTitleType = data.titleType
        }
    }

    /**
     * Turns each kept banner into a child Home whose banners are the banner's sonBannerList; every
     * other field not taken from the banner gets a fixed default.
     */
    private fun handleDataForParentModule(bannerListData: List<Banner>): List<Home> {
        val homeListData = arrayListOf<Home>()
        for (item in bannerListData) {
            var itemId = 0
            try {
                // A non-numeric id cannot be converted and leaves itemId at 0; for example "abc"
                // yields a child with id 0.
                itemId = item.id.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // bannerRule is always 0 here, so dealWithItemData copies 0 into every son banner's
            // superRule.
            homeListData.add(Home(itemId, item.modelType, item.name,
                banners = item.sonBannerList, titleType = item.titleType,
                pageConfig = item.pageConfig,
                isFixed = item.isFixed,
                lineShowNum = item.lineShowNum,
                showType = item.showType,
                isMore = false, moreTitle = "", showCount = 0, resourceId = 0, resourceDesc = "",
                bannerRule = 0, floorPageType = 0, resourceImage = "", resourceImageJumpType = 0,
                resourceImageJumpId = 0, dataSource = 0, sence = 0, isShowModelTitle = false
            ))
        }
        return homeListData
    }

    companion object {
        const val TAG = "ParentModuleDelegate"
        /**
         * Son-count threshold for the horizontal list types 9 and 10, used by both the filter in
         * bind and handleDataForIsomorphic.
         */
        private const val HORIZONTAL_LIST_MINIMUM_COUNT = 6
        private const val INVALID_POSITION = -1
    }
}
