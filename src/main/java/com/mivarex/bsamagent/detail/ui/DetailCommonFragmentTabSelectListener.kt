/*
 * Reports a tab switch on the detail screen. The shared map is rebuilt with source, tab type,
 * package and immersion flag and sent as an analytics event. The fragment's param gets the tab's
 * page path and sub-scenario, is recorded as a content exposure and is pushed into the binding.
 */
package com.mivarex.bsamagent.detail.ui

import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener

class DetailCommonFragmentTabSelectListener(private val map: MutableMap<String, Any>, private val fragment: DetailCommonFragment, private val detailData: GameDetailData) : OnTabSelectListener {
    override fun onTabReselect(position: Int) {

    }
    override fun onTabSelect(position: Int) {
        // Cleared first because the map is shared across selections, so no key from an earlier tab
        // remains.
        map.clear()
        map["from"] = AgentEnv.routeSource
        // Tabs must be MyPagerAdapter.Tab; label 3 gives type 4 and the comment path, and an
        // unknown label falls back to position + 2 with the app-info path.
        when ((fragment.tabs[position] as DetailCommonFragment.MyPagerAdapter.Tab).label) { //写分析要用的类型
            1->{map["type"] = 2;fragment.param?.pagePosition = "/game_detail_appinfo"
                fragment.param?.subScenarioType = "appinfo_tab"}
            2->{map["type"] = 3;fragment.param?.pagePosition = "/game_detail_benefit"
                fragment.param?.subScenarioType = ""}
            3->{map["type"] = 4;fragment.param?.pagePosition = "/game_detail_comment"
                fragment.param?.subScenarioType = "comment_tab"}
            4->{map["type"] = 5;fragment.param?.pagePosition = "/game_detail_forum"
                fragment.param?.subScenarioType = "forum_tab"}
            else->{map["type"] = position + 2;fragment.param?.pagePosition = "/game_detail_appinfo";fragment.param?.subScenarioType = ""}
        }
        map["package"] = fragment.pkgName ?: ""
        map["subfrom"] = fragment.subFrom
        map["page_url"] = "/game_detail"
        map["is_immersion_on"] = fragment.gameDetail?.isImmersionOn==true
        VerticalAnalytics.onEvent(
            1770010L,
            map
        )
        ArsenalEventUtils.recordContentExposure(fragment.param)
        fragment.binding.param = fragment.param
        // Applies the new param to the views now rather than on the next frame.
        fragment.binding.executePendingBindings()
    }
}
