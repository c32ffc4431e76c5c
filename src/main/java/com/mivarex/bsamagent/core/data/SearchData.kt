package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** A search: the keyword, and whether it came from a tapped suggestion. */
data class SearchData(
    @SerializedName("IsClickItem") val isClickItem: Boolean,
    @SerializedName("Keyword") val keyword: String
)
