/*
 * Holds the scenario being edited, driven by the id stored in the repository's state flow. A
 * collector started in init watches that id. The placeholder id gives a blank new scenario, and
 * any other id is loaded through GetScenarioUseCase. The result, or null if loading fails, is
 * emitted to scenarioState. Callers pick the scenario through the subscribe methods, and
 * unsubscribe clears the state, the id and the cached scripts.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.R
import com.valsavo.client.modules.scenarios.data.LocalConfigurableScenarioRepository
import com.valsavo.client.modules.scenarios.ui.UIScenario
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

class LocalConfigurableScenarioUseCase(
    private val localConfigurableScenarioRepository: LocalConfigurableScenarioRepository,
    private val getScenarioUseCase: GetScenarioUseCase,
) {
    val scenarioState get() = localConfigurableScenarioRepository.uiScenarioStateFlow

    var actionDeviceFilter
        get() = localConfigurableScenarioRepository.scenarioActionDeviceFilter
        set(value) {
            localConfigurableScenarioRepository.scenarioActionDeviceFilter = value
        }

    var conditionDeviceFilter: ScenarioConditionDeviceFilter
        get() = localConfigurableScenarioRepository.scenarioConditionDeviceFilter
        set(value) {
            localConfigurableScenarioRepository.scenarioConditionDeviceFilter = value
        }

    /**
     * The collector runs in applicationScope on dispatcherIO, so it outlives any one screen.
     * filterNotNull means that emitting a null id stops new loads without ending the collection.
     */
    init {
        localConfigurableScenarioRepository.scenarioIdStateFlow
            .filterNotNull()
            .onEach { scenarioId ->
                scenarioState.emit(
                    when {
                        scenarioId == NEW_SCENARIO_ID_HOLDER -> newScenario

                        else -> {
                            try {
                                // Ids that parse as integers, such as "42", are loaded as
                                // control-center scripts, and others, such as "abc", as cloud
                                // scripts. Only the first emission is used, and the callbacks
                                // cache the loaded script in the repository.
                                getScenarioUseCase.invoke(
                                    scenarioId,
                                    isCCScript = scenarioId.toIntOrNull() != null,
                                    cloudScenarioReceived = { script ->
                                        localConfigurableScenarioRepository.cloudScript = script
                                    },
                                    ccScenarioReceived = { scenario ->
                                        localConfigurableScenarioRepository.ccScript = scenario
                                    }
                                ).first()
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown so that the collector stops, rather
                                // than turning cancellation into a null state.
                                throw e
                            } catch (e: Exception) {
                                Timber.w(e)
                                // Other load errors are logged and emitted as null, which keeps
                                // the collector alive for the next id.
                                null
                            }
                        }
                    }
                )
            }
            .catch { Timber.w(it) }
            .onCompletion {
                // Runs when the collection ends, for example on scope cancellation or after catch
                // has handled an upstream error. It resets the same fields as unsubscribe.
                scenarioState.emit(null)
                localConfigurableScenarioRepository.scenarioIdStateFlow.emit(null)
                localConfigurableScenarioRepository.cloudScript = null
                localConfigurableScenarioRepository.ccScript = null
            }
            .flowOn(dispatcherIO)
            .launchIn(applicationScope)
    }

    suspend fun subscribeExistedScenario(id: String) {
        localConfigurableScenarioRepository.scenarioIdStateFlow.emit(id)
    }

    suspend fun subscribeNewScenario() {
        // The placeholder id is mapped by the init collector straight to newScenario, without any
        // load.
        subscribeExistedScenario(NEW_SCENARIO_ID_HOLDER)
    }

    fun unsubscribe() {
        // Launched in applicationScope, so the reset does not depend on the caller's scope.
        // unsubscribe returns before the reset has run.
        applicationScope.launch {
            scenarioState.emit(null)
            localConfigurableScenarioRepository.scenarioIdStateFlow.emit(null)
            localConfigurableScenarioRepository.cloudScript = null
            localConfigurableScenarioRepository.ccScript = null
        }
    }

    companion object {
        const val NEW_SCENARIO_ID_HOLDER = "new"

        /**
         * Blank template emitted for a new scenario, with an empty name and no conditions or
         * actions.
         */
        private val newScenario = UIScenario(
            id = NEW_SCENARIO_ID_HOLDER,
            scenarioIcon = R.drawable.ic_automatization_add,
            scenarioName = "",
            ifItems = emptyList(),
            thenItems = emptyList(),
            isHide = false,
            isFavorite = false,
        )
    }
}
