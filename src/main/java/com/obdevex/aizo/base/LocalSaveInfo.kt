package com.obdevex.aizo.base

import android.content.Context
import android.content.SharedPreferences

/** The app identity the Bluetooth SDK keeps between runs (name, package, country, language, connect id). */
object LocalSaveInfo {
    private val prefs: SharedPreferences by lazy {
        AizoProvider.context.getSharedPreferences("aizo_bt_sdk", Context.MODE_PRIVATE)
    }

    fun setAppName(value: String) = prefs.edit().putString("app_name", value).apply()

    fun setAppPackageName(value: String) = prefs.edit().putString("app_package_name", value).apply()

    fun setCountry(value: String) = prefs.edit().putString("country", value).apply()

    fun setLanguage(value: String) = prefs.edit().putString("language", value).apply()

    fun setAppId(value: String) = prefs.edit().putString("app_id", value).apply()
}
