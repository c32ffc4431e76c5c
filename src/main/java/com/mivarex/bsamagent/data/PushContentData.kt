/*
 * Pairs two nullable text values, either of which may be null.
 */
package com.mivarex.bsamagent.data

data class PushContentData(
    val abstract: String?,
    val contentTitle: String?,
)
