/*
 * Builds the scenario list for the active house by merging controller scenarios with locally
 * stored scripts, split into manual and automatic groups. Each non-null active house restarts the
 * pipeline through flatMapLatest, which drops the previous house's flows and combines four flows
 * for the new house. A change in any of those four flows rebuilds the whole holder. After each
 * combined result a caller-supplied callback runs, and equal consecutive results are dropped. All
 * upstream work runs on dispatcherIO.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.R
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.control_center.AvailableCCIteractor
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.ui.scenarios_list.ScenariosHolder
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIAutomaticScenarioView
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasController
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Combines the controller scenarios and the local scripts of the active house into a [ScenariosHolder].
 * Emits null first, and also while the controller is still loading its scenarios.
 */
class GetAllScenariosUseCase(
        private val houseManager: HouseManager,
        private val ccScenarioInteractor: CCScenarioInteractor,
        private val ccAvailableInteractor: AvailableCCIteractor,
        private val connectionManager: ControllerConnectionManager,
        ) {

    /**
     * The availability flow's value is ignored. It is combined only so a change in controller
     * availability reruns the block, while the NONE check reads connectionManager at that moment.
     * The callback receives the house that each result was built for.
     */
    operator fun invoke(onEachScenariosEmitAction: (House) -> Unit = {}): Flow<ScenariosHolder?> = houseManager.activeHouseChanges().filterNotNull()
        .flatMapLatest { house ->
            combine(
                ccScenarioInteractor.getCCScenarios(house),
                WifiScenarioManager.scenariosFlow(house.houseIdV5),
                ccAvailableInteractor.getAvailable(house),
                ccScenarioInteractor.isCcScenariosLoading(house)
            ) { list, scripts, _, isLoading ->

                val local = if (house.showHidden) scripts else scripts.filter { it.hidden != true }

                // Hidden scripts are dropped unless house.showHidden is set, and hidden == null
                // counts as visible. Once either source has anything left, a real holder is built
                // even if the controller is still loading.
                if (list.isNotEmpty() || local.isNotEmpty()) {
                    // An id falls back to the database id as text when serverId is null. A missing
                    // name becomes an empty string. An icon starting with "emoji_" sets the emoji
                    // flag, and a null icon leaves it false.
                    val localManualScenarios =
                        local.filter { it.isManualScenario() }.map { script ->
                            UIManualScenarioView(
                                script.serverId ?: script.dbId.toString(),
                                script.getDvValue() ?: R.drawable.ic_tap,
                                script.name ?: "",
                                true,
                                house.houseIdV5,
                                script.icon?.startsWith("emoji_") == true,
                                isCCScenario = false,
                                position = script.favoritePosition
                            )
                        }

                    // Every local script that is not manual lands here, so the two local lists
                    // together cover all of local.
                    val localAutoScenarios =
                        local.filter { !it.isManualScenario() }.map { script ->
                            UIAutomaticScenarioView(
                                script.serverId ?: script.dbId.toString(),
                                script.getDvValue() ?: R.drawable.ic_automatization_add,
                                script.name ?: "",
                                true,
                                house.houseIdV5,
                                script.icon?.startsWith("emoji_") == true,
                                position = script.favoritePosition
                            )
                        }

                    // all() is true for a scenario with no actions, so such scenarios are kept.
                    val cloudScenarios =
                        // Skip scenarios whose actions refer to a video slice device
                        list.filter { it.description.actions.all { it.video_slice_info.device_id.isBlank() } }

                    // Cloud items never carry an emoji flag or a favorite position, and always use
                    // the fixed tap icon.
                    val cloudManualScenarios = cloudScenarios.filter { it.isMacros }.map { scenario ->
                        UIManualScenarioView(
                                scenario.getScriptId(),
                                R.drawable.ic_tap,
                                scenario.getScriptName(),
                                true,
                                house.houseIdV5,
                                false,
                                isCCScenario = true
                        )
                    }

                    // Cloud automatic views omit isCCScenario, so they take the view's default
                    // value.
                    val cloudAutoScenarios = cloudScenarios.filter { !it.isMacros }.map { scenario ->
                        UIAutomaticScenarioView(
                                scenario.getScriptId(),
                                R.drawable.ic_automatization_add,
                                scenario.getScriptName(),
                                true,
                                house.houseIdV5,
                                false
                        )
                    }

                    // Both lists are sorted by scenarioId alone, so local and cloud entries are
                    // interleaved by id rather than grouped by source.
                    ScenariosHolder(
                            (localManualScenarios + cloudManualScenarios).sortedBy { it.scenarioId },
                            (localAutoScenarios + cloudAutoScenarios).sortedBy { it.scenarioId },
                    )
                } else {
                    // With nothing to show, null is returned only if the house has a controller,
                    // its scenarios are loading and availability is not NONE. A house without a
                    // controller, or one with no connection, gets an empty holder right away.
                    if (house.hasController() && isLoading &&
                    connectionManager.getAvailability() != ControllerAvailability.NONE
                    ) null
                    else ScenariosHolder(emptyList(), emptyList())
                }
            }
                .onEach {
                    // This runs for every combine result, including loading nulls. It does not run
                    // for the null emitted by onStart, which comes later in the chain.
                    onEachScenariosEmitAction(house)
                }
                .onStart {
                // Because onStart sits inside flatMapLatest, switching houses emits null again
                // before the new house's first result. distinctUntilChanged then drops a second
                // null if combine also begins in the loading state.
                emit(null)
            }
            .distinctUntilChanged()
        }
        .flowOn(dispatcherIO)
}
