/*
 * Exposes a house's scenarios from the scenarios manager, split into macro ("action") and
 * non-macro ("condition") lists, either as one-shot suspend calls or as cold flows. Each flow is a
 * callbackFlow that registers one listener on the control-center manager and one on the scenarios
 * manager, sends a first value, and sends a fresh value on every callback until the collector
 * cancels. When the collector cancels, awaitClose removes both listeners. All list reads go
 * through getScenarios on the IO dispatcher. A house without a controller yields an empty list and
 * a not-loading state.
 */
package com.valsavo.client.modules.scenarios.interactor

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.ScenarioUpdateListener
import com.valsavo.client.modules.house.house.hasController
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.modules.scenarios.scenariosManager.ScenariosManager
import com.valsavo.client.modules.scenarios.scenariosManager.interfaces.IScenariosManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

@ExperimentalCoroutinesApi
class CCScenarioInteractor(
    private val ccManager: ControlCenterManager,
    private val scenariosManager: ScenariosManager,
) {

    companion object {
        fun isMacroScenario(scenario: Scenario): Boolean = scenario.isMacros
    }

    /**
     * Loading is reported only for a house with a controller, and stays true until both the
     * control-center properties and the scenarios manager report loaded. For example, properties
     * loaded but scenarios not loaded gives true.
     */
    private suspend fun isScenarioLoading(house: House): Boolean {
        return if (!house.hasController()) {
            false
        } else {
            !(ccManager.propertiesState.isLoaded && scenariosManager.isLoaded())
        }
    }

    suspend fun getActionScenarios(house: House): List<Scenario> {
        return getScenarios(house).filter { isMacroScenario(it) }
    }

    /**
     * Built on getCCScenarios, so it sends again on the same callbacks, with the loading flag
     * dropped.
     */
    fun getActionScenariosFlow(house: House): Flow<List<Scenario>> {
        return getCCScenarios(house).map { it.first.filter { isMacroScenario(it) } }
    }

    /**
     * Sends pairs of the current scenario list and the loading flag. Each callback launches its
     * own coroutine in the producer scope, so several reads can overlap and their sends may arrive
     * in any order.
     */
    fun getCCScenarios(house: House): Flow<Pair<List<Scenario>, Boolean>> = callbackFlow {
        val flow = this

        val scenarioCallback = object : IScenariosManager.ScenarioLoadListener {
            override fun onScenarioLoad(fromCache: Boolean, scenarios: List<Scenario>?) {
                // The full list is read again through getScenarios, so the fromCache flag and the
                // scenarios argument are not used.
                flow.launch {
                    if (flow.channel.isClosedForSend) {
                        return@launch
                    }
                    flow.trySend((getScenarios(house) to isScenarioLoading(house)))
                }
            }

            // Nothing is sent on clean here, unlike in isCcScenariosLoading.
            override fun onScenarioClean() {
                // No-op
            }
        }

        val propertyCallback = object : ScenarioUpdateListener {
            override fun onScenarioUpdate(scenario: Scenario) {
                flow.launch {
                    if (flow.channel.isClosedForSend) {
                        return@launch
                    }
                    flow.trySend((getScenarios(house) to isScenarioLoading(house)))
                }
            }
        }

        // Listeners are added before the first send, so a load that finishes during the initial
        // read still triggers a send.
        ccManager.addScenarioUpdateListener(propertyCallback)
        scenariosManager.addLoadListener(scenarioCallback)

        // trySend never suspends or throws; when it cannot deliver, it returns a failed result,
        // which is not checked here.
        if (!flow.channel.isClosedForSend) {
            flow.trySend((getScenarios(house) to isScenarioLoading(house)))
        }

        // Keeps the producer running until the collector cancels, then unregisters both listeners
        // so the managers stop calling into this flow.
        awaitClose {
            ccManager.removeScenarioUpdateListener(propertyCallback)
            scenariosManager.removeLoadListener(scenarioCallback)
        }
    }

    suspend fun getConditionScenarios(house: House): List<Scenario> {
        return getScenarios(house).filter { !isMacroScenario(it) }
    }

    fun getConditionScenariosFlow(house: House): Flow<List<Scenario>> {
        return getCCScenarios(house).map { it.first.filter { !isMacroScenario(it) } }
    }

    /**
     * For a house without a controller, this returns an empty list without calling loadScenarios.
     */
    suspend fun getScenarios(house: House): List<Scenario> = withContext(Dispatchers.IO) {
        if (!house.hasController()) {
            emptyList()
        } else {
            scenariosManager.loadScenarios()
        }
    }

    /**
     * Sends only the loading flag, for the same house and listeners as getCCScenarios, and unlike
     * it also sends on onScenarioClean.
     */
    fun isCcScenariosLoading(house: House): Flow<Boolean> = callbackFlow {
        val flow = this

        val scenarioCallback = object : IScenariosManager.ScenarioLoadListener {
            override fun onScenarioLoad(fromCache: Boolean, scenarios: List<Scenario>?) {
                flow.launch {
                    if (flow.channel.isClosedForSend) {
                        return@launch
                    }
                    flow.trySend(isScenarioLoading(house))
                }
            }

            override fun onScenarioClean() {
                flow.launch {
                    if (flow.channel.isClosedForSend) {
                        return@launch
                    }
                    flow.trySend(isScenarioLoading(house))
                }
            }
        }

        val propertyCallback = object : ScenarioUpdateListener {
            override fun onScenarioUpdate(scenario: Scenario) {
                flow.launch {
                    if (flow.channel.isClosedForSend) {
                        return@launch
                    }
                    flow.trySend(isScenarioLoading(house))
                }
            }
        }

        ccManager.addScenarioUpdateListener(propertyCallback)
        scenariosManager.addLoadListener(scenarioCallback)

        if (!flow.channel.isClosedForSend) {
            flow.trySend(isScenarioLoading(house))
        }

        awaitClose {
            ccManager.removeScenarioUpdateListener(propertyCallback)
            scenariosManager.removeLoadListener(scenarioCallback)
        }
    }
}
