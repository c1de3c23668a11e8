/*
 * Backs a temperature and humidity device screen by exposing state flows that the UI observes. On
 * creation it starts four collectors from the values interactor, for name, icon, temperature and
 * humidity, and copies each emitted value into its matching flow, with null readings replaced by
 * fallbacks. A second collector watches the selected chart type and switches the loading state and
 * unit symbol. Callers change the type through setType.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsavo.android.iot.api.personal.entity.hum_temp.Temp
import com.valsavo.android.iot.api.personal.entity.hum_temp.Type
import com.valsavo.client.modules.devices.rf_868.interactor.temphum.TempHumValueInteractor
import com.valsavo.client.ui.view.charting.data.Entry
import com.valsavo.client.utils.coroutines.getDispatcherIO

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

class TAHControlViewModel(
	private val naturalId: String,
	private val deviceIdV5: String,

	private val houseId: Int,
	private val houseIdV5: String,

	private val isFourInOne: Boolean,
	private val valuesInteractor: TempHumValueInteractor
) : ViewModel() {
	companion object {
		private const val TOMORROW = 1
		private const val YESTERDAY = -1
		private const val PREVIOUS_DAYS = -3

		/**
		 * Screen state codes held in state, which starts at STATE_LOADING.
		 */
		const val STATE_SHOW = 0
		const val STATE_LOADING = 1
		const val STATE_ERROR = 2
		const val STATE_LONG_REQUEST = 3

		/**
		 * Sentinel that stands in for no reading; temperature and humidity fall back to it when
		 * the interactor emits null.
		 */
		const val INIT_VALUE = -999f
	}

	val icon = MutableStateFlow(0)
	val name = MutableStateFlow("")
	val image =  MutableStateFlow(0)

	/**
	 * Starts as Temp, so the initial unit "°" already matches it.
	 */
	val type = MutableStateFlow<Type>(Temp())

	val temp = MutableStateFlow(INIT_VALUE)
	val hum = MutableStateFlow(INIT_VALUE)
	val state = MutableStateFlow(STATE_LOADING)

	val unit = MutableStateFlow("°")

	val valueMin = MutableStateFlow(INIT_VALUE)
	internal val currentValue = MutableStateFlow(INIT_VALUE)
	val valueMax = MutableStateFlow(INIT_VALUE)

	val data = MutableStateFlow<ArrayList<Entry>?>(null)

	/**
	 * Locale.US keeps ASCII digits on any device locale, and UTC keeps the literal 'Z' correct.
	 */
	internal val isoFormat = with(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)) {
		this.timeZone = TimeZone.getTimeZone("UTC")
		this
	}
	internal val utcDateTimeFormat = with(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)) {
		this.timeZone = TimeZone.getTimeZone("UTC")
		this
	}
	/**
	 * No time zone is set, so this formatter uses the device default zone.
	 */
	val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)

	init {
		// Each launchIn starts its own collector in viewModelScope, so this coroutine ends after
		// starting them, and every collector is cancelled when the ViewModel is cleared. A failure
		// is logged by catch and ends only that collector.
		viewModelScope.launch(getDispatcherIO()) {
			valuesInteractor.getName(naturalId, houseId, isFourInOne)
				.flowOn(getDispatcherIO())
				.onEach { name.value = it }
				.catch { Timber.w(it) }
				.launchIn(viewModelScope)

			valuesInteractor.getIcon(naturalId, houseId, isFourInOne)
				.flowOn(getDispatcherIO())
				.onEach { icon.value = it ?: 0 }
				.catch { Timber.w(it) }
				.launchIn(viewModelScope)

			valuesInteractor.temperature(naturalId, houseId, isFourInOne)
				.flowOn(getDispatcherIO())
				.onEach { temp.value = it ?: INIT_VALUE }
				.catch { Timber.w(it) }
				.launchIn(viewModelScope)

			valuesInteractor.humidity(naturalId, houseId, isFourInOne)
				.flowOn(getDispatcherIO())
				.onEach { hum.value = it ?: INIT_VALUE }
				.catch { Timber.w(it) }
				.launchIn(viewModelScope)
		}
		// Reacts to every change of the selected chart type
		type
			.map { selectedType ->
				state.value = STATE_LOADING
				// Any type other than Temp gets "%".
				unit.value = if (selectedType is Temp) "°" else "%"
			}
			.flowOn(getDispatcherIO())
			.catch { Timber.w(it) }
			.launchIn(viewModelScope)
	}

	/**
	 * Since type is a StateFlow, emitting a type equal to the current one does not rerun the map
	 * above.
	 */
	fun setType(type: Type) = viewModelScope.launch {
		this@TAHControlViewModel.type.emit(type)
	}
}
