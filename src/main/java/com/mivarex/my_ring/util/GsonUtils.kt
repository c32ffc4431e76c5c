/*
 * One shared Gson instance that turns objects into JSON text and JSON text back into objects.
 */
package com.mivarex.my_ring.util

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String, klass: Class<T>): T? = gson.fromJson(json, klass)
}
