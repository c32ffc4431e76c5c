/*
 * Caps visible rows at two via minOf: five topics show two, one shows one, and an empty list shows
 * none.
 */
package com.mivarex.bsamagent.list.adapter

import android.content.Context
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 专题只显示前两个数据
 */
class SubjectListAdapter(val context: Context, var bannerItems: List<Any>) : MultiTypeAdapter(bannerItems) {


    override fun getItemCount(): Int {

        return minOf(2, super.getItemCount());
    }
}
