/*
 * Turns a push deep link into a game center page. onCreate first reads the intent's URI scheme and
 * query parameters into this activity's fields and a page type. startToActivity then opens the
 * matching page through CommonStartActivity and closes the activity. The fields are the only state
 * the two steps share, so parsing must run before routing.
 */
package com.mivarex.flutter_toolbox.push

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.mivarex.bsamagent.core.arouter.CommonStartActivity

class PushTransformActivity: Activity() {

    val TYPE_CAMPAIGN_BULLETIN = 1 //活动公告
    val TYPE_LOTTERY = 2  //幸运大屏
    val TYPE_DETAIL = 3  //游戏详情
    val TYPE_FLOOR_PAGE = 4 //楼层二级页
    val TYPE_THEMATICLIST = 5
    var TYPE_MAIN = 0 //首页
        private set
    private val TAG = "PushTransformActivity"
    /**
     * -1 matches none of the page types, so a link with an unrecognised scheme opens nothing and
     * the activity only finishes.
     */
    private var type = -1
    var routeSource = "unknown"
    var subFrom = "unknown"
    var floorPageType = 0
    var rankId = 0
    var cid = 0
    var id = 0
    var tabLocation = ""
    var pkgName = ""
    var autoInstall = false
    var title = ""
    var url = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getType()
        startToActivity(type)
    }

    // Back presses are ignored while the push link is being routed
    override fun onBackPressed() {

    }

    /**
     * Each scheme fills only the fields its page needs. Parameters read with !! are required: a
     * missing one, or a non-numeric value passed to toInt, throws and onCreate fails. Optional
     * ones fall back to defaults, such as from becoming "toolbox".
     */
    private fun getType() {
        when (intent.scheme) {
            "tbbscc" -> {
                cid = intent.data!!.getQueryParameter("cid")!!.toInt()
                url = intent.data!!.getQueryParameter("url") ?: "unknown"
                routeSource = intent.data!!.getQueryParameter("from") ?: "toolbox"
                subFrom = intent.data!!.getQueryParameter("subFrom") ?: "push"
                // For this scheme the link itself names the page, e.g. type=2 routes to the
                // lottery page with its url and cid.
                type = intent.data!!.getQueryParameter("type")!!.toInt()

            }
            "tbbsgc" -> {
                routeSource = intent.data!!.getQueryParameter("from") ?: "toolbox"
                tabLocation = intent.data!!.getQueryParameter("tab") ?: ""
                // Only the exact lowercase string "true" turns auto install on; any other value,
                // or no parameter, gives false.
                autoInstall = "true" == intent.data!!.getQueryParameter("autoinstall")
                pkgName = intent.data!!.getQueryParameter("p")!!
                type = TYPE_DETAIL
            }
            "tbbsmc" -> {
                routeSource = intent.data!!.getQueryParameter("from") ?: "toolbox"
                subFrom = intent.data!!.getQueryParameter("subFrom") ?: "push"
                type = TYPE_MAIN

            }
            "tbbsfc" -> {
                routeSource = intent.data!!.getQueryParameter("from") ?: "toolbox"
                floorPageType = intent.data!!.getQueryParameter("floorPageType")!!.toInt()
                title = intent.data!!.getQueryParameter("title")!!
                rankId = intent.data!!.getQueryParameter("rankId")!!.toInt()
                type = TYPE_FLOOR_PAGE

            }
            "tbbstc" -> {
                routeSource = intent.data!!.getQueryParameter("from") ?: "toolbox"
                title = intent.data!!.getQueryParameter("title")!!
                rankId = intent.data!!.getQueryParameter("rankId")!!.toInt()
                type = TYPE_THEMATICLIST

            }
        }
        Log.i(TAG,"getType-->type = " + type +"----from:"+routeSource+" -- tab:" +tabLocation +"--id :"+id)
    }

    /**
     * Opens the page the type names through the game center's openers, then closes the activity.
     */
    private fun startToActivity(type:Int) {
        Log.i(TAG,"type = " + type)
        // The when has no else branch, so an unmatched type skips routing and falls through to
        // finish.
        when (type) {
            TYPE_CAMPAIGN_BULLETIN -> CommonStartActivity.startAnnouncementDetail(cid, subFrom)
            TYPE_LOTTERY -> CommonStartActivity.startLottery(url, cid, subFrom)
            TYPE_DETAIL -> CommonStartActivity.startGameDetail(pkgName, tabLocation, routeSource, autoInstall, "deep_link_auto_install_type")
            TYPE_FLOOR_PAGE -> CommonStartActivity.startFloorPage(floorPageType, title, rankId, routeSource)
            TYPE_THEMATICLIST -> CommonStartActivity.startThematic(rankId, routeSource)
            TYPE_MAIN -> CommonStartActivity.startMain(subFrom = subFrom)
        }
        // Finishing in every case, matched or not, keeps this routing activity from staying on the
        // back stack.
        finish()
    }
}
