/*
 * Fills the recommended-games screen from a loaded home list. onChanged runs on the main
 * dispatcher and acts only once the root layout reports that inflation has finished. On success it
 * reads the list by index: entry 0 is the banner carousel (model type 1), entry 1 is the grid,
 * entry 2 is the new-game list and entry 3 is the subscribe list (each model type 9). It shows or
 * hides tabs 0 to 2 to match. It writes into lists and adapters owned by the layout, then selects
 * a tab and switches the loading layout to content, empty or network error.
 */
package com.mivarex.bsamagent.space

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TabWidget
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.MonitorRecyclerView
import com.mivarex.bsamagent.core.view.banner.BannerView
import com.mivarex.bsamagent.databinding.GameSpaceTopGameBannerItemBinding
import com.mivarex.bsamagent.detail.model.BannerModel
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils
import ezy.ui.layout.LoadingLayout
import kotlinx.coroutines.Dispatchers

internal class SharkRecommendedGamesObserver(private val layout: GameSpaceRootLayout, private val context: Context) :
    Observer<ListDataUiState<Home>> {
    override fun onChanged(state: ListDataUiState<Home>) {
        launchSilent(Dispatchers.Main) {
            // A state that arrives before inflation has finished is ignored by this call, not held
            // for later.
            if (layout.isFinishInflated) {
                if (state.isSuccess) {
                    // Set on any successful state, even when no section matches and the empty view
                    // is shown.
                    layout.sharkGameDataLoaded = true
                    val listData = state.listData
                    Log.i("GameSpaceWindowHelper", "listData size is ${listData.size}")
                    // Becomes true when the banner, new-game or subscribe section matches. The
                    // grid alone does not count, and it is only checked after the banner matches.
                    var isDataLoaded = false
                    //轮播图
                    if (listData.size > 0 && listData[0].modelType == 1) {
                        // Entry 0 is treated as the carousel only when its model type is 1.
                        // Otherwise tab 0 is hidden and entry 1 is skipped, whatever its type.
                        isDataLoaded = true
                        // Null banners become an empty list, so the carousel gets no pages instead
                        // of failing.
                        val banners: List<Banner> = listData[0].banners ?: emptyList()
                        val banner: BannerView<Any?> = layout.findViewById(R.id.banner)
                        banner.apply {
                            setViewFactory(object : BannerView.ViewFactory<Any?> {
                                override fun create(
                                    p: Any?,
                                    position: Int,
                                    container: ViewGroup
                                ): View {
                                    val viewDataBinding = DataBindingUtil.inflate<GameSpaceTopGameBannerItemBinding>(
                                        LayoutInflater.from(this@SharkRecommendedGamesObserver.context),
                                        R.layout.game_space_top_game_banner_item,
                                        container,
                                        false
                                    )
                                    // The position indexes the captured banners list, not the p
                                    // argument, so the factory and setDataList must be given the
                                    // same list.
                                    val item = banners[position]
                                    val p = BannerModel(item)
                                    viewDataBinding.bannerItem = p
                                    // Each page gets its own clone of layout.param, and its
                                    // pagePosition is set from the banner's super type.
                                    // layout.param itself is left unchanged.
                                    val analyticsExposureClickEntity = layout.param.clone() as AnalyticsExposureClickEntity
                                    analyticsExposureClickEntity.pagePosition = getPagePositionByModelType(item.superType)
                                    viewDataBinding.param = analyticsExposureClickEntity
                                    viewDataBinding.onClick = layout.onClickAdapter
                                    viewDataBinding.token = GameSpaceWindowHelper.gameSpaceWindowToken
                                    // Applies the bound values now, before the view goes back to
                                    // the carousel, instead of on the next frame.
                                    viewDataBinding.executePendingBindings()
                                    return viewDataBinding.root
                                }
                            })
                            // 添加监听对象
                            setOnPageChangeListener(BannerPageChangeListener(banners))
                            // The page listener set just above reads this same banners list, so
                            // its analytics positions line up with the carousel pages.
                            setDataList(banners)
                            // 开始轮播
                            start()
                        }
                        // getOrNull keeps this log from throwing when the list has only one entry.
                        Log.i(
                            "GameSpaceWindowHelper", "bannersSize = ${listData.getOrNull(1)?.banners?.size}"
                        )
                        //九宫格
                        if (listData.size > 1 && listData[1].modelType == 9) {
                            // Entry 1 fills the grid and titles tab 0 only when its type is 9, so
                            // tab 0 stands for the grid, not the carousel.
                            layout.renderGridLayout(listData[1].banners ?: emptyList())
                            val tabs: TabWidget = layout.findViewById(android.R.id.tabs)
                            // tabs[i] is the ViewGroup get extension, meaning the i-th child of
                            // the tab widget. Tabs 0 to 2 therefore follow the children's layout
                            // order.
                            val textView = tabs[0].findViewById<TextView>(R.id.tv_tab_item)
                            textView.text = listData[1].name
                            tabs[0].visibility = View.VISIBLE
                        } else {
                            val tabs: TabWidget = layout.findViewById(android.R.id.tabs)
                            tabs[0].visibility = View.GONE
                        }
                    } else {
                        // Without a carousel at entry 0, tab 0 is hidden as well.
                        val tabs: TabWidget = layout.findViewById(android.R.id.tabs)
                        tabs[0].visibility = View.GONE
                    }
                    //新游列表
                    if (listData.size > 2 && listData[2].modelType == 9) {
                        // This check does not depend on the carousel check. It needs at least
                        // three entries, with entry 2 of type 9.
                        isDataLoaded = true
                        // The list is cleared and refilled in place, then the whole adapter is
                        // refreshed. The video layout gets the same banners, so the row positions
                        // passed to onPlay match its videos.
                        layout.newGameListData.clear()
                        layout.newGameListData.addAll(listData[2].banners ?: emptyList())
                        layout.newGameListAdapter.notifyDataSetChanged()
                        layout.videoPlayLayout?.apply {
                            setVideosData(listData[2].banners ?: emptyList())
                        }
                        val tabs: TabWidget = layout.findViewById(android.R.id.tabs)
                        val textView = tabs[1].findViewById<TextView>(R.id.tv_tab_item)
                        textView.text = listData[2].name
                        tabs[1].visibility = View.VISIBLE
                        // A matching section with no banners still shows its tab, but the empty
                        // layout replaces the recycler.
                        if (layout.newGameListData.isEmpty()) {
                            layout.findViewById<MonitorRecyclerView>(R.id.new_game_recycler).visibility =
                                View.GONE
                            layout.findViewById<ConstraintLayout>(R.id.new_empty_layout).visibility =
                                View.VISIBLE
                        } else {
                            layout.findViewById<MonitorRecyclerView>(R.id.new_game_recycler).visibility =
                                View.VISIBLE
                            layout.findViewById<ConstraintLayout>(R.id.new_empty_layout).visibility =
                                View.GONE
                        }
                    } else {
                        val tabs: TabWidget = layout.findViewById(android.R.id.tabs)
                        tabs[1].visibility = View.GONE
                    }

                    //预约游戏
                    if (listData.size > 3 && listData[3].modelType == 9) {
                        // Same pattern as the new-game section, for entry 3 and tab 2.
                        isDataLoaded = true
                        layout.subscribeGameListData.clear()
                        layout.subscribeGameListData.addAll(listData[3].banners ?: emptyList())
                        layout.subscribeGameListAdapter.notifyDataSetChanged()
                        val tabs: TabWidget = layout.findViewById(android.R.id.tabs)
                        val textView = tabs[2].findViewById<TextView>(R.id.tv_tab_item)
                        textView.text = listData[3].name
                        tabs[2].visibility = View.VISIBLE

                        if (layout.subscribeGameListData.isEmpty()) {
                            layout.findViewById<MonitorRecyclerView>(R.id.subscribe_game_recycler).visibility =
                                View.GONE
                            layout.findViewById<ConstraintLayout>(R.id.subscribe_empty_layout).visibility =
                                View.VISIBLE
                        } else {
                            layout.findViewById<MonitorRecyclerView>(R.id.subscribe_game_recycler).visibility =
                                View.VISIBLE
                            layout.findViewById<ConstraintLayout>(R.id.subscribe_empty_layout).visibility =
                                View.GONE
                        }
                    } else {
                        val tabs: TabWidget = layout.findViewById(android.R.id.tabs)
                        tabs[2].visibility = View.GONE
                    }
                    // For example, types [2, 9, 9] fail the carousel check, but entry 2 still sets
                    // isDataLoaded, so content is shown. Types [1] alone also show content, with
                    // all three tabs hidden.
                    if (isDataLoaded) {
                        layout.setSelectTab(listData)
                        layout.findViewById<LoadingLayout>(R.id.shark_loading).showContent()
                    } else {
                        // Reached only when none of entries 0, 2 and 3 matched, for example when
                        // the list is empty.
                        layout.findViewById<LoadingLayout>(R.id.shark_loading).showEmpty()
                    }
                } else {
                    // A failed state leaves earlier lists, tabs and sharkGameDataLoaded as they
                    // were, and shows the network error view with a short toast.
                    layout.findViewById<LoadingLayout>(R.id.shark_loading).showNetError()
                    ToastUtils.showShort(R.string.network_error_tips)
                }
            }
        }
    }
}
