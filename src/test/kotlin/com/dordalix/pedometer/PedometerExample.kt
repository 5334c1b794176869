package com.dordalix.pedometer

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dordalix.pedometer.sensor.StepCounterService
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * The README's start, not a test: only its command runs it. Robolectric is the host: it boots
 * PedometerApp from the manifest, and this plays the rest of the device. It grants the permission,
 * launches MainActivity, creates the service that MainActivity started, sends step-counter readings
 * and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class PedometerExample {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<PedometerApp>()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val sensorManager = app.getSystemService(SensorManager::class.java)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensorManager).addSensor(sensor)

        ActivityScenario.launch(MainActivity::class.java)
        Robolectric.buildService(StepCounterService::class.java, shadowOf(app).nextStartedService).create()
        for (total in listOf(5000f, 5012f, 5040f)) {
            println("step counter: $total")
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(0).setValues(floatArrayOf(total)).build()
            )
        }

        compose.waitUntil(5000) { compose.onAllNodesWithText("Сьогодні: 40").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .forEach { println("screen: " + it.config[SemanticsProperties.Text].joinToString()) }
    }
}
