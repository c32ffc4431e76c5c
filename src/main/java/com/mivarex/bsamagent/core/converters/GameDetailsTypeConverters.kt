/*
 * Room type converters that store lists and single objects as JSON text columns and read them
 * back, using a new Gson instance on each call. Each pair writes a value with toJson and parses it
 * with a TypeToken, which keeps the generic element type so elements come back as real objects.
 * The functions live in the companion with @JvmStatic so Room can call them as static methods. The
 * video and string-list pairs take non-null values and let parse errors propagate. The coupon,
 * gift, feeds and score pairs pass null through and turn any parse exception into null after
 * printing its stack trace.
 */
package com.mivarex.bsamagent.core.converters

import androidx.room.TypeConverter
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.Feeds
import com.mivarex.bsamagent.core.data.Gift
import com.mivarex.bsamagent.core.data.Video
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GameDetailsTypeConverters {
    companion object{
        /**
         * Video List 转 string
         */
        @TypeConverter
        @JvmStatic
        fun videoListToString(videos: List<Video>): String {
            return Gson().toJson(videos)
        }
        /**
         *  string 转 Video List
         */
        @TypeConverter
        @JvmStatic
        fun stringToVideoList(string: String): List<Video>? {
            // The anonymous TypeToken subclass captures ArrayList<Video> at runtime, so Gson
            // builds Video objects rather than generic maps; malformed JSON throws out of this
            // method because nothing catches it here.
            val type = object : TypeToken<ArrayList<Video>>() {}.type
            return Gson().fromJson(string, type)
        }

        /**
         * String List 转 string
         */
        @TypeConverter
        @JvmStatic
        fun stringListToString(strings:List<String>): String {
            return Gson().toJson(strings)
        }
        /**
         *  string 转 String List
         */
        @TypeConverter
        @JvmStatic
        fun stringToStringList(string: String): ArrayList<String>? {
            val type = object : TypeToken<ArrayList<String>>() {}.type
            return Gson().fromJson(string, type)
        }
        /**
         * coupon List 转 string
         */
        @TypeConverter
        @JvmStatic
        fun couponToString(coupon: List<Coupon>?): String? {
            // A null list is stored as a null column instead of the text "null", and an empty list
            // is stored as "[]".
            return coupon?.let { Gson().toJson(it) }
        }
        /**
         * string 转 coupon
         */
        @TypeConverter
        @JvmStatic
        fun stringToCoupon(string: String?): List<Coupon>? {
            val type = object : TypeToken<List<Coupon>>() {}.type
            var coupons:List<Coupon>?
            try {
                 // Catching every exception means a corrupt column reads back as a null coupon
                 // list instead of failing the whole query.
                 coupons = Gson().fromJson<List<Coupon>>(string, type)
            } catch (e: Exception) {
                coupons=null
                e.printStackTrace()
            }
            return coupons
        }


        /**
         * gift to string
         */
        @TypeConverter
        @JvmStatic
        fun giftToString(gift: Gift?): String? {
            return gift?.let { Gson().toJson(it) }
        }
        /**
         * string to gift
         */
        @TypeConverter
        @JvmStatic
        fun stringToGift(string: String?): Gift? {
            // Gift has no type parameters, so this token names the same type as the Gift class.
            val type = object : TypeToken<Gift>() {}.type
            var gift:Gift?
            try {
                gift = Gson().fromJson<Gift>(string, type)
            } catch (e: Exception) {
                gift=null
                e.printStackTrace()
            }
            return gift
        }
        /**
         * feeds to string
         */
        @TypeConverter
        @JvmStatic
        fun feedListToString(feeds: List<Feeds>?): String? {
            return feeds?.let { Gson().toJson(it) }
        }
        /**
         *  string to feeds
         */
        @TypeConverter
        @JvmStatic
        fun stringToFeedList(string: String?): List<Feeds>? {
            // The token asks for an ArrayList, which Gson builds and which also satisfies the
            // declared List<Feeds> result.
            val type = object : TypeToken<ArrayList<Feeds>>() {}.type
            var feeds:List<Feeds>?
            try {
                feeds = Gson().fromJson<List<Feeds>>(string, type)
            } catch (e: Exception) {
                feeds=null
                e.printStackTrace()
            }
            return feeds
        }
        /**
         * ScoreNumList 转 string
         */
        @TypeConverter
        @JvmStatic
        fun ScoreNumListToString(list: List<Int>?): String? {
            return list?.let { Gson().toJson(it) }
        }
        /**
         *  string 转 ScoreNumList
         */
        @TypeConverter
        @JvmStatic
        fun stringToScoreNumList(string: String?): List<Int>? {
            // The Int element type in the token makes "[5,3]" parse to the Ints 5 and 3; a parse
            // failure yields null.
            val type = object : TypeToken<ArrayList<Int>>() {}.type
            var int:List<Int>?
            try {
                int = Gson().fromJson<List<Int>>(string, type)
            } catch (e: Exception) {
                int=null
                e.printStackTrace()
            }

            return int
        }
    }
}
