/*
 * Wraps a Room database holding two tables, record_info and simul_interp_info, with insert,
 * delete, read-all and read-by-id operations for each. Each of these operations has a synchronous
 * form that does the work and then hands its result to a ResultCallback. It also has an Async form
 * that only queues that synchronous form on the shared single-thread executor. Callers start with
 * createDatabaseAsync, then use any mix of operations, and end with closeDatabaseAsync; the
 * executor's submission order is what makes that sequence hold. When reached through the Async
 * forms, every callback runs on the executor thread, not on the caller's thread.
 */
package core;


import monkey.ResultCallback;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import bear.RecordDaoImpl;
import bear.SimulInterpDaoImpl;

import com.selviro.ai.database.FeatureAiDatabase;

import monkey.SimulInterpDeleteCallback;
import monkey.SimulInterpSaveCallback;

import pig.AppContextHolder;

import wolf.RecordInfoRow;
import wolf.RecordInfoSummary;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AiDatabaseManager {

   // All database work runs in order on one background thread.
   public static final ExecutorService executor = Executors.newSingleThreadExecutor();
   /**
    * Null until createDatabase has run; closeDatabaseAsync then closes nothing (unInit after an
    * init the customer check refused), and every other method dereferences it. Because the
    * executor runs one task at a time in submission order, calling createDatabaseAsync before any
    * other Async call guarantees the database exists when those calls run.
    */
   public FeatureAiDatabase database;

   /**
    * The builder does not enable main-thread queries, so this and the other synchronous methods
    * belong on the executor. A second call replaces the field with a new instance without closing
    * the previous one.
    */
   public final void createDatabase() {
      this.database = (FeatureAiDatabase)Room.databaseBuilder(AppContextHolder.appContext, FeatureAiDatabase.class, "feature_ai_database").build();
   }

   public final void createDatabaseAsync() {
      executor.execute(this::createDatabase);
   }

   /**
    * Deletes the record with this id inside a transaction. Only id is filled in the throwaway row,
    * so the deletion adapter has to match on id. The callback gets TRUE once the transaction ends
    * without throwing, even when no row had that id, because the count returned by handle is
    * discarded.
    */
   public final void deleteRecord(long id, ResultCallback callback) {
      RecordInfoRow row = new RecordInfoRow();
      row.id = id;
      RecordDaoImpl dao = (RecordDaoImpl)this.database.getRecordDao();
      // Asserts that no suspending Room transaction is active on this thread before the blocking
      // transaction begins.
      dao.__db.assertNotSuspendingTransaction();
      dao.__db.beginTransaction();

      // setTransactionSuccessful is reached only if handle returns normally; endTransaction in
      // finally then commits, or rolls back when an exception skipped that flag and goes on to
      // propagate before the callback.
      try {
         dao.__deletionAdapterOfRecordInfoRow.handle(row);
         dao.__db.setTransactionSuccessful();
      } finally {
         dao.__db.endTransaction();
      }

      callback.onResult(Boolean.TRUE);
   }

   public final void deleteRecordAsync(long id, ResultCallback callback) {
      executor.execute(() -> deleteRecord(id, callback));
   }

   /**
    * Same transaction pattern as deleteRecord against the SimulInterp dao, with only id set on the
    * summary object; TRUE is reported whether or not a row matched.
    */
   public final void deleteSimulInterp(long id, ResultCallback callback) {
      RecordInfoSummary info = new RecordInfoSummary();
      info.id = id;
      SimulInterpDaoImpl dao = (SimulInterpDaoImpl)this.database.getInterpDao();
      dao.__db.assertNotSuspendingTransaction();
      dao.__db.beginTransaction();

      try {
         dao.__deletionAdapterOfRecordInfoSummary.handle(info);
         dao.__db.setTransactionSuccessful();
      } finally {
         dao.__db.endTransaction();
      }

      callback.onResult(Boolean.TRUE);
   }

   /**
    * Accepts a SimulInterpDeleteCallback and forwards it where a ResultCallback is expected, so
    * that type has to be a ResultCallback.
    */
   public final void deleteSimulInterpAsync(long id, SimulInterpDeleteCallback callback) {
      executor.execute(() -> deleteSimulInterp(id, callback));
   }

   /**
    * Reads every record_info row, highest id first: ids 3, 7 and 5 arrive as 7, 5, 3. An empty
    * table yields an empty list, never null.
    */
   public final void getAllRecords(ResultCallback callback) {
      RecordDaoImpl dao = (RecordDaoImpl)this.database.getRecordDao();
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM record_info ORDER BY id DESC", 0);
      dao.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(dao.__db, query, false, null);

      ArrayList<RecordInfoRow> list;
      try {
         // Column positions are looked up once, before the loop. A missing column throws here; the
         // finally block still closes the cursor and releases the query, and the callback is never
         // called.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         int recordTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_type");
         int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
         int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
         int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
         int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
         int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
         int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
         int listDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_data");
         int textDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_data");
         int summaryDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary_data");
         int mindMapDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mind_map_data");
         int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
         // getCount sizes the list up front, so adding the rows never has to grow it.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            RecordInfoRow row = new RecordInfoRow();
            row.id = cursor.getLong(idIndex);
            // Text columns are checked with isNull so SQL NULL stays Java null; the numeric
            // columns have no such check and are read straight as int or long.
            row.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            row.recordType = cursor.getInt(recordTypeIndex);
            row.startTime = cursor.getLong(startTimeIndex);
            row.endTime = cursor.getLong(endTimeIndex);
            row.addTime = cursor.getLong(addTimeIndex);
            row.duration = cursor.getLong(durationIndex);
            row.tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
            row.filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
            row.listData = cursor.isNull(listDataIndex) ? null : cursor.getString(listDataIndex);
            row.textData = cursor.isNull(textDataIndex) ? null : cursor.getString(textDataIndex);
            row.summaryData = cursor.isNull(summaryDataIndex) ? null : cursor.getString(summaryDataIndex);
            row.mindMapData = cursor.isNull(mindMapDataIndex) ? null : cursor.getString(mindMapDataIndex);
            row.lang = cursor.isNull(langIndex) ? null : cursor.getString(langIndex);
            list.add(row);
         }
      } finally {
         // The cursor is closed before release hands the query back to Room's pool; the query
         // object must not be used after that.
         cursor.close();
         query.release();
      }

      callback.onResult(list);
   }

   public final void getAllRecordsAsync(ResultCallback callback) {
      executor.execute(() -> getAllRecords(callback));
   }

   /**
    * Same read as getAllRecords over simul_interp_info, mapping seven columns onto
    * RecordInfoSummary objects, highest id first.
    */
   public final void getAllSimulInterps(ResultCallback callback) {
      SimulInterpDaoImpl dao = (SimulInterpDaoImpl)this.database.getInterpDao();
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info ORDER BY id DESC", 0);
      dao.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(dao.__db, query, false, null);

      ArrayList<RecordInfoSummary> list;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         int srcLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "src_language");
         int tranLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tran_language");
         int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
         int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
         int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            RecordInfoSummary info = new RecordInfoSummary();
            info.id = cursor.getLong(idIndex);
            info.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            info.srcLanguage = cursor.isNull(srcLanguageIndex) ? null : cursor.getString(srcLanguageIndex);
            info.tranLanguage = cursor.isNull(tranLanguageIndex) ? null : cursor.getString(tranLanguageIndex);
            info.startTime = cursor.getLong(startTimeIndex);
            info.endTime = cursor.getLong(endTimeIndex);
            info.data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
            list.add(info);
         }
      } finally {
         cursor.close();
         query.release();
      }

      callback.onResult(list);
   }

   public final void getAllSimulInterpsAsync(ResultCallback callback) {
      executor.execute(() -> getAllSimulInterps(callback));
   }

   /**
    * Looks up one record by id; the parameter order is callback first, the reverse of
    * getRecordByIdAsync.
    */
   public final void getRecordById(ResultCallback callback, long id) {
      RecordDaoImpl dao = (RecordDaoImpl)this.database.getRecordDao();
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM record_info WHERE id = ?", 1);
      // Binds id to the single placeholder; bind indexes start at 1.
      query.bindLong(1, id);
      dao.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(dao.__db, query, false, null);

      RecordInfoRow row;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         int recordTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_type");
         int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
         int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
         int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
         int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
         int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
         int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
         int listDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_data");
         int textDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_data");
         int summaryDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary_data");
         int mindMapDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mind_map_data");
         int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");

         // Only the first row is read; with no match the callback receives null rather than an
         // empty object.
         if (cursor.moveToFirst()) {
            row = new RecordInfoRow();
            row.id = cursor.getLong(idIndex);
            row.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            row.recordType = cursor.getInt(recordTypeIndex);
            row.startTime = cursor.getLong(startTimeIndex);
            row.endTime = cursor.getLong(endTimeIndex);
            row.addTime = cursor.getLong(addTimeIndex);
            row.duration = cursor.getLong(durationIndex);
            row.tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
            row.filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
            row.listData = cursor.isNull(listDataIndex) ? null : cursor.getString(listDataIndex);
            row.textData = cursor.isNull(textDataIndex) ? null : cursor.getString(textDataIndex);
            row.summaryData = cursor.isNull(summaryDataIndex) ? null : cursor.getString(summaryDataIndex);
            row.mindMapData = cursor.isNull(mindMapDataIndex) ? null : cursor.getString(mindMapDataIndex);
            row.lang = cursor.isNull(langIndex) ? null : cursor.getString(langIndex);
         } else {
            row = null;
         }
      } finally {
         cursor.close();
         query.release();
      }

      callback.onResult(row);
   }

   public final void getRecordByIdAsync(long id, ResultCallback callback) {
      executor.execute(() -> getRecordById(callback, id));
   }

   /**
    * SimulInterp counterpart of getRecordById. Null reaches the callback when no row has this id,
    * because info starts as null and is set only when moveToFirst succeeds.
    */
   public final void getSimulInterpById(ResultCallback callback, long id) {
      SimulInterpDaoImpl dao = (SimulInterpDaoImpl)this.database.getInterpDao();
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info WHERE id = ?", 1);
      query.bindLong(1, id);
      dao.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(dao.__db, query, false, null);

      RecordInfoSummary info = null;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         int srcLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "src_language");
         int tranLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tran_language");
         int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
         int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
         int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");

         if (cursor.moveToFirst()) {
            info = new RecordInfoSummary();
            info.id = cursor.getLong(idIndex);
            info.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            info.srcLanguage = cursor.isNull(srcLanguageIndex) ? null : cursor.getString(srcLanguageIndex);
            info.tranLanguage = cursor.isNull(tranLanguageIndex) ? null : cursor.getString(tranLanguageIndex);
            info.startTime = cursor.getLong(startTimeIndex);
            info.endTime = cursor.getLong(endTimeIndex);
            info.data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
         }
      } finally {
         cursor.close();
         query.release();
      }

      callback.onResult(info);
   }

   public final void getSimulInterpByIdAsync(long id, ResultCallback callback) {
      executor.execute(() -> getSimulInterpById(callback, id));
   }

   /**
    * Inserts the row in its own transaction and passes the id returned by insertAndReturnId to the
    * callback, boxed as a Long.
    */
   public final void insertRecord(ResultCallback callback, RecordInfoRow row) {
      RecordDaoImpl dao = (RecordDaoImpl)this.database.getRecordDao();
      dao.__db.assertNotSuspendingTransaction();
      dao.__db.beginTransaction();

      long rowId;
      try {
         rowId = dao.__insertionAdapterOfRecordInfoRow.insertAndReturnId(row);
         dao.__db.setTransactionSuccessful();
      } finally {
         dao.__db.endTransaction();
      }

      callback.onResult(rowId);
   }

   public final void insertRecordAsync(ResultCallback callback, RecordInfoRow row) {
      executor.execute(() -> insertRecord(callback, row));
   }

   /**
    * Same insert pattern for a RecordInfoSummary; the callback receives the id from
    * insertAndReturnId.
    */
   public final void insertSimulInterp(ResultCallback callback, RecordInfoSummary info) {
      SimulInterpDaoImpl dao = (SimulInterpDaoImpl)this.database.getInterpDao();
      dao.__db.assertNotSuspendingTransaction();
      dao.__db.beginTransaction();

      long rowId;
      try {
         rowId = dao.__insertionAdapterOfRecordInfoSummary.insertAndReturnId(info);
         dao.__db.setTransactionSuccessful();
      } finally {
         dao.__db.endTransaction();
      }

      callback.onResult(rowId);
   }

   /**
    * Argument order here is info then callback, while insertSimulInterp takes the callback first.
    */
   public final void insertSimulInterpAsync(RecordInfoSummary info, SimulInterpSaveCallback callback) {
      executor.execute(() -> insertSimulInterp(callback, info));
   }

   /**
    * Queued like every other task, so operations submitted before it finish before the close runs.
    */
   public final void closeDatabaseAsync() {
      executor.execute(() -> {
         if (database != null) {
            database.close();
         }
      });
   }
}
