/*
 * Robolectric tests of MainActivity. They cover the permission check, whether the service gets
 * started, and the texts and history the screen derives from saved rows. Some tests first write
 * rows through their own database instance and then launch the activity, whose injected singleton
 * reads the same file.
 */
package com.dordalix.pedometer

import android.Manifest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dordalix.pedometer.data.StepEntry
import com.dordalix.pedometer.data.localDayStart
import com.dordalix.pedometer.di.AppModule
import com.dordalix.pedometer.sensor.StepCounterService
import com.dordalix.pedometer.view_model.PedometerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The rule starts no activity; ActivityScenario launches it, and the rule only finds and waits
     * on composed nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: PedometerApp = ApplicationProvider.getApplicationContext()

    // Today, the two edges of the 7-day chart and of the 30-day average.
    private val week = listOf(StepEntry(localDayStart(), 1200), StepEntry(localDayStart(6), 800))
    /**
     * The row 7 days ago falls outside the week but inside the average. The row 30 days ago falls
     * outside both, and its large count would move the average far off if the cutoff slipped by a
     * day.
     */
    private val days = week + listOf(
        StepEntry(localDayStart(7), 1000),
        StepEntry(localDayStart(29), 1003),
        StepEntry(localDayStart(30), 99999)
    )

    /**
     * The database is closed before launch, so the rows are in the file when the app's own
     * instance opens it.
     */
    private fun launchWithSavedDays(): ActivityScenario<MainActivity> {
        runBlocking {
            val database = AppModule.providePedometerDatabase(app)
            days.forEach { database.stepDao().saveStepEntry(it) }
            database.close()
        }
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Queries deliver their results asynchronously, so texts are polled for up to 5 seconds
     * instead of being asserted at once.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startShowsNoStepsAndStartsTheStepCounter() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        ActivityScenario.launch(MainActivity::class.java)

        // With no saved rows, both the count and the average are expected to render as 0.
        compose.onNodeWithText("Сьогодні: 0").assertExists()
        compose.onNodeWithText("Середнє за 30 днів: 0").assertExists()
        assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun withoutThePermissionItAsksAndStartsNoStepCounter() {
        ActivityScenario.launch(MainActivity::class.java).onActivity {
            assertArrayEquals(
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                shadowOf(it).lastRequestedPermission.requestedPermissions
            )
        }
        // The permission is never granted, so the result callback cannot start the service and no
        // start intent is recorded.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun showsTodaysSteps() {
        launchWithSavedDays()
        waitForText("Сьогодні: 1200")
    }

    @Test
    fun showsTheAverageOfTheLast30DaysWithoutFraction() {
        launchWithSavedDays()
        // (1200 + 800 + 1000 + 1003) / 4 = 1000.75
        waitForText("Середнє за 30 днів: 1000")
    }

    @Test
    fun chartGetsTheLast7Days() {
        launchWithSavedDays().onActivity { activity ->
            val viewModel = ViewModelProvider(activity)[PedometerViewModel::class.java]
            compose.waitUntil(5000) { viewModel.dailyStepHistory.value.isNotEmpty() }
            // The reversed list puts the older day first, which matches the DAO's ascending date
            // order. The row 7 days ago must be absent.
            assertEquals(week.reversed(), viewModel.dailyStepHistory.value)
        }
    }
}
