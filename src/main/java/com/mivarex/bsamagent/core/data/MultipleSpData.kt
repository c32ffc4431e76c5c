/*
 * Gson wrapper for the Banners array; it stays null when the key is absent.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class MultipleSpData (
    @SerializedName("Banners")
    val multipleBanners: List<Banner>?
)
