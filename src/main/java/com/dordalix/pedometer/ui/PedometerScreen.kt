/*
 * Shows a pedometer summary with Jetpack Compose. PedometerScreen collects three state flows from
 * PedometerViewModel and recomposes whenever today's count, the 30-day average or the daily
 * history changes. The history list goes to StepBarChart, which maps it onto the last seven
 * calendar days and paints a bar chart on a Canvas, using Android's native Paint for the text.
 * Days with no matching entry show as zero-height bars.
 */
package com.dordalix.pedometer.ui

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.dordalix.pedometer.data.StepEntry
import com.dordalix.pedometer.view_model.PedometerViewModel
import java.util.Calendar

@Composable
fun PedometerScreen(viewModel: PedometerViewModel) {
    val stepsToday by viewModel.stepsToday.collectAsState()
    val averageSteps by viewModel.averageStepsLast30Days.collectAsState()
    val dailyHistory by viewModel.dailyStepHistory.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Text(
            text = "Сьогодні: $stepsToday",
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(modifier = Modifier.height(20.dp))

        // The average is nullable: toInt truncates it, so 4321.9 shows as 4321, and null shows as
        // 0.
        Text(
            text = "Середнє за 30 днів: ${averageSteps?.toInt() ?: 0}",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(20.dp))

        StepBarChart(dailyHistory)
    }
}

@Composable
fun StepBarChart(data: List<StepEntry>) {
    // Builds seven (day-of-month, steps) pairs, from six days ago up to today, which is their
    // left-to-right drawing order; remember keyed on data redoes this only when data changes.
    val displayData = remember(data) {
        // Беремо останні 7 днів
        (6 downTo 0).map { daysAgo ->
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)

            // Отримуємо початок дня для порівняння з даними з бази
            val targetDayStart = calendar.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis

            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

            // Шукаємо штамп за цей час або ставимо 0, якщо його немає
            val stepsCount = data.find { it.date == targetDayStart }?.steps ?: 0
            dayOfMonth.toString() to stepsCount
        }
    }

    // maxOf would throw on an empty list, but displayData always holds exactly seven pairs.
    val rawMax = displayData.maxOf { it.second }
    // When none of the seven days has steps, the scale falls back to 1000, which also keeps the
    // divisions below from dividing by zero.
    val maxSteps = if (rawMax <= 0) 1000 else rawMax

    val colorPrimary = MaterialTheme.colorScheme.primary
    val colorGray = MaterialTheme.colorScheme.outlineVariant
    val colorText = MaterialTheme.colorScheme.onSurface

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(top = 16.dp)
    ) {
        Text(
            text = "Активність за тиждень",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(start = 16.dp, bottom = 16.dp)
        )

        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            val width = size.width
            val height = size.height
            // Reserves a 60-pixel band at the bottom for the day-of-month labels, which are drawn
            // with their baseline at the full canvas height.
            val chartHeight = height - 60f
            // The y axis sits at x = 120, leaving room for the scale numbers, which are
            // right-aligned at x = 100.
            val yAxisX = 120f

            val chartWidth = width - yAxisX

            val nativeCanvas = drawContext.canvas.nativeCanvas

            // --- Малюємо шкалу і ліній та шкали Y ---
            val scaleLabelPaint = Paint().apply {
                color = colorText.toArgb()
                textSize = 28f
                textAlign = Paint.Align.RIGHT
            }

            val scaleDivisions = 5
            for (i in 0..scaleDivisions) {
                // Uses integer division, so with maxSteps 4232 each step is 846, the top label
                // reads 4230 and its line sits just below the top of the chart.
                val stepValue = (maxSteps / scaleDivisions) * i
                // Maps a step count to pixels with y growing downward: 0 lands at chartHeight and
                // maxSteps lands at 0.
                val yPos = chartHeight - (stepValue.toFloat() / maxSteps.toFloat()) * chartHeight

                // Малюємо число ліворуч від осі
                nativeCanvas.drawText("$stepValue", 100f, yPos + 10f, scaleLabelPaint)

                // Малюємо горизонтальну лінію підтримки
                drawLine(
                    color = colorGray.copy(alpha = 0.3f),
                    start = Offset(yAxisX, yPos),
                    end = Offset(width, yPos),
                    strokeWidth = 1f
                )
            }

            // --- Малюємо стовпчики з акуратним відступом ---
            val barSpacing = 25f
            // The seven bars share whatever width is left after eight gaps, one before each bar
            // and one after the last; with chartWidth 880, each bar is (880 - 200) / 7, about 97
            // pixels wide.
            val barWidth = (chartWidth - (barSpacing * (displayData.size + 1))) / displayData.size

            // The first bar starts at x = 145, the axis position 120 plus one 25-pixel gap.
            displayData.forEachIndexed { index, (label, value) ->
                val xPos = 145f + (index * (barWidth + barSpacing))
                val barHeight = (value.toFloat() / maxSteps.toFloat()) * chartHeight
                val yPos = chartHeight - barHeight

                drawRect(
                    color = colorPrimary,
                    topLeft = Offset(xPos, yPos),
                    size = Size(barWidth, barHeight)
                )

                // Підписуємо значення над стовпчиком
                if (value > 0) {
                    // Centres the count over the bar and lifts its baseline 10 pixels above the
                    // bar's top.
                    nativeCanvas.drawText(
                        "$value",
                        xPos + barWidth / 2,
                        yPos - 10f,
                        Paint().apply {
                            color = colorText.toArgb()
                            textSize = 24f
                            textAlign = Paint.Align.CENTER
                        }
                    )
                }

                // Підписуємо день місяця внизу
                val dayLabelPaint = Paint().apply {
                    color = colorText.toArgb()
                    textSize = 28f
                    textAlign = Paint.Align.CENTER
                    isFakeBoldText = true
                }
                nativeCanvas.drawText(label, xPos + barWidth / 2, height, dayLabelPaint)
            }

            // Малюємо вісь Y
            drawLine(
                color = colorGray,
                start = Offset(yAxisX, 0f),
                end = Offset(yAxisX, chartHeight),
                strokeWidth = 3f
            )

            // The axes are drawn after the bars and grid lines so they paint over them; this one
            // runs along the bottom edge of the chart area.
            drawLine(
                color = colorGray,
                start = Offset(yAxisX, chartHeight),
                end = Offset(width, chartHeight),
                strokeWidth = 3f
            )
        }
    }
}
