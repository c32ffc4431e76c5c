package com.mivarex.bsamagent.core.arsenal.statistics

/**
 * 页面埋点统计信息
 * @param page_name 页面名
 * @param req_id 接口请求id
 * @param web_url Web链接
 * @param key_id 内容id
 * @param page_type 页面类型
 */
data class TBAnalyticsBean(
    val page_name: String? = null,
    val req_id: String? = null,
    val web_url: String? = null,
    val key_id: String? = null,
    val page_type: String? = null
)
