/*
 * Abstract Room database whose only members hand out the two DAOs that a concrete subclass builds.
 */
package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import bear.RecordDao;
import bear.SimulInterpDao;

public abstract class FeatureAiDatabase extends RoomDatabase {

    public abstract SimulInterpDao getInterpDao();

    public abstract RecordDao getRecordDao();
}
