/*
 * Gson wrapper for the Games array; it stays null when the key is absent.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class MySubScribeResponse(
    @SerializedName("Games")
    val games: List<MySubscribe>?
)
