/*
 * Tracks one sensor for a temperature and humidity screen, exposing its name, signal level, live
 * readings and a chart of recent statistics as state flows. Nothing loads until initSensor is
 * called; it resolves the interactors from Di, starts four collectors that copy live values into
 * their flows, and subscribes to type. Each type value, including the initial Temp(), triggers a
 * statistics request. Its result is reduced to chart entries plus min, max and average over the
 * last 24 hours, followed by a state code. Values not yet known hold initValue.
 */
package com.valsavo.client.ui.device.control.temp_and_humid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.valsavo.android.iot.api.intercoms.entity.hum_temp.Temp
import com.valsavo.android.iot.api.intercoms.entity.hum_temp.Type
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.modules.devices.interactor.TempHumInteractor
import com.valsavo.client.modules.devices.rf_868.interactor.sensor.SensorInfoInteractor
import com.valsavo.client.modules.devices.rf_868.interactor.temphum.TempHumValueInteractor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.koin.core.component.get
import timber.log.Timber

class TAHControlViewModel : ViewModel() {

    /**
     * Chart points: x is the reading time in seconds since the epoch, y is the value; the whole
     * list is replaced after each statistics load.
     */
    val entries = MutableStateFlow(ArrayList<Entry>())

    /**
     * Formats the from and to dates sent to getStatistic, using the device's default time zone.
     */
    val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    val temperature = MutableStateFlow(initValue)

    val batteryLevel = MutableStateFlow(0)

    val signalLevel = MutableStateFlow(0)

    val sensorName = MutableStateFlow("")

    /**
     * Holds one of the STATE_* codes: starts as LOADING, then becomes SHOW, ERROR or LONG_REQUEST
     * after each statistics request.
     */
    val state = MutableStateFlow(STATE_LOADING)

    val humidity = MutableStateFlow(initValue)

    /**
     * As a StateFlow this emits its initial Temp() as soon as initSensor subscribes; setting a
     * Type equal to the current one emits nothing, so no new request is made.
     */
    val type = MutableStateFlow<Type>(Temp())

    val unit = MutableStateFlow("°")

    val maxValue = MutableStateFlow(initValue)

    val average = MutableStateFlow(initValue)

    val minValue = MutableStateFlow(initValue)

    lateinit var infoInteractor: DeviceInfoInteractor

    /**
     * The quoted Z is matched as a literal, so the zone is set to UTC to read the time as UTC.
     */
    var isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Fallback parser for statistic dates that do not match isoDateFormat; it reads them in the
     * device time zone.
     */
    var dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Assigned only if not already set, so an instance assigned before initSensor is kept.
     */
    lateinit var valuesInteractor: TempHumInteractor

    /**
     * sensorId keys the live values, while idv5 keys the statistics request; each call starts a
     * further set of collectors in viewModelScope.
     */
    suspend fun initSensor(sensorId: String, idv5: String) {
        infoInteractor =
            Di.get<SensorInfoInteractor>() as DeviceInfoInteractor
        if (!::valuesInteractor.isInitialized) {
            valuesInteractor =
                Di.get<TempHumValueInteractor>() as TempHumInteractor
        }

        // flowOn runs the upstream on IO; catch logs an error and ends only this flow, and all
        // collectors stop when the view model is cleared.
        infoInteractor
            .getName(sensorId)
            .flowOn(Dispatchers.IO)
            .onEach { sensorName.value = it }
            .catch { e -> Timber.e(e) }
            .launchIn(viewModelScope)

        infoInteractor
            .getSignalLevel(sensorId)
            .flowOn(Dispatchers.IO)
            .onEach { signalLevel.value = it }
            .catch { e -> Timber.e(e) }
            .launchIn(viewModelScope)

        valuesInteractor
            .getHumidity(sensorId)
            .flowOn(Dispatchers.IO)
            .onEach { humLevel -> humidity.value = humLevel }
            .catch { e -> Timber.e(e) }
            .launchIn(viewModelScope)

        valuesInteractor
            .getTemperature(sensorId)
            .flowOn(Dispatchers.IO)
            .onEach { tempLevel -> temperature.value = tempLevel }
            .catch { e -> Timber.e(e) }
            .launchIn(viewModelScope)

        type
            .map {
                // Statistics are requested from the day before yesterday up to tomorrow
                val calendar = Calendar.getInstance()
                // Example: on the 10th, tomorrow is the 11th, and stepping back three days gives
                // the 8th, so the request covers the 8th to the 11th.
                calendar.add(Calendar.DAY_OF_YEAR, (1))
                val tomorrow = calendar.time
                calendar.add(Calendar.DAY_OF_YEAR, (-3))
                val previouseDay = calendar.time

                viewModelScope.async {
                    return@async valuesInteractor.getStatistic(
                        idv5,
                        df.format(previouseDay),
                        df.format(tomorrow),
                        it
                    )
                }.run {
                    // A timeout after 10 seconds and any exception from getStatistic are both
                    // caught here and both lead to STATE_LONG_REQUEST.
                    val result = runCatching {
                        withTimeout(10000) {
                            await()
                        }
                    }

                    if (result.isFailure)
                        state.emit(STATE_LONG_REQUEST)
                    else {
                        val statistic = result.getOrNull()

                        if (statistic == null) {
                            state.emit(STATE_ERROR)
                            // Skips updating the entries, min, max and average, so they keep the
                            // values from the previous load.
                            return@map
                        }

                        // Sentinels that stay unchanged when no value falls in the window, which
                        // is checked before emitting.
                        var tempMax = Int.MIN_VALUE.toFloat()
                        var tempMin = Int.MAX_VALUE.toFloat()
                        var average = 0f
                        var count = 0
                        val entries = ArrayList<Entry>()
                        // Only readings strictly between 24 hours ago and now are charted and
                        // counted.
                        val now = Calendar.getInstance()
                        val nowTime = now.time
                        now.add(Calendar.DAY_OF_YEAR, -1)
                        val yesterday = now.time

                        statistic.statistics?.filterNotNull()?.forEach { statisticItem ->
                            val value = statisticItem.value?.toFloat()
                            statisticItem.date?.let { statsDate ->
                                val date: Date = runCatching {
                                    isoDateFormat.parse(statsDate)
                                }.getOrNull() ?: dateTimeFormat.parse(statsDate)
                                val cal = Calendar.getInstance()
                                cal.time = date
                                if (cal.timeInMillis > yesterday.time && cal.timeInMillis < nowTime.time) {
                                    // An item inside the window with a null value is still charted
                                    // at 0 but is left out of min, max and average.
                                    value?.let {
                                        tempMax = maxOf(tempMax, it)
                                        tempMin = minOf(tempMin, it)
                                        // Values are summed and counted; the mean is taken
                                        // when the average is emitted.
                                        average += it
                                        count++
                                    }
                                    cal.timeInMillis.div(1000f)
                                } else null
                            }?.let {
                                entries.add(
                                    Entry(
                                        it,
                                        value ?: 0f
                                    )
                                )
                            }
                        }

                        // The qualifier reaches the field that the local entries list shadows.
                        this@TAHControlViewModel.entries.value = entries
                        state.emit(STATE_SHOW)
                        // Example: with the values 20.5 and 22.0 in the window, min is 20.5, max
                        // is 22.0 and the average is 42.5 / 2 = 21.25.
                        minValue.emit(if (tempMin == Int.MAX_VALUE.toFloat()) initValue else tempMin)
                        maxValue.emit(if (tempMax == Int.MIN_VALUE.toFloat()) initValue else tempMax)
                        // When count is 0, initValue is used instead of the 0/0 division.
                        this@TAHControlViewModel.average.emit(if (count == 0) initValue else average / count)
                        unit.emit(statistic.unit ?: "")
                    }


                }
            }
            .flowOn(Dispatchers.IO)
            .catch { it.let { e -> Timber.e(e) } }
            .launchIn(viewModelScope)
    }

    /**
     * Returns the launched Job; the new type causes a new statistics request through the collector
     * in initSensor.
     */
    fun setType(type: Type) = viewModelScope.launch { this@TAHControlViewModel.type.emit(type) }

    companion object {
        const val STATE_SHOW = 0
        const val STATE_LOADING = 1
        const val STATE_ERROR = 2
        const val STATE_LONG_REQUEST = 3
        /**
         * Marks a reading or statistic that has not been received yet.
         */
        const val initValue = -999f
    }

}
