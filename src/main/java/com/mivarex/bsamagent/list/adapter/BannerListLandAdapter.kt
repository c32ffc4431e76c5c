/*
 * Caps the banner count at four: ten backing items show four, three show three, and none show
 * none.
 */
package com.mivarex.bsamagent.list.adapter

import android.content.Context
import com.drakeet.multitype.MultiTypeAdapter

class BannerListLandAdapter(val context: Context, var bannerItems: List<Any>) :
    MultiTypeAdapter(bannerItems) {
    override fun getItemCount(): Int {

        return minOf(4, super.getItemCount())

    }
}
