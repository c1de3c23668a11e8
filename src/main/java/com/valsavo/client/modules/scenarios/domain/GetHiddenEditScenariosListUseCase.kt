/*
 * Turns a house's stored scenarios into UI models for an edit screen that also lists hidden ones,
 * splitting them into a manual list and an automatic list inside a ScenariosHolder. One flow
 * follows the active house from HouseManager and switches to that house's scenario stream whenever
 * it changes. The other reads a fixed house id given by the caller. Both map scenarios the same
 * way, mark a scenario selected when its hidden flag is true, drop results equal to the previous
 * one and run upstream work on the IO dispatcher.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.R
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.ui.scenarios_list.ScenariosHolder
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIAutomaticScenarioView
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Сценарии для экрана редактирования - включая скрытые
 */
class GetHiddenEditScenariosListUseCase(
    private val houseManager: HouseManager
) : GetScenariosListUseCase {

    /**
     * Null houses are filtered out, and flatMapLatest cancels the previous house's scenario stream
     * when a new house arrives, so only the current house's scenarios reach collectors. In each
     * view the id falls back to the database id as text when serverId is null, the icon falls back
     * to ic_tap, and a null hidden flag counts as not selected.
     */
    override fun getScenariosFlow(includeHiddenScenarios: Boolean) = houseManager
        .activeHouseChanges()
        .filterNotNull()
        .flatMapLatest { activeHouse ->
            WifiScenarioManager.scenariosFlow(houseIdV5 = activeHouse.houseIdV5)
                .map { allScenarios ->
                    val groups = allScenarios.filter { it.isManualScenario() }.map { script ->
                        UIManualScenarioView(
                            scenarioId = script.serverId ?: script.dbId.toString(),
                            scenarioIcon = script.getDvValue() ?: R.drawable.ic_tap,
                            scenarioName = script.name.orEmpty(),
                            enabled = true,
                            houseIdV5 = activeHouse.houseIdV5,
                            isEmojiIcon = script.icon?.startsWith("emoji_") == true,
                            isCCScenario = false,
                            isSelected = script.hidden == true,
                        )
                    }

                    // This filter is the exact negation of the manual one, so each scenario lands
                    // in exactly one of the two lists.
                    val scenarios = allScenarios.filter { !it.isManualScenario() }.map { script ->
                        UIAutomaticScenarioView(
                            scenarioId = script.serverId ?: script.dbId.toString(),
                            scenarioIcon = script.getDvValue() ?: R.drawable.ic_tap,
                            scenarioName = script.name.orEmpty(),
                            enabled = true,
                            houseIdV5 = activeHouse.houseIdV5,
                            isEmojiIcon = script.icon?.startsWith("emoji_") == true,
                            isSelected = script.hidden == true
                        )
                    }

                    ScenariosHolder(
                        manualScenarios = groups,
                        automaticScenarios = scenarios
                    )
                }
        }
        .onStart<ScenariosHolder?> {
            // The leading null gives collectors a value before the first house and its scenarios
            // arrive, and distinctUntilChanged after it skips any holder equal to the one just
            // emitted.
            emit(null)
        }
        .distinctUntilChanged()
        .flowOn(getDispatcherIO())

    /**
     * Same mapping without watching the active house: houseCloudId both selects the scenario
     * stream and is written as houseIdV5 into every view. No initial null is emitted, so the first
     * value arrives only when the scenario stream emits.
     */
    override fun getScenariosFlowByHouseCloudId(
        houseCloudId: String, includeHiddenScenarios: Boolean
    ) = WifiScenarioManager.scenariosFlow(houseIdV5 = houseCloudId)
        .map { allScenarios ->
            val groups = allScenarios.filter { s -> s.isManualScenario() === true }.map { script ->
                UIManualScenarioView(
                    scenarioId = script.serverId ?: script.dbId.toString(),
                    scenarioIcon = script.getDvValue() ?: R.drawable.ic_tap,
                    scenarioName = script.name.orEmpty(),
                    enabled = true,
                    houseIdV5 = houseCloudId,
                    isEmojiIcon = script.icon?.startsWith("emoji_") == true,
                    isCCScenario = false,
                    isSelected = script.hidden == true,
                )
            }

            // A scenario goes here whenever its manual check is not true, which makes this list
            // the complement of the manual list built above.
            val scenarios = allScenarios.filter { it.isManualScenario() !== true }.map { script ->
                UIAutomaticScenarioView(
                    scenarioId = script.serverId ?: script.dbId.toString(),
                    scenarioIcon = script.getDvValue() ?: R.drawable.ic_tap,
                    scenarioName = script.name.orEmpty(),
                    enabled = true,
                    houseIdV5 = houseCloudId,
                    isEmojiIcon = script.icon?.startsWith("emoji_") == true,
                    isSelected = script.hidden == true
                )
            }

            ScenariosHolder(
                manualScenarios = groups,
                automaticScenarios = scenarios
            )

        }
        .distinctUntilChanged()
        .flowOn(getDispatcherIO())
}
