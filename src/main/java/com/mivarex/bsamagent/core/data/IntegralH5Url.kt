/*
 * Holds one string filled by Gson from the IntegralH5Url key, empty by default.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

class IntegralH5Url {
    @SerializedName("IntegralH5Url")
    @get:JvmName("integralH5Url")
    val integralH5Url = ""

    fun getIntegralH5Url(): String {
        return integralH5Url
    }
}
