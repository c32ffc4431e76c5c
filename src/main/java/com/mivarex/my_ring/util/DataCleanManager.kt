package com.mivarex.my_ring.util

import android.content.Context
import com.mivarex.my_ring.db.AppDatabase
import java.io.File

/**
 * Clears what the app keeps on this device: caches, databases, preferences and files.
 */
object DataCleanManager {
    fun cleanApplicationData(context: Context) {
        deleteChildren(context.cacheDir)
        context.externalCacheDir?.let { deleteChildren(it) }
        // Room keeps its database open: closed before the delete and opened anew after it.
        AppDatabase.singleton.close()
        context.databaseList().forEach { context.deleteDatabase(it) }
        AppDatabase.init(context)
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
