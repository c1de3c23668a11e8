/*
 * For each Type it receives, the collector fetches statistics for a window from two days ago to
 * tomorrow. It keeps only readings from the last 24 hours and pushes the chart entries, min, max,
 * averaged value, unit and a state code into the view model's flows. Every path ends by emitting
 * Unit downstream, so each input gives one output. A failure or timeout sets state 3, no data sets
 * state 2, and success sets state 0.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.lifecycle.viewModelScope

import com.valsavo.android.iot.api.personal.entity.hum_temp.Type
import com.valsavo.client.ui.view.charting.data.Entry

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

class TAHStatisticsFlowCollector(
    private val collector: FlowCollector<Unit>,
    private val model: TAHControlViewModel
) : FlowCollector<Type> {

    override suspend fun emit(value: Type) {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val finishStamp = calendar.time // завтрашний день
        // Stepping back three days from tomorrow gives two days ago, so the request covers three
        // calendar days around today.
        calendar.add(Calendar.DAY_OF_YEAR, -3)
        val startStamp = calendar.time // 2 дня назад

        val getStatisticsResultDeferred = model.viewModelScope.async {
            fetchStatistic(model, startStamp, finishStamp, value)
        }

        val result = runCatching {
            // Waits up to 10 seconds; a timeout or any error while awaiting ends up in result as a
            // failure.
            withTimeout(10000) {
                awaitStatistic(getStatisticsResultDeferred)
            }
        }

        if (result.isFailure) {
            model.state.emit(3)
            collector.emit(Unit)
            return
        }
        val tempAndHumid = result.getOrNull()
        // A null statistics list passes this check and ends with no entries and the -999
        // fallbacks.
        if (tempAndHumid == null || tempAndHumid.statistics?.isEmpty() == true) {
            model.state.emit(2)
            collector.emit(Unit)
            return
        }
        val entries = arrayListOf<Entry>()
        val filterCalendar = Calendar.getInstance(Locale.getDefault())
        val now = filterCalendar.time
        filterCalendar.add(Calendar.DAY_OF_YEAR, -1)
        val dayAgo = filterCalendar.time // сутки назад
        var min = Int.MAX_VALUE.toFloat()
        var max = Int.MIN_VALUE.toFloat()
        var median: Float? = null

        tempAndHumid.statistics.orEmpty().filterNotNull().forEach { entry ->
            var timeInSeconds: Float? = null
            val value = entry.value?.toFloat()

            val time = entry.date?.let {
                // Tries isoFormat first; if that throws or yields null, utcDateTimeFormat is used,
                // and its exceptions are not caught here.
                runCatching { model.isoFormat.parse(it) }.getOrNull() ?: model.utcDateTimeFormat.parse(it)
            }
            if (time != null) {
                val newTime = Calendar.getInstance(Locale.getDefault())
                newTime.time = time

                // Both bounds are exclusive, so only entries within the 24 hours before now count.
                if (newTime.timeInMillis > dayAgo.time && newTime.timeInMillis < now.time) { // filter date
                    timeInSeconds = newTime.timeInMillis / 1000f

                    if (value != null) {
                        max = maxOf(max, value)
                        min = minOf(min, value)
                        // Each value is averaged with the previous result; for example, 10, 20 and
                        // 30 give 15 and then 22.5.
                        median = median?.let { (it + value) / 2 } ?: value
                    }
                }
            }
            // A dated entry with no value is plotted at 0 but is left out of min, max and the
            // average.
            timeInSeconds?.let { entries.add(Entry(it, value ?: 0f)) }
        }

        model.data.emit(entries)
        model.state.emit(0)
        // -999 marks that no value fell inside the window.
        model.valueMin.emit(if (min != Int.MAX_VALUE.toFloat()) min else -999f)
        model.valueMax.emit(if (max != Int.MIN_VALUE.toFloat()) max else -999f)
        model.currentValue.emit(median ?: -999f)
        model.unit.emit(tempAndHumid.unit.orEmpty())
        collector.emit(Unit)
    }
}
