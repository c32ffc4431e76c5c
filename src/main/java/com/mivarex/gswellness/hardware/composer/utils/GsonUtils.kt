/*
 * Converts objects to and from JSON through one shared Gson instance, which is built with HTML
 * escaping turned off so characters such as < and = stay literal.
 */
package com.mivarex.gswellness.hardware.composer.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

object GsonUtils {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    fun toJson(obj: Any?) = gson.toJson(obj)

    /**
     * Malformed JSON gives null after the stack trace is printed; other exceptions from Gson are
     * not caught.
     */
    fun <T> fromJson(json: String?, clazz: Class<T>?): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }
}
