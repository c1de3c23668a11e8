/*
 * Puts available holders before unavailable ones, because negating isAvailable turns available
 * into false, which sorts before true. Null holders throw.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ScenarioDevicesInRoomListFragment.RVHolder

internal class AvailabilityComparator : Comparator<RVHolder> {
    override fun compare(o1: RVHolder?, o2: RVHolder?): Int {
        return compareValues(!o1!!.isAvailable, !o2!!.isAvailable)
    }
}
