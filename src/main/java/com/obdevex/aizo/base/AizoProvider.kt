/*
 * Stores the application context in a companion field when the provider is created. Otherwise the
 * provider is empty: query and getType return null, insert returns null, and delete and update
 * report zero rows. `context` is lateinit, so reading it before `onCreate` has run throws.
 */
package com.obdevex.aizo.base

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Registered in the manifest, so the library has the application context before any call.
 */
class AizoProvider : ContentProvider() {
    companion object {
        lateinit var context: Context
    }

    override fun onCreate(): Boolean {
        // The application context is stored, so the static field holds a context that lives as
        // long as the process.
        Companion.context = getContext()!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int = 0
}
