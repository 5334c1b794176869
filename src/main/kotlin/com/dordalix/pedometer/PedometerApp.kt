/*
 * Application root that creates the app-wide Hilt dependency container.
 */
package com.dordalix.pedometer

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class PedometerApp : Hilt_PedometerApp()
