/*
 * Converts a nullable string list to JSON text and back with a new Gson per call, and null input
 * gives null in both directions.
 */
package com.mivarex.bsamagent.core.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SharkUserFileConverter {

    companion object {
        @JvmStatic
        fun stringListToString(strings: List<String>?): String? {
            return if (strings != null) Gson().toJson(strings) else null
        }

        @JvmStatic
        fun stringToStringList(string: String?): List<String>? {
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            var stringList: List<String>? = null
            if (string != null) {
                try {
                    // On malformed JSON the exception is printed and the method returns null, the
                    // same as for null input.
                    stringList = Gson().fromJson<List<String>>(string, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return stringList
        }
    }
}
