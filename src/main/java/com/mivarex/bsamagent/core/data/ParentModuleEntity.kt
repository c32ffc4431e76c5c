/*
 * Pairs a numeric "Id" with its "ModelList" of Banner entries, and that list may be null.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class ParentModuleEntity(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("ModelList")
    val modelList: List<Banner>?
)
