/*
 * Builds the ring database by hand at schema version 1, with two tables and one Historical row,
 * then lets AppDatabase open it so its migrations must carry it to version 5. The checks follow in
 * order: the old row must still load with its heart rate, the workout column must read 0 for it,
 * the bonus point table must accept and count an insert, and the open helper must report version
 * 5.
 */
package com.mivarex.my_ring;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import com.mivarex.my_ring.db.AppDatabase;
import com.mivarex.my_ring.db.BonusPoint;
import com.mivarex.my_ring.db.Historical;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ring's database as an older app version left it. */
@RunWith(RobolectricTestRunner.class)
public class RingDatabaseTest {
  @Test
  public void aVersion1DatabaseIsMigratedToVersion5AndKeepsItsRows() {
    Context app = RuntimeEnvironment.getApplication();
    // The singleton is closed before the file is deleted, so no open connection still holds the
    // database while it is replaced.
    AppDatabase.Companion.getSingleton().close();
    app.deleteDatabase("GSRingDataBase.db");
    SQLiteDatabase v1 = app.openOrCreateDatabase("GSRingDataBase.db", Context.MODE_PRIVATE, null);
    v1.execSQL("CREATE TABLE IF NOT EXISTS `Historical` (`ts` INTEGER NOT NULL, `date` TEXT NOT NULL, `account` TEXT NOT NULL, `sourceBy` TEXT, `motion` INTEGER NOT NULL, `hr` INTEGER NOT NULL, `rawHr` TEXT, `hrv` INTEGER NOT NULL, `spo2` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `skinTc` REAL NOT NULL, PRIMARY KEY(`ts`))");
    v1.execSQL("CREATE TABLE IF NOT EXISTS `SleepData` (`sleepEnd` INTEGER NOT NULL, `sleepStart` INTEGER NOT NULL, `date` TEXT NOT NULL, `account` TEXT NOT NULL, `hr` REAL NOT NULL, `hrv` REAL NOT NULL, `br` REAL NOT NULL, `spo2` REAL, `ftcBase` REAL NOT NULL, `ftcAvg` REAL NOT NULL, `ftcMax` REAL NOT NULL, `ftcMin` REAL NOT NULL, `hrDip` REAL NOT NULL, `duration` INTEGER NOT NULL, `qualityDuration` INTEGER NOT NULL, `deepDuration` INTEGER NOT NULL, `efficiency` REAL NOT NULL, `sleepStages` TEXT NOT NULL, `nap` INTEGER, PRIMARY KEY(`sleepEnd`))");
    v1.execSQL("INSERT INTO Historical VALUES (1000, '2026-12-01T00:00:00Z', 'amy', NULL, 0, 58, NULL, 60, 97, 0, 34.5)");
    // Stamping version 1 is what makes the next open run the migrations instead of taking the file
    // as current.
    v1.setVersion(1);
    v1.close();

    AppDatabase.Companion.init(app);
    AppDatabase db = AppDatabase.Companion.getSingleton();
    Historical kept = db.getHistoricalDao().load("amy", 0L).get(0);
    assertEquals(58, kept.getHr());
    assertEquals(Integer.valueOf(0), kept.getWorkout());
    db.getBonusPointDao().insert(new BonusPoint(2000L, "2026-12-01", "amy", 3, 2));
    // The range 0 to 3000 takes in the inserted timestamp 2000, so a count of 1 shows the row was
    // stored under that account.
    assertEquals(1, db.getBonusPointDao().getCount("amy", 0, 3000));
    assertEquals(5, db.getOpenHelper().getReadableDatabase().getVersion());
  }
}
