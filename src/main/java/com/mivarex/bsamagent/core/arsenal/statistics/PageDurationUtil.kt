/*
 * Measures how long a page is shown and reports the result as a page duration event. Callers pass
 * the page info to initBean, call setStartTime when timing begins, and call doPageDuration at the
 * end. setStartTime does nothing until a bean is set. If it never runs, the start stays 0 and the
 * reported time equals the current epoch milliseconds. Each step catches and logs its own
 * exceptions.
 */
package com.mivarex.bsamagent.core.arsenal.statistics

import android.annotation.SuppressLint
import android.util.Log

/**
 * 页面时长埋点统计辅助类
 */
class PageDurationUtil {

    /** TBAnalytics统计信息 */
    var analyticsBean: TBAnalyticsBean? = null

    /** TBAnalytics开始时间 */
    private var analyticsStartTime: Long = 0

    /**
     * 初始化
     */
    @SuppressLint("LongLogTag")
    fun initBean(bean: TBAnalyticsBean) {
        try {
            this.analyticsBean = bean
        } catch (e: Exception) {
            Log.e("PageDurationUtil", "initBean: ${e.message}")
        }
    }

    /**
     * 开始计时
     */
    @SuppressLint("LongLogTag")
    fun setStartTime() {
        try {
            if (null != analyticsBean) {
                analyticsStartTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            Log.e("PageDurationUtil", "setStartTime: ${e.message}")
        }
    }

    /**
     * 埋点上报
     */
    @SuppressLint("LongLogTag")
    fun doPageDuration() {
        try {
            // A missing id set falls back to -1, and any negative id skips the report.
            val event_id = ArsenalAnalytics.tbEventIds?.ANALYTICS_PAGE_DURATION ?: -1L
            if (event_id < 0) return
            analyticsBean?.let {
                val map = getAnalyticsMap()
                // Dwell time in milliseconds: a start of 1000 and a current time of 4500 give
                // 3500.
                map.put(KEY_PAGE_DWELL_TIME, System.currentTimeMillis() - analyticsStartTime)
                Log.d(
                    "BaseActivity",
                    "yang eventId ${event_id} -----onEvent:$map"
                )
                ArsenalAnalytics.onEvent(event_id, map)
            }
        } catch (e: Exception) {
            Log.e("PageDurationUtil", "doPageDuration: ${e.message}")
        }
    }

    /**
     * Sends only the five snake_case fields, and only the ones that are non-null; the camelCase
     * fields are not reported.
     */
    private fun getAnalyticsMap(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        analyticsBean?.apply {
            page_name?.let {
                map[KEY_PAGE_NAME] = page_name
            }
            req_id?.let {
                map[KEY_REQ_ID] = req_id
            }
            key_id?.let {
                map[KEY_KEY_ID] = key_id
            }
            web_url?.let {
                map[KEY_WEB_URL] = web_url
            }
            page_type?.let {
                map[KEY_PAGE_TYPE] = page_type
            }
        }
        return map
    }

}
