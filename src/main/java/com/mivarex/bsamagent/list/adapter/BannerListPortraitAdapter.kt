/*
 * Reports the full item count unchanged, so every banner shows, unlike the landscape adapter's
 * four-item cap.
 */
package com.mivarex.bsamagent.list.adapter

import android.content.Context
import com.drakeet.multitype.MultiTypeAdapter

class BannerListPortraitAdapter(
    val context: Context,
    var bannerItems: List<Any>
) :
    MultiTypeAdapter(bannerItems) {
    override fun getItemCount(): Int {

        return super.getItemCount()

    }
}
