/*
 * Fits a bitmap to the dial size, scaling only when its size differs. Foreground images also get
 * rounded corners with a radius of 17% of the width, so a width of 240 gives 40.8, truncated to
 * 40.
 */
package com.obdevex.aizo.help

import android.graphics.Bitmap
import com.obdevex.aizo.ext.radius
import com.obdevex.aizo.ext.zoomTo

fun Bitmap.prepareWatchBitmap(width:Int,height:Int,isBg:Boolean):Bitmap{
    val btm0=this
    val btm=if (btm0.width==width&&btm0.height==height){
        btm0
    }else{
        btm0.zoomTo(width,height)
    }
    return if (isBg){
        btm
    }else{
        btm.radius(width.times(17/100.0).toInt())
    }
}
