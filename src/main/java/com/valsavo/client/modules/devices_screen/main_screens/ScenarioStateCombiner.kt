/*
 * Acts as a side step in a scenario-tuple pipeline, passing the tuple on unchanged. It updates the
 * fragment's house, alarm state and placeholders only when the house changes, then sets the
 * scenarios flag.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.checkScenariosEnabled
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.utils.NTuple5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScenarioStateCombiner(private val fragment: ScenariosMainFragment) {

    /**
     * Applies a changed house to the fragment, refreshes the scenarios flag and
     * returns the tuple unchanged.
     */
    suspend fun invokeWithTuple(
        tuple: NTuple5<List<WifiScenarioModel>, List<WifiScenarioModel>, List<Scenario>, List<Scenario>, House>,
        house: House?,
        hasHeightConstraint: Boolean
    ) = tuple.also {
        // The check uses equals, so an equal house skips the setter, the alarm emission and the
        // placeholder refresh.
        if (fragment.getHouse() != house) {
            fragment.setHouse(house)
            house?.let { fragment.securityFlowOf.emit(house.isAlarmed) }
            // Only this refresh and the security-flag update below switch to the main dispatcher;
            // the rest runs in the caller's context.
            withContext(Dispatchers.Main) {
                fragment.updatePlaceholders()
            }
        }
        // A null house keeps the earlier flag value, which the check below then reads.
        house?.let { fragment.setFlag(it.checkScenariosEnabled()) }
        if (!fragment.getFlag()) {
            withContext(Dispatchers.Main) {
                fragment.updateSecurityFlag()
            }
        }
    }
}
