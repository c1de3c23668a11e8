/*
 * Builds the scenario lists used when editing favorites from Wi-Fi scenario scripts. Each script
 * passing isManualScenario becomes an enabled, non-CC UIManualScenarioView, with its selection and
 * position taken from the script's favorite fields, and the automatic list is always empty.
 * getScenariosFlow follows the active house and switches to each new house's scripts, while
 * getScenariosFlowByHouseCloudId reads one given house. Both map every emission of
 * WifiScenarioManager.scenariosFlow and move the upstream work to the IO dispatcher.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.R
import com.valsavo.client.modules.scenarios.ui.scenarios_list.ScenariosHolder
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

// Use case for Favorite module - returns Wi-Fi scenarios
internal class GetFavoriteEditScenariosListUseCase(
    private val houseManager: HouseManager
) : GetScenariosListUseCase {

    // Gets Wi-Fi scenarios flow of the active house using WifiScenarioManager
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getScenariosFlow(includeHiddenScenarios: Boolean): Flow<ScenariosHolder> {
        // Null active-house values are dropped, so nothing is emitted until a house is set.
        // transformLatest cancels collection of the previous house's scenario flow as soon as
        // another house arrives, so emissions follow the latest house. Each script is mapped like
        // this: serverId is preferred as the id, otherwise dbId as text (serverId null and dbId 7
        // give "7"); a missing icon value falls back to ic_tap; a null name becomes an empty
        // string.
        return houseManager.activeHouseChanges()
            .filterNotNull()
            .transformLatest { house ->
                emitAll(
                    com.valsavo.client.modules.scenarios.WifiScenarioManager.scenariosFlow(house.houseIdV5)
                        .map { scripts ->
                            ScenariosHolder(
                                manualScenarios = scripts
                                    .filter { it.isManualScenario() }
                                    .map { script ->
                                        UIManualScenarioView(
                                            scenarioId = script.serverId ?: script.dbId.toString(),
                                            scenarioIcon = script.getDvValue() ?: R.drawable.ic_tap,
                                            scenarioName = script.name ?: "",
                                            enabled = true,
                                            houseIdV5 = house.houseIdV5,
                                            isEmojiIcon = script.icon?.startsWith("emoji_") ?: false,
                                            isCCScenario = false,
                                            isSelected = script.favorite == true,
                                            position = script.favoritePosition
                                        )
                                    },
                                automaticScenarios = emptyList()
                            )
                        }
                )
            }.flowOn(getDispatcherIO())
    }

    // Gets Wi-Fi scenarios by house cloud ID using reactive flow
    override fun getScenariosFlowByHouseCloudId(
        houseCloudId: String,
        includeHiddenScenarios: Boolean
    ): Flow<ScenariosHolder> {
        // This uses the same mapping as getScenariosFlow but is keyed directly by houseCloudId,
        // which also fills each view's houseIdV5. An icon string starting with "emoji_" marks the
        // view as an emoji icon. favorite must be exactly true for isSelected, so null counts as
        // unselected. distinctUntilChanged suppresses any holder equal to the one emitted just
        // before it.
        return com.valsavo.client.modules.scenarios.WifiScenarioManager.scenariosFlow(houseCloudId)
            .map { scripts ->
                ScenariosHolder(
                    manualScenarios = scripts
                        .filter { it.isManualScenario() }
                        .map { script ->
                            UIManualScenarioView(
                                scenarioId = script.serverId ?: script.dbId.toString(),
                                scenarioIcon = script.getDvValue() ?: R.drawable.ic_tap,
                                scenarioName = script.name ?: "",
                                enabled = true,
                                houseIdV5 = houseCloudId,
                                isEmojiIcon = script.icon?.startsWith("emoji_") ?: false,
                                isCCScenario = false,
                                isSelected = script.favorite == true,
                                position = script.favoritePosition
                            )
                        },
                    automaticScenarios = emptyList()
                )
            }
            .distinctUntilChanged()
            .flowOn(getDispatcherIO())
    }
}
