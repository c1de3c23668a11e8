/*
 * Hands the root-view list from each view and house pair to the fragment, ignoring the house and
 * any null pair.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.IScenariosRootView
import com.valsavo.client.modules.house.house.model.House

class ScenarioRootViewsUpdater(private val fragment: ScenariosMainFragment) {

    suspend fun emit(value: Pair<List<IScenariosRootView>, House>?) {
        if (value != null) {
            fragment.setRootViews(value.first)
        }
    }
}
