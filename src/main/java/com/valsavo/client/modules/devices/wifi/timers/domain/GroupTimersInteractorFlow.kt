/*
 * Turns a flow of device state maps into a flow of timer item lists. Each collect wraps the
 * downstream collector in GroupTimersInteractorFlowCollector, which converts every map coming from
 * upstream.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupTimersInteractorFlow(
    private val source: Flow<Map<String, Any>?>,
    private val isOnOff: Boolean,
    private val interactor: GroupTimersInteractor,
    private val entity: WifiDeviceEntity
) : Flow<List<TimerHolderItem>> {
    
    override suspend fun collect(collector: FlowCollector<List<TimerHolderItem>>) {
        source.collect(GroupTimersInteractorFlowCollector(collector, isOnOff, interactor, entity))
    }
}
