/*
 * Chooses the delegate class for a post card from how many media items the post has, giving one-,
 * two- or three-picture layouts and a pure-text layout for anything else.
 */
package com.mivarex.bsamagent.list

import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.detail.ui.delegate.PostItemOnePicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemPureTextDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemThreePicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemTwoPicDelegate
import com.drakeet.multitype.ItemViewDelegate

import kotlin.reflect.KClass

object PostItemDelegateResolver : (Int, PostWithUserWithGame) -> KClass<out ItemViewDelegate<PostWithUserWithGame, *>> {
    override fun invoke(
        position: Int,
        item: PostWithUserWithGame
    ): KClass<out ItemViewDelegate<PostWithUserWithGame, *>> {
        // Only counts 1 to 3 map to picture layouts; 0, negative values and counts above 3, such
        // as 4, all fall to the pure-text delegate.
        return when (item.mediaCount) {
            1 -> {
                PostItemOnePicDelegate::class
            }
            2 -> {
                PostItemTwoPicDelegate::class
            }
            3 -> {
                PostItemThreePicDelegate::class
            }
            else -> {
                PostItemPureTextDelegate::class
            }
        }
    }

}
