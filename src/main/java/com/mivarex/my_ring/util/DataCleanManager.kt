package com.mivarex.my_ring.util

import android.content.Context
import java.io.File

/**
 * Clears what the app keeps on this device: caches, databases, preferences and files.
 */
object DataCleanManager {
    fun cleanApplicationData(context: Context) {
        deleteChildren(context.cacheDir)
        context.externalCacheDir?.let { deleteChildren(it) }
        context.databaseList().forEach { context.deleteDatabase(it) }
        File(context.applicationInfo.dataDir, "shared_prefs").list()?.forEach { name ->
            val prefs = name.removeSuffix(".xml")
            context.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().clear().commit()
        }
        deleteChildren(context.filesDir)
    }

    private fun deleteChildren(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
