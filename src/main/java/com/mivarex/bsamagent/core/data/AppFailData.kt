/*
 * Tracks one package failure with its error code and retry state, and createTime defaults to -1.
 */
package com.mivarex.bsamagent.core.data

class AppFailData(
    val pkgName: String,
    val createTime: Long = -1,
    val versionCode: String?,
    val errorCode: Int,
    var retryCount: Int,
    var lastFailReportTime: Long)
