/*
 * Gson maps a search response; searchInfo may be null, so callers must handle a missing list.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class ForumSearchResult(
        @SerializedName("Title")
        val title: String,
        @SerializedName("SearchId")
        val searchId: String,
        @SerializedName("SearchInfo")
        val searchInfo: List<ForumSearchItem>?
)
