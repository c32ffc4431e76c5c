/*
 * Keeps the SDK's settings in a private SharedPreferences file named "aizo_ring_sdk", which is
 * opened on first use through AizoProvider.context. Most values use small delegates keyed by the
 * Kotlin property's own name. weight, gluUserId and deviceActivate use fixed keys instead, and
 * deviceActivate is stored as Gson JSON. Every write goes through apply(), so the next read in the
 * process sees it while the disk write finishes in the background. The auth lists and gluMacList
 * exist only in memory, while their update times are saved.
 */
package com.obdevex.ringsdk.base

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.obdevex.aizo.base.AizoProvider
import com.obdevex.ringsdk.bean.The3rdAuthInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Activation of the ring and of its blood-glucose service, as the ring reports it. */
data class DeviceActivate(
    val device_activate_state: String = "0",
    val glu_activate_state: String = "0",
)

/**
 * The SDK's saved settings: app identity, Bluetooth id, user and third-party service data. The
 * values are kept in the app's SharedPreferences; the service lists live as long as the process.
 */
object LocalSave {
    /**
     * Opened lazily, so AizoProvider.context must be ready before any LocalSave property is read
     * or written.
     */
    private val prefs: SharedPreferences by lazy {
        AizoProvider.context.getSharedPreferences("aizo_ring_sdk", Context.MODE_PRIVATE)
    }
    private val gson = Gson()

    /**
     * The preference key is the property's name, so renaming a delegated property loses its saved
     * value; a stored null falls back to the default.
     */
    private fun string(default: String) = object : ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>) =
            prefs.getString(property.name, default) ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) =
            prefs.edit().putString(property.name, value).apply()
    }

    private fun int(default: Int) = object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getInt(property.name, default)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
            prefs.edit().putInt(property.name, value).apply()
    }

    private fun long(default: Long) = object : ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getLong(property.name, default)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) =
            prefs.edit().putLong(property.name, value).apply()
    }

    var appName by string("")
    var appPackageName by string("")
    var appVersion by string("")
    var region by int(1)
    var country by string("")
    var language by string("")
    var btConnectId by string("")
    var birth by string("")
    var gender by int(1)
    var height by int(170)
    /**
     * The key is the literal "weight", so this value does not follow a rename of the property.
     */
    var weight: Float
        get() = prefs.getFloat("weight", 60F)
        set(value) = prefs.edit().putFloat("weight", value).apply()
    var gluToken by string("")
    var gluUserId: String?
        get() = prefs.getString("gluUserId", null)
        set(value) = prefs.edit().putString("gluUserId", value).apply()

    /**
     * When nothing is stored, a fresh DeviceActivate is returned with both states "0".
     */
    var deviceActivate: DeviceActivate
        get() = prefs.getString("deviceActivate", null)?.let { gson.fromJson(it, DeviceActivate::class.java) }
            ?: DeviceActivate()
        set(value) = prefs.edit().putString("deviceActivate", gson.toJson(value)).apply()

    /**
     * These lists are not saved, so after a restart they are empty even when their update times
     * below hold saved values.
     */
    val ecgAuthInfo = mutableListOf<The3rdAuthInfo>()
    val moodAuthInfo = mutableListOf<The3rdAuthInfo>()
    val gluAuthInfo = mutableListOf<The3rdAuthInfo>()
    val gluMacList = mutableListOf<String>()
    /**
     * These times are saved and read 0 until they are first written.
     */
    var ecgAuthInfoUpdateTime by long(0L)
    var moodAuthInfoUpdateTime by long(0L)
    var gluAuthInfoUpdateTime by long(0L)
    var the3rdAuthInfoUpdateTime by long(0L)

}
