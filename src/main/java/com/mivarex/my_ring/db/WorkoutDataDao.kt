/*
 * Room data-access interface for WorkoutData entities, with no query methods.
 */
package com.mivarex.my_ring.db

import androidx.room.Dao

@Dao
interface WorkoutDataDao
