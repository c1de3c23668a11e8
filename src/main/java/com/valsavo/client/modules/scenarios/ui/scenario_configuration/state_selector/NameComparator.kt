/*
 * Adds a name tiebreak to a previous comparator, using groupName for groups and the device name
 * for devices.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.DeviceHolder
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.GroupHolder
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.RVHolder

internal class NameComparator(val previous: Comparator<RVHolder>) : Comparator<RVHolder> {
    override fun compare(o1: RVHolder?, o2: RVHolder?): Int {
        var compare = previous.compare(o1, o2)
        if (compare == 0) {
            // Group and device names are compared directly with each other in String natural
            // order, which is case-sensitive. Holders of any other type use an empty name.
            val groupName1 = when (o1) {
                is GroupHolder -> o1.group.groupName
                is DeviceHolder -> o1.device.name
                else -> ""
            }
            val groupName2 = when (o2) {
                is GroupHolder -> o2.group.groupName
                is DeviceHolder -> o2.device.name
                else -> ""
            }
            // For example, "Lamp" sorts before "kitchen" because uppercase letters come first.
            compare = compareValues(groupName1, groupName2)
        }
        return compare
    }
}
