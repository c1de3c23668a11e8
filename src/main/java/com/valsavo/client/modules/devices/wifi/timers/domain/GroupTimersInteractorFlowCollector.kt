package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import kotlinx.coroutines.flow.FlowCollector

class GroupTimersInteractorFlowCollector(
    private val collector: FlowCollector<List<TimerHolderItem>>,
    private val isOnOff: Boolean,
    private val interactor: GroupTimersInteractor,
    private val entity: WifiDeviceEntity
) : FlowCollector<Map<String, Any>?> {
    
    override suspend fun emit(value: Map<String, Any>?) {
        val list: List<TimerHolderItem>
        
        // On/off timers are built by loadRelayTimers with the entity, others by parseTimerStates;
        // a null map is read as an empty state.
        if (!isOnOff) {
            list = interactor.parseTimerStates(value ?: emptyMap())
        } else {
            list = interactor.loadRelayTimers(value ?: emptyMap(), entity)
        }
        
        collector.emit(list)
    }
}
