package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

class IntegralH5Url {
    /**
     * Gson fills this by reflection; it stays empty when the key is absent.
     */
    @SerializedName("IntegralH5Url")
    private val IntegralH5Url = ""

    fun getIntegralH5Url(): String {
        return IntegralH5Url
    }
}
