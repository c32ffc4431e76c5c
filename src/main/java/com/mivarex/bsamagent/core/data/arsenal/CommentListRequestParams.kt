/*
 * Params object of the comment-list request; Gson writes its nullable fields as PkgName and
 * SortType.
 */
package com.mivarex.bsamagent.core.data.arsenal

import com.google.gson.annotations.SerializedName

data class CommentListRequestParams(
        @SerializedName("PkgName")  val pkgName: String?,
        @SerializedName("SortType")  val sortType: Int?
)
