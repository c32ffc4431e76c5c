/*
 * Room migration from version 2 to 3 that extends the existing record_info table in place instead
 * of recreating it.
 */
package tiger;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the lang column to the record_info table.
 */
public final class RecordInfoMigration2To3 extends Migration {
    public RecordInfoMigration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Existing rows get NULL for lang. The statement fails if record_info is missing or
        // already has lang.
        db.execSQL("ALTER TABLE `record_info` ADD COLUMN `lang` TEXT DEFAULT NULL");
    }
}
