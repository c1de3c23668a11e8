/*
 * Starts collecting alarm availability for the model's camera and house in viewModelScope and
 * stores each value through StatusValueSetter; it returns as soon as collection is launched.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AvailableAlarmLoader(
    private val model: FenrofenMonitorViewModel
) {

    suspend fun loadAvailableAlarm() {
        runCatching {
            model.fenrofenDeviceInteractor.availableAlarm(model.camera.naturalId, model.houseId)
                .onEach(StatusValueSetter(model)::setStatusValue)
                .launchIn(model.viewModelScope)
        }
    }
}
