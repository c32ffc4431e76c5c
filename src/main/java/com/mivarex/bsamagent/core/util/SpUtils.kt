/*
 * Saves lists as JSON in named SharedPreferences through Gson, and reads video-playback and
 * device-id settings from the default store of blankj SPUtils. putList writes a list under a key,
 * and getHomeList reads it back as List<Home> through HomeListDeserializer. The other methods each
 * read one stored value.
 */
package com.mivarex.bsamagent.core.util

import android.content.Context
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Home
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class SpUtils {


    companion object {
        fun putList(key: String, value: List<Any>, name: String = "") {
            val sp = CoreCenter.context.getSharedPreferences(name, Context.MODE_PRIVATE)
            val strJson: String = Gson().toJson(value)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read straight after this call already sees the new JSON.
            sp.edit().putString(key, strJson).apply()
        }

        fun getHomeList(key: String, name: String = ""): List<Home>? {
            val sp = CoreCenter.context.getSharedPreferences(name, Context.MODE_PRIVATE)
            // A missing key gives null, and Gson's fromJson returns null for a null string, so an
            // absent list comes back as null.
            val gsonStr: String? = sp.getString(key, null)
            var homeList: List<Home>?
            val listType = object : TypeToken<List<Home>>() {
            }.type
            try {
                val gson = GsonBuilder()
                    .registerTypeAdapter(listType, HomeListDeserializer())
                    .create()
                homeList = gson.fromJson(gsonStr, listType)
            } catch (e: JsonSyntaxException) {
                homeList = null
                e.printStackTrace()
            }
            return homeList
        }

        /**
         * 视频是否可以自动播放
         */
        fun autoPlayVideo(): Boolean {
            val videoAutoPlayStatus = SPUtils.getInstance().getInt("video_auto_play", 2)
            // Stored 1 allows playback on any connection, 3 blocks it, and any other value allows
            // it only on Wi-Fi. An unset value defaults to 2, so it plays only on Wi-Fi.
            return if (videoAutoPlayStatus == 1) {//always
                NetworkUtils.isConnected()
            } else videoAutoPlayStatus != 3 && NetworkUtils.isWifiConnected()

            //never or wifi
        }

        /**
         * 视频是否静音播放
         */
        fun volumeOff(): Boolean {
            val videoVolumeSetting = SPUtils.getInstance().getInt("video_volume_setting", 1)
            // && binds tighter than ||. Setting 1 always mutes, and setting 3 mutes only when
            // video_volume_state is stored as false. Any other setting plays with sound, and the
            // default of 1 mutes.
            return videoVolumeSetting == 1 || videoVolumeSetting == 3 && !SPUtils.getInstance()
                .getBoolean("video_volume_state", true)
        }

        /**
         * smDeviceId
         */
        fun smDeviceId(): String {
            // Returns an empty string when no id has been stored.
            return SPUtils.getInstance().getString("sm_device_id", "")
        }

        /**
         * arsenalOAID
         */
        fun arsenalOAID(): String {
            return SPUtils.getInstance().getString("arsenal_oaid", "")
        }

    }

}
