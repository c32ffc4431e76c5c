package com.mivarex.bsaccount.utils

import android.content.Context

object LanguageUtils {
    /**
     * True when the context's current locale is English.
     */
    @JvmStatic
    fun isEnLocale(context: Context): Boolean {
        val locales = context.resources.configuration.locales
        return !locales.isEmpty && locales[0].language == "en"
    }
}
