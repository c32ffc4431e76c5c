/*
 * Chooses the list item delegate class for a post from its media count, as a function from
 * position and item to a delegate type.
 */
package com.mivarex.bsamagent.detail.ui

import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.detail.ui.delegate.PostItemOnePicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemPureTextDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemThreePicDelegate
import com.mivarex.bsamagent.detail.ui.delegate.PostItemTwoPicDelegate
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

object MediaDelegateSelector :
    (Int, PostWithUserWithGame) -> KClass<out ItemViewDelegate<PostWithUserWithGame, *>> {
    override fun invoke(
        index: Int,
        item: PostWithUserWithGame
    ): KClass<out ItemViewDelegate<PostWithUserWithGame, *>> = when (item.mediaCount) {
        1 -> PostItemOnePicDelegate::class
        2 -> PostItemTwoPicDelegate::class
        3 -> PostItemThreePicDelegate::class
        else -> PostItemPureTextDelegate::class
    }
}
