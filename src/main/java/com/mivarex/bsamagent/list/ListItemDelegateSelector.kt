/*
 * Maps each home module to the delegate class that draws it, using only the module's modelType.
 * The position argument is ignored, so a given module type always gets the same delegate wherever
 * it sits in the list.
 */
package com.mivarex.bsamagent.list

import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.detail.ui.delegate.PostItemBannerPostDelegate
import com.mivarex.bsamagent.list.delegate.BigPictureBannerDelegate
import com.mivarex.bsamagent.list.delegate.CustomModularDelegate
import com.mivarex.bsamagent.list.delegate.HotCirclrDelegate
import com.mivarex.bsamagent.list.delegate.ListDoubleTitleCenterDelegate
import com.mivarex.bsamagent.list.delegate.ListDoubleTitleLeftDelegate
import com.mivarex.bsamagent.list.delegate.ListHorizontalDelegate
import com.mivarex.bsamagent.list.delegate.ListWithBigPicBgDelegate
import com.mivarex.bsamagent.list.delegate.MiddlePictureBannerDelegate
import com.mivarex.bsamagent.list.delegate.MultipleSmallPictureDelegate
import com.mivarex.bsamagent.list.delegate.ParentModuleDelegate
import com.mivarex.bsamagent.list.delegate.SmallPictureBannerDelegate
import com.mivarex.bsamagent.list.delegate.SmallPictureListDelegate
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

// Picks the delegate that renders a home module, keyed by its model type
object ListItemDelegateSelector : (Int, Home) -> KClass<out ItemViewDelegate<Home, *>> {
    override fun invoke(position: Int, item: Home): KClass<out ItemViewDelegate<Home, *>> {
        // Unlisted types fall through to the double-title centre delegate, so type 14 and, say,
        // type 2 render alike; a new model type needs its own branch here to get a distinct
        // layout.
        return when (item.modelType) {
            1 -> BigPictureBannerDelegate::class
            4 -> SmallPictureListDelegate::class
            // Types 9 and 10 share one horizontal-list delegate.
            9, 10 -> ListHorizontalDelegate::class
            19 -> ListWithBigPicBgDelegate::class
            21 -> MiddlePictureBannerDelegate::class
            13 -> ListDoubleTitleLeftDelegate::class
            14 -> ListDoubleTitleCenterDelegate::class
            24 -> SmallPictureBannerDelegate::class
            // Type 25 reuses a delegate from the detail package rather than one of the list
            // delegates.
            25 -> PostItemBannerPostDelegate::class
            27 -> HotCirclrDelegate::class
            28 -> MultipleSmallPictureDelegate::class
            31 -> CustomModularDelegate::class
            32 -> ParentModuleDelegate::class
            else -> ListDoubleTitleCenterDelegate::class
        }
    }
}
