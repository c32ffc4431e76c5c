/*
 * Key-value persistence over the default MMKV instance. initialize must run first, since every
 * other method reads the lateinit mmkv and would throw otherwise.
 */
package com.mivarex.gswellness.hardware.composer.control

import android.content.Context

import com.tencent.mmkv.MMKV

/**
 * 持久化管理类
 */
class HwPersistence {

    companion object {
        private val mInstance: HwPersistence by lazy { HwPersistence() }

        fun instance(): HwPersistence {
            return mInstance
        }
    }

    private lateinit var mmkv: MMKV

    /**
     * MMKV.initialize sets up the library's storage before defaultMMKV is opened.
     */
    fun initialize(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }

    /**
     * Int
     */
    fun encodeInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    /**
     * A missing key returns def, which is 0 unless given.
     */
    fun decodeInt(key: String, def: Int = 0): Int {
        return mmkv.decodeInt(key, def)
    }

    /**
     * String
     */
    fun encodeString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun decodeString(key: String): String? {
        return mmkv.decodeString(key)
    }

    fun remove(key: String) {
        mmkv.remove(key)
    }

}
