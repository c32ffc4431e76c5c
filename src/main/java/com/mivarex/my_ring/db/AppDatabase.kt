/*
 * Defines the Room database over five entity tables and exposes one DAO per table through a single
 * shared instance. init must run before singleton is read, because singleton force-unwraps the
 * stored instance and throws while it is still null.
 */
package com.mivarex.my_ring.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import com.mivarex.my_ring.util.createRoom

@Database(
    entities = [Historical::class,
        SleepData::class,
        SleepDataTag::class,
        BonusPoint::class,
        WorkoutData::class],
    version = 5,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract val historicalDao: HistoricalDao
    abstract val sleepDataDao: SleepDataDao
    abstract val sleepDataTagDao: SleepDataTagDao
    abstract val bonusPointDao: BonusPointDao
    abstract val workoutData: WorkoutDataDao

    companion object {
        private var appDatabase: AppDatabase? = null
        val singleton: AppDatabase get() = appDatabase!!

        fun init(context: Context) {
            // Calling init again replaces the shared instance, and main-thread queries are
            // allowed, so DAO calls made on the UI thread are not rejected by Room.
            appDatabase = context.createRoom(AppDatabase::class.java, "GSRingDataBase.db")
                .allowMainThreadQueries()
                .addMigrations(
                    Migration12(), Migration23(), Migration34(), Migration45()
                )
                .build()
        }
    }
}
