package com.mivarex.bsamagent.core.data

import android.graphics.drawable.Drawable

import com.google.gson.annotations.SerializedName

/**
 * drawableResource has no key, stays mutable, and still counts in equals.
 */
data class PageThemeItem(
    @SerializedName("ID")
    val id: String,
    @SerializedName("BackgroundColor")
    val bgColor: String,
    @SerializedName("BackgroundImage")
    val bgImage: String,
    var drawableResource: Drawable? = null
)
