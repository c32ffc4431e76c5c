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
    val page_type: String? = null,
    val pageName: String? = null,
    val pageSrc: String? = null,
    val pageId: String? = null,
    val folId: String? = null,
    val pageUrl: String? = null,
    val extendParams: String? = null,
    val pageType: String? = null,
    val tbFrom: String? = null,
    val currentId: String? = null,
    val currentName: String? = null
)
