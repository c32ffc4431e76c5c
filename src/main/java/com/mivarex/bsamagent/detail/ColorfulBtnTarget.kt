/*
 * Turns a bitmap loaded by Glide into the button's background colour, and puts the fixed default
 * colour back when the load is cleared. Glide calls onResourceReady for a finished load and
 * onLoadCleared when the target is released.
 */
package com.mivarex.bsamagent.detail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.util.PaletteHelper
import com.mivarex.bsamagent.core.view.CommonProgressButton
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Colours the button from the palette of the loaded icon, falling back to the default colour when cleared.
 */
class ColorfulBtnTarget internal constructor(private val ctx:Context,private val iconUrl:String,private val button: CommonProgressButton,private val type:Int,private val appStatus: APPStatus):CustomTarget<Bitmap>() {

    /**
     * Resets the button to the bg_common_btn_3 colour, passing a null theme to Resources.getColor,
     * so an icon colour from an earlier load does not stay on a recycled button.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        button.setBackgroundColor(ctx.resources.getColor(R.color.bg_common_btn_3,null))
    }

    /**
     * Hands the colour choice to PaletteHelper together with type; the transition argument is
     * ignored.
     */
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        PaletteHelper.setPaletteColor(bitmap,button,type)
    }
}
