package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.combine

// Devices of the shown room (or all scenario devices) combined with the house groupments.
internal fun ScenarioDevicesInRoomListFragment.devicesFlow(
    house: House,
) = (if (headerText == getString(R.string.script_all_devices_room))
    DeviceEntityRepository.getScenarioDevicesFlow(house.id)
else DeviceEntityRepository.getDevicesByRoom(house.id, headerText))
    .combine(GroupmentRepository.allGroupments(house.houseIdV5)) { deviceList, groupments ->
        toHolders(deviceList.orEmpty(), groupments)
    }
