/*
 * Adds a device-id tiebreak to a previous comparator. The previous result wins unless it is zero,
 * so comparators can be stacked with the earliest one taking precedence.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.DeviceHolder
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.RVHolder

internal class DeviceIdComparator(private val previous: Comparator<RVHolder>) : Comparator<RVHolder> {
    override fun compare(o1: RVHolder?, o2: RVHolder?): Int {
        var compare = previous.compare(o1, o2)

        if (compare == 0) {
            // Any holder that is not a DeviceHolder is treated as having an empty id.
            val deviceId1 = if (o1 is DeviceHolder) {
                o1.device.id
            } else {
                ""
            }

            val deviceId2 = if (o2 is DeviceHolder) {
                o2.device.id
            } else {
                ""
            }

            compare = compareValues(deviceId1, deviceId2)
        }

        return compare
    }
}
