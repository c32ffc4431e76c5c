/*
 * Holds the SDK's Room database, with one instance per process. The instance is built lazily on
 * the first request, under a lock, and reused afterwards. Its two DAOs read and write the
 * registered-app table and the metadata table.
 */
package com.mivarex.bsaccount.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.mivarex.bsaccount.data.MetaData
import com.mivarex.bsaccount.data.RegApp
import com.mivarex.bsaccount.database.dao.MetaDataDao
import com.mivarex.bsaccount.database.dao.RegAppDao

/**
 * The account SDK's database: the apps registered with it and its key/value metadata.
 */
@Database(entities = [RegApp::class, MetaData::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun BSARegAppDao(): RegAppDao

    abstract fun BSAMetaDataDao(): MetaDataDao

    companion object {
        private const val DATABASE_NAME = "bsaccount-db"
        private var instance: AppDatabase? = null
        private val lock = Any()

        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            // The lock makes concurrent first calls build a single database; using the application
            // context keeps the instance from holding an activity.
            return synchronized(lock) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .build().also { instance = it }
            }
        }
    }
}
