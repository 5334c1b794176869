package com.dordalix.pedometer.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/** One row per local day: [date] is that day's local midnight in milliseconds. */
@Entity(tableName = "step_entries")
data class StepEntry(
    @PrimaryKey val date: Long,
    val steps: Int
)

/** Local midnight of the day [daysAgo] days before today, as PedometerScreen computes it. */
fun localDayStart(daysAgo: Int = 0): Long = Calendar.getInstance().apply {
    add(Calendar.DAY_OF_YEAR, -daysAgo)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis
