/*
 * Wraps a tuple flow so that collecting it collects the source through NonNullTupleCollector, and
 * downstream collectors receive only tuples whose t5 is not null.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.utils.NTuple5
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScenarioTupleFilterFlow(
    private val flow: Flow<NTuple5<List<WifiScenarioModel>, List<WifiScenarioModel>, List<Scenario>, List<Scenario>, House>>
) : Flow<NTuple5<List<WifiScenarioModel>, List<WifiScenarioModel>, List<Scenario>, List<Scenario>, House>> {
    /**
     * Nothing runs until collect is called, and each call collects the wrapped flow again with a
     * new filtering collector.
     */
    override suspend fun collect(
        collector: FlowCollector<NTuple5<List<WifiScenarioModel>, List<WifiScenarioModel>, List<Scenario>, List<Scenario>, House>>
    ) =
        flow.collect(NonNullTupleCollector(collector))
}
