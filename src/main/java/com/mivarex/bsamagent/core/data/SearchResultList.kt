/*
 * Holds a search response that Gson maps into a title, id and two game lists.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * Games has no SerializedName, so Gson uses its own name as the key.
 */
data class SearchResultList(
    @SerializedName("Title") var title: String,
    @SerializedName("SearchId") var searchId: String,
    var Games: List<Game>,
    @SerializedName("RecommendGames") var recommendGames: List<Game>
)
