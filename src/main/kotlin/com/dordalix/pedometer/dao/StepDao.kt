package com.dordalix.pedometer.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dordalix.pedometer.data.StepEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface StepDao {
    /** Saves a day's count, replacing that day's row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveStepEntry(entry: StepEntry)

    @Query("SELECT steps FROM step_entries WHERE date = :date")
    fun getStepsForDay(date: Long): Flow<Int?>

    /** Null when no day since [since] has a row. */
    @Query("SELECT AVG(steps) FROM step_entries WHERE date >= :since")
    fun getAverageStepsSince(since: Long): Flow<Double?>

    @Query("SELECT * FROM step_entries WHERE date >= :since ORDER BY date")
    fun getEntriesSince(since: Long): Flow<List<StepEntry>>
}
