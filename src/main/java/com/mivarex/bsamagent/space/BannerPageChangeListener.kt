/*
 * Sends an analytics event each time the banner carousel settles on a page. onPageSelected looks
 * up the banner at that position in the list given at construction. It reports the banner's type,
 * name, jump type, feed id and app package under fixed page and tab names. The scroll callbacks do
 * nothing.
 */
package com.mivarex.bsamagent.space

import androidx.viewpager.widget.ViewPager
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_GAME_SPACE_LIST

internal class BannerPageChangeListener(private val bannerItems: List<Banner>) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        if (!bannerItems.isNullOrEmpty()) {
            val banner = bannerItems[position]
            val params = mutableMapOf<String, Any?>()
            params["page_url"] = "/game_space_recommended_games"
            params["tab_name"] = "tab_top_game"
            params["model_type"] = banner.superType
            params["model_name"] = banner.superName
            params["content_type"] = banner.jumpType
            params["content_id"] = banner.feedId.toString()
            params["action"] = 1
            // A banner without app info reports an empty package string instead of null.
            params["package"] = banner.appInfo?.pkgname ?: ""
            VerticalAnalytics.onEvent(EVENT_GAME_SPACE_LIST, params)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
