/*
 * Handles tab selection on the game detail screen. It reads the chosen tab's label, fills the
 * shared event map and the fragment's param with that tab's type, page position and scenario
 * values, then sends an analytics event and records content exposure. Finally it pushes the
 * updated param into the view binding. Reselecting a tab does nothing.
 */
package com.mivarex.bsamagent.detail.ui

import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener

class RenderUiTabSelectListener(
    private val map: MutableMap<String, Any>,
    private val fragment: DetailWithH5Fragment,
    private val gameDetailData: GameDetailData
) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        // The map is reused across selections, so clearing it first stops keys from an earlier tab
        // carrying over.
        map.clear()
        map["from"] = AgentEnv.routeSource
        // Tab labels: 1 app info, 2 benefit, 3 comment, 4 forum, 5 H5 app info
        when ((fragment.tabs[position] as DetailWithH5Fragment.MyPagerAdapter.Tab).label) {
            1 -> {
                map["type"] = 2
                // If fragment.param is null, every param assignment is skipped, but the event is
                // still sent.
                fragment.param?.pagePosition = "/game_detail_appinfo"
                fragment.param?.scenarioType = "game_detail"
                fragment.param?.subScenarioType = "appinfo_tab"
            }
            2 -> {
                map["type"] = 3
                fragment.param?.pagePosition = "/game_detail_benefit"
                fragment.param?.scenarioType = ""
                fragment.param?.subScenarioType = ""
            }
            3 -> {
                map["type"] = 4
                fragment.param?.pagePosition = "/game_detail_comment"
                fragment.param?.scenarioType = "game_detail"
                fragment.param?.subScenarioType = "comment_tab"
            }
            4 -> {
                map["type"] = 5
                fragment.param?.pagePosition = "/game_detail_forum"
                fragment.param?.scenarioType = "game_detail"
                fragment.param?.subScenarioType = "forum_tab"
            }
            5 -> {
                map["type"] = 6
                fragment.param?.pagePosition = "/game_detail_h5_appinfo"
                fragment.param?.scenarioType = "game_detail_hybrid"
                fragment.param?.subScenarioType = ""
            }
            else -> {
                // The type comes from the position, so position 3 gives type 5, the same type as
                // label 4.
                map["type"] = position + 2
                fragment.param?.pagePosition = "/game_detail_appinfo"
                fragment.param?.scenarioType = ""
                fragment.param?.subScenarioType = ""
            }
        }

        map["package"] = fragment.pkgName ?: ""
        map["subfrom"] = fragment.subFrom
        map["page_url"] = "/game_detail_with_h5"
        map["is_immersion_on"] =
            fragment.gameDetail?.isImmersionOn ?: false
        VerticalAnalytics.onEvent(1770010L, map)
        ArsenalEventUtils.recordContentExposure(fragment.param)
        // executePendingBindings applies the new param at once instead of on the next frame.
        fragment.binding.param = fragment.param
        fragment.binding.executePendingBindings()
    }

    /**
     * Reselecting sends no event and leaves the param as it is.
     */
    override fun onTabReselect(position: Int) {
        
    }
}
