/*
 * Holds the process-wide application context and the name of the library's user for static access.
 * Both are set by initCarrier, which must run before any getter or is…Use check. Reading them
 * earlier throws: the context delegate throws IllegalStateException and the lateinit string throws
 * UninitializedPropertyAccessException.
 */
package com.mivarex.common

import android.content.Context
import android.text.TextUtils
import kotlin.properties.Delegates

class CommonCarrier {

    companion object {
        private var mContext: Context by Delegates.notNull()
        private lateinit var mLibraryUser: String
        @JvmStatic
        fun getContext(): Context {
            return mContext
        }

        @JvmStatic
        fun getLibraryUser(): String {
            return mLibraryUser
        }

        @JvmStatic
        fun initCarrier(context: Context, libraryUser: String) {
            // Storing the application context means a passed Activity is never kept by this static
            // field.
            mContext = context.applicationContext
            mLibraryUser = libraryUser
        }

        @JvmStatic
        fun isToolBoxUse(): Boolean {
            // This compares the stored user name against the Constant USER_ values by content.
            // Exactly one check can be true for a given name.
            return TextUtils.equals(getLibraryUser(), Constant.USER_TOOLBOX)
        }

        @JvmStatic
        fun isBSAMAgentUse(): Boolean {
            return TextUtils.equals(getLibraryUser(), Constant.USER_BSAMAGENT)
        }

        @JvmStatic
        fun isMarketUse(): Boolean {
            return TextUtils.equals(getLibraryUser(), Constant.USER_MARKET)
        }
    }
}
