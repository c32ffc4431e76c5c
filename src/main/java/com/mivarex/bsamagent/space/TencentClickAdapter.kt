/*
 * Opens the Tencent app store detail page for a package through an sppage deep link, after first
 * recording the click in analytics. The click is reported even when no activity handles the link.
 */
package com.mivarex.bsamagent.space

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_GAME_SPACE_LIST

/**
 * 用户点击某个具体的腾讯游戏列表时出发的跳转具体游戏详情
 */
class TencentClickAdapter {
    companion object{
        private const val TAG = "TencentClickAdapter"
    }

    /**
     * 跳转腾讯应用商店游戏详情页面
     * @param   pkg         包名
     * @param   clickType   点击类型
     */
    fun onToTencentAppStoreDetail(pkg:String, clickType:Int){
        Log.i(TAG, "onToTencentAppStoreDetail: pkg = $pkg clickType = $clickType")

        // 上报数据
        addClickPoint(pkg, clickType)

        val uri = Uri.Builder()
            .scheme("sppage")
            .authority("appdetail")
            .appendQueryParameter("pkgName", pkg)
            .appendQueryParameter("dl", "true")
            .appendQueryParameter("calling_source", "50")

        val intent = Intent(Intent.ACTION_VIEW, uri.build())
        // NEW_TASK is required when startActivity is called from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            CoreCenter.getContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "onToTencentAppStoreDetail: no activity to handle intent", e)
        }
    }

    /**
     * Sends one EVENT_GAME_SPACE_LIST event with page_url, app_store_type, package, action and
     * type; only package and type change from call to call.
     */
    private fun addClickPoint(pkg: String, type:Int) {
        val maps = mutableMapOf<String, Any>()
        val pageUrl = "/game_space_recommended_games"
        val appStoreType = "tencent_app_store"
        val action = 2
        maps["page_url"] = pageUrl
        maps["app_store_type"] = appStoreType
        maps["package"] = pkg
        maps["action"] = action
        maps["type"] = type
        VerticalAnalytics.onEvent(EVENT_GAME_SPACE_LIST, maps)
    }
}
