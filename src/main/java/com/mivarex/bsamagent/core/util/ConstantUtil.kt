/*
 * Holds the shared key strings for the startup flags listed below, plus the numeric video type
 * value.
 */
package com.mivarex.bsamagent.core.util

class ConstantUtil {
    companion object {
        // 是否需要看声明
        val IS_NEED_STATEMENT = "isNeedStatement"
        // 是否需要看引导页
        val IS_NEED_GUIDE = "isNeedGuide"
        // 是否需要看无数据引导页
        val IS_NEED_GUIDE_NO_DATA = "isNeedGuideNoData"
        // 是否需要显示开屏广告
        val SHOW_SCREEN_AD = "showScreenAd"
        // 是否是第一次启动
        val IS_FIRST_START = "isFirstStart"
        // 是否显示过udesk
        val IS_DISPLAYED_UDESK = "isDisplayedUdesk"

        /**视频类型*/

        val VIDEO_TYPE=3
    }

}
