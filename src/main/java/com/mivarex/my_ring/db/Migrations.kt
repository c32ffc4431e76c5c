/*
 * Each class moves the Room schema up by one version, using raw SQL. Room chains consecutive
 * steps, so a version 1 database runs all four steps in order to reach 5. The tables and columns
 * each step produces must match what Room expects for the entities at the target version.
 */
package com.mivarex.my_ring.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema steps from version 1 to 5: BonusPoint (2), the respiratory rate and SleepDataTag (3),
 * the workout mark and step version of Historical (4), and WorkoutData (5).
 */
class Migration12 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `BonusPoint` (`dateTime` INTEGER NOT NULL, `date` TEXT, `account` TEXT, `readinessBonus` INTEGER NOT NULL, `sleepBonus` INTEGER NOT NULL, PRIMARY KEY(`dateTime`))")
    }
}

class Migration23 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is added with no default, so rows that already exist read NULL for rr.
        database.execSQL("ALTER TABLE `Historical` ADD COLUMN `rr` INTEGER")
        database.execSQL("CREATE TABLE IF NOT EXISTS `SleepDataTag` (`sleepEnd` INTEGER NOT NULL, `account` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`sleepEnd`))")
    }
}

class Migration34 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // DEFAULT 0 gives rows that already exist a workout value of 0. The fixedStepVer column on
        // the next line has no default, so those rows get NULL there.
        database.execSQL("ALTER TABLE `Historical` ADD COLUMN `workout` INTEGER DEFAULT 0")
        database.execSQL("ALTER TABLE `Historical` ADD COLUMN `fixedStepVer` INTEGER")
    }
}

class Migration45 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `WorkoutData` (`startTs` INTEGER NOT NULL, `endTs` INTEGER NOT NULL, `account` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`startTs`))")
    }
}
