/*
 * Extends a previous comparator with a tiebreak on globalPosition, read from the group or device
 * that a holder wraps.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.DeviceHolder
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.GroupHolder
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.RVHolder

internal class GlobalPositionComparator(val previous: Comparator<RVHolder>) : Comparator<RVHolder> {
    override fun compare(o1: RVHolder?, o2: RVHolder?): Int {
        var compare = previous.compare(o1, o2)
        if (compare == 0) {
            // Holders that are neither groups nor devices get Int.MAX_VALUE, so they fall after
            // positioned items. For example, a group at 3 against such a holder gives
            // compareValues(3, MAX_VALUE) < 0.
            val globalPosition1 = when (o1) {
                is GroupHolder -> o1.group.globalPosition
                is DeviceHolder -> o1.device.globalPosition
                else -> Int.MAX_VALUE
            }
            val globalPosition2 = when (o2) {
                is GroupHolder -> o2.group.globalPosition
                is DeviceHolder -> o2.device.globalPosition
                else -> Int.MAX_VALUE
            }
            // Two unpositioned holders compare equal here.
            compare = compareValues(globalPosition1, globalPosition2)
        }
        return compare
    }
}
