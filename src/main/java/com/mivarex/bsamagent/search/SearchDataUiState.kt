/*
 * Holds one search result state: outcome flags, an optional error, an optional extra item and the
 * result list, which is empty by default.
 */
package com.mivarex.bsamagent.search

data class SearchDataUiState<T>(
    val isSuccess: Boolean,
    val exception: Exception? = null,
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val isSearch: Boolean = false,
    val hasMore: Boolean = false,
    val isNetError: Boolean = false,
    val moreData: T? = null,
    val listData: ArrayList<T> = arrayListOf()
)
