/*
 * Wraps a single non-null url string.
 */
package com.mivarex.bsamagent.data

data class WelfareNoticeData(
    val url:String
)
