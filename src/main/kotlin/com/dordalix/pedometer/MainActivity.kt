/*
 * Shows the pedometer screen bound to the view model and starts the step-counter service once
 * activity recognition is allowed. The screen is set up first in every case, so stored counts show
 * even when the permission is refused.
 */
package com.dordalix.pedometer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.dordalix.pedometer.sensor.StepCounterService
import com.dordalix.pedometer.ui.PedometerScreen
import com.dordalix.pedometer.view_model.PedometerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    private val viewModel: PedometerViewModel by viewModels()

    /**
     * The launcher is registered as a property so it exists before the activity starts, which the
     * result API requires. A refusal only skips starting the service; nothing asks again until the
     * next onCreate.
     */
    private val requestActivityRecognition =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startStepCounter()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { PedometerScreen(viewModel) }

        // The step counter needs ACTIVITY_RECOGNITION from Android 10 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
        ) {
            startStepCounter()
        } else {
            requestActivityRecognition.launch(Manifest.permission.ACTIVITY_RECOGNITION)
        }
    }

    private fun startStepCounter() {
        // The service is started without an extra and is never bound, so the activity keeps no
        // reference to it.
        startService(Intent(this, StepCounterService::class.java))
    }
}
