/*
 * Request body whose only field serializes as a PkgNames list of package names.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class RecommendRequest(
    @SerializedName("PkgNames")
    val pkgNames: List<String>
)
