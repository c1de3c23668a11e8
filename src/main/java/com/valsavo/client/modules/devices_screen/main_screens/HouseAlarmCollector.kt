/*
 * Takes nullable pairs of root views and a house from a flow and, when
 * AllHouseEntitiesSubscription reports ready, makes the fragment set its data and then refresh
 * placeholders for that house.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.IScenariosRootView
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.house.house.model.House
import kotlinx.coroutines.flow.FlowCollector

class HouseAlarmCollector(private val fragment: ScenariosMainFragment) : FlowCollector<Pair<List<IScenariosRootView>, House>?> {

    override suspend fun emit(value: Pair<List<IScenariosRootView>, House>?) {
        // Null values are dropped, and the root-view list is ignored, so only the house is used.
        value?.let { (_, house) ->
            if (AllHouseEntitiesSubscription.isReady()) {
                fragment.callSetData()
                fragment.refreshPlaceHolders(house)
            }
        }
    }
}
