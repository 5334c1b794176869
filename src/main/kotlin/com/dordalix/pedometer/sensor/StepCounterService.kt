package com.dordalix.pedometer.sensor

import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.dordalix.pedometer.dao.StepDao
import com.dordalix.pedometer.data.StepEntry
import com.dordalix.pedometer.data.localDayStart
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Keeps today's StepEntry up to date from the device's step-counter sensor. */
@AndroidEntryPoint(Service::class)
class StepCounterService : Hilt_StepCounterService(), SensorEventListener {
    @Inject lateinit var sensorManager: SensorManager
    @Inject lateinit var stepDao: StepDao
    @Inject lateinit var sharedPreferences: SharedPreferences

    // One reading at a time, in the order they come, off the main thread.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    override fun onCreate() {
        super.onCreate()
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onDestroy() {
        sensorManager.unregisterListener(this)
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?) = null

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /** A reading is the device's running total of steps since it booted. */
    override fun onSensorChanged(event: SensorEvent) {
        val total = event.values[0].toLong()
        scope.launch { record(total) }
    }

    private suspend fun record(total: Long) {
        val today = localDayStart()
        // The total that stands for today's zero.
        var baseline = sharedPreferences.getLong(KEY_BASELINE, total)
        if (sharedPreferences.getLong(KEY_DAY, 0L) != today) {
            baseline = total
        } else if (total < baseline) {
            // The device restarted: its total counts again from 0, on top of today's stored count.
            baseline = -(stepDao.getStepsForDay(today).first() ?: 0).toLong()
        }
        sharedPreferences.edit().putLong(KEY_DAY, today).putLong(KEY_BASELINE, baseline).apply()
        stepDao.saveStepEntry(StepEntry(today, (total - baseline).toInt()))
    }

    private companion object {
        const val KEY_DAY = "day"
        const val KEY_BASELINE = "baseline"
    }
}
