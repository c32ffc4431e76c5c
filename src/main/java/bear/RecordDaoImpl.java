/*
 * Holds the two statements Room runs for record_info rows. The insert writes all fourteen columns
 * of a RecordInfoRow, and the delete is keyed on id alone. Each adapter supplies its SQL through
 * createQuery and fills the placeholders through bind, and the shared bindText turns null strings
 * into SQL NULL.
 */
package bear;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import wolf.RecordInfoRow;

/**
 * The insert and delete statements of record_info, bound from a RecordInfoRow.
 */
public final class RecordDaoImpl implements RecordDao {

    /**
     * The database both adapters were created with.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<RecordInfoRow> __insertionAdapterOfRecordInfoRow;
    public final EntityDeletionOrUpdateAdapter<RecordInfoRow> __deletionAdapterOfRecordInfoRow;

    public RecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordInfoRow = new EntityInsertionAdapter<RecordInfoRow>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in id when the row's id is 0, so a new row with id 0
                // carries no explicit key. OR ABORT makes a constraint conflict fail the insert.
                return "INSERT OR ABORT INTO `record_info` (`id`,`title`,`record_type`,`start_time`,`end_time`,`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,`mind_map_data`,`lang`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordInfoRow value) {
                // Indexes follow the column order of the INSERT, with 1 as id and 14 as lang.
                // Reordering either side alone swaps values between columns.
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.title);
                stmt.bindLong(3, value.recordType);
                stmt.bindLong(4, value.startTime);
                stmt.bindLong(5, value.endTime);
                stmt.bindLong(6, value.addTime);
                stmt.bindLong(7, value.duration);
                bindText(stmt, 8, value.tag);
                bindText(stmt, 9, value.filePath);
                bindText(stmt, 10, value.listData);
                bindText(stmt, 11, value.textData);
                bindText(stmt, 12, value.summaryData);
                bindText(stmt, 13, value.mindMapData);
                bindText(stmt, 14, value.lang);
            }
        };
        this.__deletionAdapterOfRecordInfoRow = new EntityDeletionOrUpdateAdapter<RecordInfoRow>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `record_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordInfoRow value) {
                // Only id is bound, so every other field of the row passed in is ignored.
                stmt.bindLong(1, value.id);
            }
        };
    }

    /**
     * bindString does not take null, so null strings go through bindNull. SimulInterpDaoImpl also
     * calls this, which is why it stays static and package-visible.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
