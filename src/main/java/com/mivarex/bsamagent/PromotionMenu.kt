/*
 * Parcelable menu entry holding an id, a name and a promotion flag.
 */
package com.mivarex.bsamagent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionMenu(var id:Int,var name:String,var isPromotion:Boolean):Parcelable
