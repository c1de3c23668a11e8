/*
 * Receives each device-holder list from the collected flow and pushes it, sorted by the fragment's
 * comparator, into the fragment's adapter.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DevicesCollector(
    private val scope: CoroutineScope,
    private val fragment: ScenarioDevicesInRoomListFragment,
) : FlowCollector<List<ScenarioDevicesInRoomListFragment.DeviceHolder>> {
    override suspend fun emit(value: List<ScenarioDevicesInRoomListFragment.DeviceHolder>) {
        // Nothing happens while adapter is null.
        fragment.adapter?.setItems(value.sortedWith(fragment.createComparator()))
    }
}
