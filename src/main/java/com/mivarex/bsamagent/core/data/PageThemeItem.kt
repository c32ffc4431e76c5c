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
    // Set from the loaded image, never from JSON: transient keeps Gson from reflecting on Drawable.
    @Transient var drawableResource: Drawable? = null
)
