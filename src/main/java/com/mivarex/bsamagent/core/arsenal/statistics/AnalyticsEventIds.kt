package com.mivarex.bsamagent.core.arsenal.statistics

/**
 * 数据埋点字段ID封装类
 */
data class AnalyticsEventIds(
    //Agent页面曝光
    val ANALYTICS_AGENT_PAGE_EXPOSURE: Long = -1,
    //Agent模块曝光
    val ANALYTICS_AGENT_MODEL_EXPOSURE: Long = -1,
    //agent内容点击事件
    val ANALYTICS_CONTENT_CLICK: Long = -1,
    //App启动
    val ANALYTICS_APP_LAUNCH: Long = -1,
    //页面停留时长
    val ANALYTICS_PAGE_DURATION: Long = -1,
    //Push接收
    val ANALYTICS_PUSH_RECEIVED: Long = -1,
    //弹窗下载
    val ANALYTICS_DOWNLOAD: Long = -1,
    //弹窗安装
    val ANALYTICS_INSTALL: Long = -1
)
