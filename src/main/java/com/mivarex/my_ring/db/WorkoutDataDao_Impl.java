package com.mivarex.my_ring.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * The Room DAO for WorkoutData rows; the DAO declares no queries yet.
 */
public final class WorkoutDataDao_Impl implements WorkoutDataDao {
  private final RoomDatabase __db;

  public WorkoutDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
