/*
 * Turns a house's control-center scenarios into flows that send new values when the scenarios
 * change. Each flow builder registers two listeners: one on ControlCenterManager for
 * single-scenario updates, and one on ScenariosManager for load events. It then emits a first
 * value and removes both listeners in awaitClose when the collector cancels. A house without a
 * controller gets an empty list and a not-loading state.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.ScenarioUpdateListener
import com.valsavo.client.repositories.house.hasController
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class CCScenarioInteractor(
    private val controlCenterManager: ControlCenterManager,
    private val scenariosManager: ScenariosManager
) {

    /**
     * True only when a controller exists and either the connection isn't ready or the manager
     * hasn't finished loading. For example, isReady=true and isLoad()=false gives true.
     */
    private suspend fun isLoading(house: House): Boolean {
        if (!house.hasController()) return false

        return !(controlCenterManager.controllerConnectionManager.isReady && scenariosManager.isLoad())
    }

    fun getCCScenario(scenarioId: String, house: House): Flow<Scenario> = callbackFlow {
        val propertyCallback = object : ScenarioUpdateListener {
            override fun onScenarioUpdate(scenario: Scenario) {
                // launch runs the check in the producer scope, so pending sends are cancelled with
                // the collector; trySend drops the value instead of suspending if the buffer is
                // full.
                launch {
                    if (scenario.getScriptId() == scenarioId) {
                        trySend(scenario)
                    }
                }
            }
        }

        val scenarioCallback = object : IScenariosManager.ScenarioLoadListener {
            override fun onScenarioLoad(status: Boolean, scenarios: List<Scenario>?) {
                launch {
                    scenarios?.find { it?.getScriptId() == scenarioId }?.let { trySend(it) }
                }
            }

            override fun onScenarioClean() {}
        }

        controlCenterManager.addScenarioUpdateListener(propertyCallback)
        scenariosManager.registerScenarioLoadListener(scenarioCallback)

        // The first value is read after both listeners are registered, so an update arriving in
        // between is still delivered. If the id is absent, nothing is emitted until a callback
        // matches.
        getScenarios(house).find { it.getScriptId() == scenarioId }?.let { trySend(it) }

        // awaitClose keeps the producer alive until cancellation, then detaches both listeners so
        // no further callbacks reach a closed channel.
        awaitClose {
            controlCenterManager.removeScenarioUpdateListener(propertyCallback)
            scenariosManager.unregisterScenarioLoadListener(scenarioCallback)
        }
    }

    fun getCCScenarios(house: House): Flow<List<Scenario>> = callbackFlow {
        val propertyCallback = object : ScenarioUpdateListener {
            override fun onScenarioUpdate(scenario: Scenario) {
                // Every single-scenario update re-reads the whole list instead of patching one
                // entry.
                launch { trySend(getScenarios(house)) }
            }
        }

        val scenarioCallback = object : IScenariosManager.ScenarioLoadListener {
            override fun onScenarioLoad(status: Boolean, scenarios: List<Scenario>?) {
                // The load payload is ignored and the list is re-read, so the controller check
                // still applies.
                launch { trySend(getScenarios(house)) }
            }

            override fun onScenarioClean() {}
        }

        controlCenterManager.addScenarioUpdateListener(propertyCallback)
        scenariosManager.registerScenarioLoadListener(scenarioCallback)

        getScenarios(house).let { trySend(it) }

        awaitClose {
            controlCenterManager.removeScenarioUpdateListener(propertyCallback)
            scenariosManager.unregisterScenarioLoadListener(scenarioCallback)
        }
    }

    /**
     * Houses without a controller return before the manager is queried.
     */
    suspend fun getScenarios(house: House): List<Scenario> = withContext(dispatcherIO) {
        if (!house.hasController()) {
            return@withContext emptyList()
        }

        scenariosManager.getScenarios()
    }

    fun isCcScenariosLoading(house: House): Flow<Boolean> = callbackFlow {
        // Подписка на изменения свойств
        val propertyCallback = object : ScenarioUpdateListener {
            override fun onScenarioUpdate(scenario: Scenario) {
                launch { trySend(isLoading(house)) }
            }
        }

        // Подписка на загрузку сценариев
        val scenarioCallback = object : IScenariosManager.ScenarioLoadListener {
            override fun onScenarioLoad(status: Boolean, scenarios: List<Scenario>?) {
                launch { trySend(isLoading(house)) }
            }

            // Clearing is re-evaluated here, unlike the list flows, because it can change
            // isLoad().
            override fun onScenarioClean() {
                launch { trySend(isLoading(house)) }
            }
        }

        controlCenterManager.addScenarioUpdateListener(propertyCallback)
        scenariosManager.registerScenarioLoadListener(scenarioCallback)

        isLoading(house).let { trySend(it) }

        awaitClose {
            controlCenterManager.removeScenarioUpdateListener(propertyCallback)
            scenariosManager.unregisterScenarioLoadListener(scenarioCallback)
        }
    }
}
