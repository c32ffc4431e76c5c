/*
 * Carries a list of app names, serialized under the Gson key AppNames.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class ChangeWordRequest(
    @SerializedName("AppNames")
    val AppNames:List<String>
)
