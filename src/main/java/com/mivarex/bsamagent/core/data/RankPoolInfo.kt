/*
 * Carries a title, description and two image URLs, one vertical, read by Gson from capitalized
 * keys.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class RankPoolInfo(
    @SerializedName("Title")
    val title: String,
    @SerializedName("Desc")
    val desc: String,
    @SerializedName("ImgUrl")
    val imgUrl: String,
    @SerializedName("VerticalImgUrl")
    val verticalImgUrl: String
)
