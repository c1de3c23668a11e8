/*
 * Wraps each device in a DeviceHolder that records whether it passes the action filter or, when
 * isAction is false, the condition filter.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

internal suspend fun ScenarioDevicesInRoomListFragment.toHolders(
    devices: List<Device>,
    groupments: List<Groupment>,
): List<ScenarioDevicesInRoomListFragment.DeviceHolder> {
    // Order and size follow the input list, so an empty list gives an empty result.
    return devices.map { device ->
        val isDeviceMatchFilter = if (isAction) {
            localUseCase.actionDeviceFilter.isDeviceMatchFilter(device)
        } else {
            localUseCase.conditionDeviceFilter.isDeviceMatchFilter(device)
        }
        ScenarioDevicesInRoomListFragment.DeviceHolder(isDeviceMatchFilter, device)
    }
}
