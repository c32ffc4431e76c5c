/*
 * Room migration from schema version 1 to 2 that creates the record_info table with thirteen
 * columns in a single SQL statement. Room runs it when it opens a version 1 database and needs to
 * reach version 2.
 */
package tiger;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates the record_info table when upgrading from version 1 to 2.
 */
public final class RecordInfoMigration1To2 extends Migration {
    /**
     * The 1 and 2 passed to super are the start and end versions Room matches against the stored
     * and target versions.
     */
    public RecordInfoMigration1To2() {
        super(1, 2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes this a no-op when record_info is already present, even if its
        // columns differ. Only id, record_type, start_time, end_time, add_time and duration reject
        // null.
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
                        + "`mind_map_data` TEXT)");
    }
}
