/*
 * Carries the result of one coupon list load to the UI: success and error flags, the exception,
 * paging state such as refresh and hasMore, and the loaded list or a single item.
 */
package com.mivarex.bsamagent.mine.coupon

import java.util.ArrayList

data class CouponListDataUiState<T>(
        val isSuccess: Boolean,
        var exception: Exception? = null,
        val isRefresh: Boolean = false,
        val isEmpty: Boolean = false,
        val hasMore: Boolean = false,
        val isNetError: Boolean = false,
        val isTokenExpired: Boolean = false,
        val moreData: T? = null,
        val listData: ArrayList<T> = ArrayList(),
        val simpleData: T? = null
        )
