/*
 * Holds the "Collections" array that Gson parses into PageThemeItem entries; the list may be null.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class PageThemeEntity(
    @SerializedName("Collections")
    val collectionList: List<PageThemeItem>?
)
