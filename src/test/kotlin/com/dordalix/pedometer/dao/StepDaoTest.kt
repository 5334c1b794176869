/*
 * Checks two DAO rules against the real Room database built by AppModule: a second save for the
 * same day replaces the row, and an average over no rows is null.
 */
package com.dordalix.pedometer.dao

import androidx.test.core.app.ApplicationProvider
import com.dordalix.pedometer.data.StepEntry
import com.dordalix.pedometer.data.localDayStart
import com.dordalix.pedometer.di.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StepDaoTest {
    private val stepDao = AppModule.providePedometerDatabase(ApplicationProvider.getApplicationContext()).stepDao()

    @Test
    fun savingADayAgainReplacesItsRow() = runBlocking {
        stepDao.saveStepEntry(StepEntry(localDayStart(), 10))
        // Both saves share the date primary key, so REPLACE leaves a single row holding 25, not
        // two rows or 35.
        stepDao.saveStepEntry(StepEntry(localDayStart(), 25))
        assertEquals(listOf(StepEntry(localDayStart(), 25)), stepDao.getEntriesSince(localDayStart()).first())
    }

    @Test
    fun theAverageOfNoDaysIsNull() = runBlocking {
        // SQL AVG over an empty set yields NULL, which reaches the flow as null rather than 0.
        assertNull(stepDao.getAverageStepsSince(localDayStart(29)).first())
    }
}
