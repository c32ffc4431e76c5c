/*
 * Gives an id for the app installation, kept in private shared preferences.
 */
package com.obdevex.aizo.util

import android.content.Context
import com.obdevex.aizo.base.AizoProvider
import java.util.UUID

object UdidUtil {
    private const val PREFS = "aizo_udid"

    /** An id of this installation: made once, then kept. */
    fun getUniqueId(): String {
        val prefs = AizoProvider.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // On the first call, creates a UUID with its dashes removed; apply() saves it in the
        // background, so the id is returned before it reaches disk.
        return prefs.getString("udid", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("udid", it).apply()
        }
    }
}
