/*
 * Wraps the Resource list of home modules, which may be null.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class HomeResponse(
    @SerializedName(value = "Resource")
    val resource: List<Home>?
)
