/*
 * Converts string lists and Video lists to JSON text and back, creating a new Gson instance on
 * every call. The nullable string-list pair maps null to null and turns unparseable text into
 * null. The Video pair takes non-null input and lets Gson's exceptions reach the caller.
 */
package com.mivarex.bsamagent.core.converters

import com.mivarex.bsamagent.core.data.Video
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Promotion对象的类型转换器
 */
class PromotionTypeConverters {

    companion object {

        @JvmStatic
        fun stringListToString(strings: List<String>?): String? {
            return if (strings != null) Gson().toJson(strings) else null
        }

        @JvmStatic
        fun stringToStringList(string: String?): List<String>? {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds a list of
            // strings instead of generic objects.
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            var stringList: List<String>? = null
            if (string != null) {
                try {
                    stringList = Gson().fromJson<List<String>>(string, listType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return stringList
        }

        @JvmStatic
        fun videoListToString(videos: List<Video>): String {
            return Gson().toJson(videos)
        }

        @JvmStatic
        fun stringToVideoList(string: String): List<Video> {
            val listType = object : TypeToken<ArrayList<Video>>() {}.type
            return Gson().fromJson<List<Video>>(string, listType)
        }
    }
}
