/*
 * Wraps a downstream collector of five-part tuples and passes a tuple on only when its t5 element
 * is not null; other tuples are skipped without any signal.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.utils.NTuple5
import kotlinx.coroutines.flow.FlowCollector

class NonNullTupleCollector(
    private val collector: FlowCollector<NTuple5<List<WifiScenarioModel>, List<WifiScenarioModel>, List<Scenario>, List<Scenario>, House>>
) : FlowCollector<NTuple5<List<WifiScenarioModel>, List<WifiScenarioModel>, List<Scenario>, List<Scenario>, House>> {
    override suspend fun emit(value: NTuple5<List<WifiScenarioModel>, List<WifiScenarioModel>, List<Scenario>, List<Scenario>, House>) {
        // A tuple whose t5 is null never reaches the wrapped collector, so downstream code can
        // rely on having a house.
        if (value.t5 != null) {
            collector.emit(value)
        }
    }
}
