/*
 * Holds Room's insert and delete statements for simul_interp_info, bound from a RecordInfoSummary.
 * The insert writes seven columns and the delete matches on id alone. String fields reuse
 * RecordDaoImpl.bindText, so nulls become SQL NULL.
 */
package bear;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import wolf.RecordInfoSummary;

/**
 * The insert and delete statements of simul_interp_info, bound from a RecordInfoSummary.
 */
public final class SimulInterpDaoImpl implements SimulInterpDao {

    public final RoomDatabase __db;
    public final EntityInsertionAdapter<RecordInfoSummary> __insertionAdapterOfRecordInfoSummary;
    public final EntityDeletionOrUpdateAdapter<RecordInfoSummary> __deletionAdapterOfRecordInfoSummary;

    public SimulInterpDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordInfoSummary = new EntityInsertionAdapter<RecordInfoSummary>(__db) {
            @Override
            public String createQuery() {
                // As in record_info, an id of 0 is stored as NULL through nullif, and a conflict
                // aborts the insert.
                return "INSERT OR ABORT INTO `simul_interp_info` (`id`,`title`,`src_language`,`tran_language`,`start_time`,`end_time`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordInfoSummary value) {
                // Placeholders 1 to 7 follow the column list above, so the two must change
                // together.
                stmt.bindLong(1, value.id);
                RecordDaoImpl.bindText(stmt, 2, value.title);
                RecordDaoImpl.bindText(stmt, 3, value.srcLanguage);
                RecordDaoImpl.bindText(stmt, 4, value.tranLanguage);
                stmt.bindLong(5, value.startTime);
                stmt.bindLong(6, value.endTime);
                RecordDaoImpl.bindText(stmt, 7, value.data);
            }
        };
        this.__deletionAdapterOfRecordInfoSummary = new EntityDeletionOrUpdateAdapter<RecordInfoSummary>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `simul_interp_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordInfoSummary value) {
                // Deletion reads only id from the summary.
                stmt.bindLong(1, value.id);
            }
        };
    }
}
