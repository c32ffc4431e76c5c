package com.mivarex.marsweb.util

import android.content.Context
import android.content.SharedPreferences
import com.mivarex.marsweb.MarsContext

/**
 * The key-value cache that pages keep through the JS bridge, in the SharedPreferences file
 * "marsweb" of the context MarsContext holds.
 */
class SPRunner private constructor(private val sp: SharedPreferences) {

    fun put(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? {
        return sp.getString(key, null)
    }

    companion object {
        fun with(): SPRunner {
            return SPRunner(MarsContext.with().context.getSharedPreferences("marsweb", Context.MODE_PRIVATE))
        }
    }
}
