/*
 * Breaks ties left by a previous comparator using an identifier string: groupId for groups and
 * naturalId for devices.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.DeviceHolder
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.GroupHolder
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.RVHolder

internal class IdentifierComparator(private val previous: Comparator<RVHolder>) : Comparator<RVHolder> {

    override fun compare(o1: RVHolder?, o2: RVHolder?): Int {
        var comparison = previous.compare(o1, o2)

        if (comparison == 0) {
            // Groups and devices share one key space here, so a group and a device are ordered by
            // comparing a groupId directly with a naturalId. Other holders use an empty string.
            val groupId1 = when (o1) {
                is GroupHolder -> o1.group.groupId
                is DeviceHolder -> o1.device.naturalId
                else -> ""
            }

            val groupId2 = when (o2) {
                is GroupHolder -> o2.group.groupId
                is DeviceHolder -> o2.device.naturalId
                else -> ""
            }
            // A tie here stays zero.
            comparison = compareValues(groupId1, groupId2)
        }
        return comparison
    }

}
