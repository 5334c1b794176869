/*
 * Drives the real service with fake step-counter events and waits until today's row in the DAO
 * reaches the expected count. This exercises the baseline stored in preferences across a first
 * reading, a new day and a reboot.
 */
package com.dordalix.pedometer.sensor

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import com.dordalix.pedometer.data.localDayStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class StepCounterServiceTest {
    private val sensorManager =
        ApplicationProvider.getApplicationContext<Application>().getSystemService(SensorManager::class.java)
    /**
     * Property initializers run in order, so the sensor is registered before the service is
     * created. Without it, onCreate would find no default step counter and register no listener.
     */
    private val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        .also { shadowOf(sensorManager).addSensor(it) }
    private val service = Robolectric.buildService(StepCounterService::class.java).create().get()

    private fun read(vararg totals: Float) = totals.forEach {
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(0).setValues(floatArrayOf(it)).build()
        )
    }

    /**
     * Rows are written on a background dispatcher, so this waits for the flow to emit the value.
     * It fails after 5 seconds.
     */
    private fun awaitStepsToday(steps: Int) = runBlocking {
        withTimeout(5000) { service.stepDao.getStepsForDay(localDayStart()).first { it == steps } }
    }

    @Test
    fun countsTodaysStepsFromTheFirstReading() {
        // The first reading, 1000, becomes the baseline, so 1025 records 1025 - 1000 = 25.
        read(1000f, 1010f, 1025f)
        awaitStepsToday(25)
    }

    @Test
    fun aNewDayStartsFromZero() {
        // The stored day is yesterday, so the stale baseline of 100 is dropped. The reading 1000
        // becomes the new baseline, which gives 0.
        service.sharedPreferences.edit().putLong("day", localDayStart(1)).putLong("baseline", 100).commit()
        read(1000f)
        awaitStepsToday(0)
    }

    @Test
    fun aLowerReadingAfterARestartAddsOnToTodaysSteps() {
        read(1000f, 1025f)
        awaitStepsToday(25)
        // 5 is below the baseline 1000, so the baseline becomes -25 from today's stored count, and
        // 5 - (-25) = 30.
        read(5f)
        awaitStepsToday(30)
    }
}
