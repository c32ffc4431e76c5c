/*
 * Wraps a fetched activity with a mutable unread flag that defaults to true.
 */
package com.mivarex.bsaccount.data

data class RecentActivityInfo(val fetched : FetchActivityResp, var unread : Boolean = true )
