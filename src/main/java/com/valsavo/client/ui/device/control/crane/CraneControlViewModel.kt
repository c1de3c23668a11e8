/*
 * Publishes a crane's state, value and name as state flows for a screen, and sends open and close
 * commands. initCrane must run first: it stores the id, gets both interactors from Di and starts
 * three collections in viewModelScope. Each collection copies what it receives into the matching
 * flow. open and close do nothing while no id is set.
 */
package com.valsavo.client.ui.device.control.crane

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.interactor.CraneStateInteractor
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.modules.devices.rf_868.interactor.ball_valve.BallValveStateInteractor
import com.valsavo.client.modules.devices.rf_868.interactor.sensor.SensorInfoInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.get
import timber.log.Timber

class CraneControlViewModel : ViewModel() {

    val valueFlow = MutableStateFlow(0)
    val nameFlow = MutableStateFlow("")
    val stateFlow = MutableStateFlow(0)

    /**
     * Null until initCrane runs, so open and close skip the interactor call until then.
     */
    private var craneId: String? = null
    /**
     * Holds the collection jobs of the current crane so that the next initCrane can cancel them.
     */
    private val jobs = mutableListOf<Job>()
    lateinit var stateInteractor: CraneStateInteractor
    lateinit var infoInteractor: DeviceInfoInteractor

    fun close() = viewModelScope.launch {
        craneId?.let { stateInteractor.close(it) }
    }

    fun open() = viewModelScope.launch {
        craneId?.let { stateInteractor.open(it) }
    }

    fun initCrane(id: String) {
        this.craneId = id
        // Cancelling first stops the old crane's flows from writing into the shared flows after a
        // switch.
        jobs.forEach { it.cancel() }
        jobs.clear()
        stateInteractor = Di.instance.get<BallValveStateInteractor>()

        infoInteractor = Di.instance.get<SensorInfoInteractor>()

        // distinctUntilChanged drops repeated states. catch logs an upstream error and ends only
        // this collection.
        jobs += stateInteractor.getState(id)
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .onEach { state ->
                stateFlow.value = state
            }
            .catch { e ->
                Timber.e(e)
            }
            .launchIn(viewModelScope)

        // No distinctUntilChanged here, but a MutableStateFlow already ignores an equal value.
        jobs += infoInteractor.getValue(id)
            .flowOn(Dispatchers.IO)
            .onEach { value ->
                valueFlow.value = value
            }
            .catch { e ->
                Timber.e(e)
            }
            .launchIn(viewModelScope)

        jobs += infoInteractor.getName(id)
            .flowOn(Dispatchers.IO)
            .onEach { name: String ->
                nameFlow.value = name
            }
            .catch { e ->
                Timber.e(e)
            }
            .launchIn(viewModelScope)
    }
}
