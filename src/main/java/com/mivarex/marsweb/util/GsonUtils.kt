/*
 * Shares one Gson instance with HTML escaping disabled, so characters such as < and & are written
 * literally, and wraps it for parsing and serialising.
 */
package com.mivarex.marsweb.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {
    val gson: Gson = GsonBuilder().run {
        disableHtmlEscaping()
        create()
    }

    inline fun <reified T> fromJson(json: String): T {
        return GsonUtils.gson.fromJson(json, T::class.java)
    }

    fun <T> toJson(data: T): String {
        return gson.toJson(data)
    }


}
