/*
 * Room database holding only the step_entries table, at schema version 1, with no schema export.
 */
package com.dordalix.pedometer.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dordalix.pedometer.dao.StepDao
import com.dordalix.pedometer.data.StepEntry

@Database(entities = [StepEntry::class], version = 1, exportSchema = false)
abstract class PedometerDatabase : RoomDatabase() {
    abstract fun stepDao(): StepDao
}
