package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** One theme of a thematic collection, opened as a floor page by id and title. */
data class Thematics(
    @SerializedName("ID") val id: Int,
    @SerializedName("Title") val title: String,
    @SerializedName("VerticalImgUrl") val verticalImgUrl: String?
)
