/*
 * Process-wide holder of one Context; initContext must run before with(), since reading the unset
 * lateinit instance throws.
 */
package com.mivarex.marsweb

import android.content.Context

class MarsContext private constructor(private val mContext: Context) {

    val context: Context
        get() = mContext

    companion object {
        private lateinit var instance: MarsContext

        fun initContext(context: Context) {
            instance = MarsContext(context)
        }

        fun with(): MarsContext {
            return instance
        }
    }

}
