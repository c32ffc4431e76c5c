/*
 * Maps each Banner to the MultiType delegate class that renders it, choosing from the banner's
 * superType and, for superType 2, also from its superRule. The position argument is never read, so
 * the same banner always gets the same delegate wherever it sits in the list. Any superType
 * without its own branch falls back to ListVerticalDelegate.
 */
package com.mivarex.bsamagent.list

import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.list.delegate.GameItemBigPicIconAboveBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemBigPicPureBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemBigPicTitleAboveBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemForumPostDelegate
import com.mivarex.bsamagent.list.delegate.GameItemLargePicIconAboveBannerDelegate
import com.mivarex.bsamagent.list.delegate.GameItemMiddlePicDelegate
import com.mivarex.bsamagent.list.delegate.GameItemTodayRemdDelegate
import com.mivarex.bsamagent.list.delegate.GameItemVideoDelegate
import com.mivarex.bsamagent.list.delegate.ListVerticalDelegate
import com.mivarex.bsamagent.list.delegate.PicArticleDelegate
import com.mivarex.bsamagent.list.delegate.PostItemVideoDelegate
import com.drakeet.multitype.ItemViewDelegate

import kotlin.reflect.KClass

object BannerItemDelegateResolver : (Int, Banner) -> KClass<out ItemViewDelegate<Banner, *>> {
    override fun invoke(position: Int, item: Banner): KClass<out ItemViewDelegate<Banner, *>> {
        // superType is the first key; the cases below are checked in order and the first match
        // wins.
        val type = item.superType
        return when (type) {
            2 -> {

                // For superType 2 the layout variant comes from superRule: 1 gives the pure
                // banner, 2 the icon-above form and 4 the title-above form.
                val scene = item.superRule

                when(scene){
                    1->{
                        GameItemBigPicPureBannerDelegate :: class
                    }
                    2->{
                        GameItemBigPicIconAboveBannerDelegate :: class
                    }
                    4->{
                        GameItemBigPicTitleAboveBannerDelegate :: class
                    }
                    else->{
                        // Any other superRule, such as 3 or 0, also gets the pure banner layout,
                        // so superType 2 always resolves to one of the three big-picture
                        // delegates.
                        GameItemBigPicPureBannerDelegate :: class
                    }
                }

            }
            //短视频
            6 -> {
                GameItemVideoDelegate::class
            }
            //中图文卡片
            7 -> {
                GameItemMiddlePicDelegate::class
            }
            // Types 11 and 12 share the same vertical list delegate as the fallback branch, so
            // removing these cases would not change the result.
            11 -> {
                ListVerticalDelegate::class
            }
            12 -> {
                ListVerticalDelegate::class
            }
            20 -> {
                GameItemLargePicIconAboveBannerDelegate::class
            }

            22->{
                GameItemTodayRemdDelegate::class
            }

            23->{
                GameItemForumPostDelegate::class
            }

            30->{
                PicArticleDelegate::class
            }

            33->{
                PostItemVideoDelegate::class
            }

            else -> {
                // Unknown superType values land here, so every banner gets some delegate and none
                // is left without a renderer.
                ListVerticalDelegate::class
            }
        }
    }

}
