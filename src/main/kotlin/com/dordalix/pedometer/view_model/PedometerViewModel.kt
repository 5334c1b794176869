/*
 * Turns the DAO's queries into state flows for the screen: today's count, the average over 30 days
 * and the rows of the last 7 days.
 */
package com.dordalix.pedometer.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordalix.pedometer.dao.StepDao
import com.dordalix.pedometer.data.StepEntry
import com.dordalix.pedometer.data.localDayStart
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

@HiltViewModel
class PedometerViewModel @Inject constructor(stepDao: StepDao) : ViewModel() {
    /**
     * Each day boundary is computed once, when the view model is built. After midnight these flows
     * keep the earlier day until a new view model is created. Eager sharing starts the queries
     * immediately. The screen first sees 0, null and an empty list until Room emits, and a missing
     * row for today is shown as 0.
     */
    val stepsToday: StateFlow<Int> = stepDao.getStepsForDay(localDayStart())
        .map { it ?: 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    // The last 30 days, today included.
    val averageStepsLast30Days: StateFlow<Double?> = stepDao.getAverageStepsSince(localDayStart(29))
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // The last 7 days, today included.
    val dailyStepHistory: StateFlow<List<StepEntry>> = stepDao.getEntriesSince(localDayStart(6))
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
