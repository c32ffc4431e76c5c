package com.mivarex.my_ring.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * The Room DAO for SleepDataTag rows; the DAO declares no queries yet.
 */
public final class SleepDataTagDao_Impl implements SleepDataTagDao {
  private final RoomDatabase __db;

  public SleepDataTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
