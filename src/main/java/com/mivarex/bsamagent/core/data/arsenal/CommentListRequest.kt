/*
 * Holds a paged comment-list request that Gson maps to the JSON keys Start, Limit and Params.
 */
package com.mivarex.bsamagent.core.data.arsenal

import com.google.gson.annotations.SerializedName

data class CommentListRequest(
        @SerializedName("Start")   val start: Int,
        @SerializedName("Limit")  val limit: Int,
        @SerializedName("Params")  val params: CommentListRequestParams
)
