/*
 * Room migration that goes straight from version 1 to 3, building the version 3 record_info table
 * in one statement instead of running the 1-to-2 and 2-to-3 steps in turn.
 */
package tiger;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Upgrades a version 1 database directly to version 3 by creating the
 * record_info table including the lang column in one step.
 */
public final class RecordInfoMigration1To3 extends Migration {
    /**
     * The 1 and 3 passed to super are the versions this migration bridges, so Room can use it as a
     * single step across both upgrades.
     */
    public RecordInfoMigration1To3() {
        super(1, 3);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // The column list is the 1-to-2 table with lang appended last, and lang has no NOT NULL
        // constraint. IF NOT EXISTS leaves an existing record_info untouched, so no lang column is
        // added to it.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `record_info` ("
                        + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`title` TEXT, "
                        + "`record_type` INTEGER NOT NULL, "
                        + "`start_time` INTEGER NOT NULL, "
                        + "`end_time` INTEGER NOT NULL, "
                        + "`add_time` INTEGER NOT NULL, "
                        + "`duration` INTEGER NOT NULL, "
                        + "`tag` TEXT, "
                        + "`file_path` TEXT, "
                        + "`list_data` TEXT, "
                        + "`text_data` TEXT, "
                        + "`summary_data` TEXT, "
                        + "`mind_map_data` TEXT, "
                        + "`lang` TEXT)");
    }
}
