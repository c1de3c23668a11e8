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
     * flatMapLatest drops the previous house's scenario stream whenever the active house changes,
     * and null houses are skipped. Hidden scenarios stay in the lists and are marked only through
     * hidden. snapshotId falls back to the local dbId when serverId is null, and an icon starting
     * with emoji_ sets isEmoji.
     */
    override fun getScenariosFlow(includeHiddenScenarios: Boolean) = houseManager
        .activeHouseChanges()
        .filterNotNull()
        .flatMapLatest { activeHouse ->
            WifiScenarioManager.scenariosFlow(houseCloudId = activeHouse.houseIdV5)
                .map { allScenarios ->
                    val groups = allScenarios.filter { it.isManualScenario() }.map { script ->
                        UIManualScenarioView(
                            snapshotId = script.serverId ?: script.dbId.toString(),
                            iconResId = script.dvValue ?: R.drawable.ic_tap,
                            title = script.name.orEmpty(),
                            displayed = true,
                            houseCloudId = houseManager.requireActiveHouse().houseIdV5,
                            isEmoji = script.icon?.startsWith("emoji_") == true,
                            canDelete = false,
                            hidden = script.hidden == true,
                        )
                    }

                    // This filter is the complement of the manual one, so every scenario lands in
                    // exactly one of the two lists.
                    val scenarios = allScenarios.filter { !it.isManualScenario() }.map { script ->
                        UIAutomaticScenarioView(
                            snapshotId = script.serverId ?: script.dbId.toString(),
                            iconResId = script.dvValue ?: R.drawable.ic_tap,
                            title = script.name.orEmpty(),
                            displayed = true,
                            houseCloudId = houseManager.requireActiveHouse().houseIdV5,
                            isEmoji = script.icon?.startsWith("emoji_") == true,
                            hidden = script.hidden == true
                        )
                    }

                    ScenariosHolder(
                        groupsScenarios = groups,
                        scenarios = scenarios
                    )
                }
        }
        .onStart<ScenariosHolder?> {
            // Emitting null first gives collectors a value straight away, before the first list
            // arrives. This is why the flow type is widened to ScenariosHolder?.
            emit(null)
        }
        .distinctUntilChanged()
        .flowOn(getDispatcherIO())

    /**
     * The house is fixed by the caller and no leading null is emitted, so the first value is
     * already a mapped list.
     */
    override fun getScenariosFlowByHouseCloudId(
        houseCloudId: String, includeHiddenScenarios: Boolean
    ) = WifiScenarioManager.scenariosFlow(houseCloudId = houseCloudId)
        .map { allScenarios ->
            val groups = allScenarios.filter { s -> s.isManualScenario() === true }.map { script ->
                UIManualScenarioView(
                    snapshotId = script.serverId ?: script.dbId.toString(),
                    iconResId = script.dvValue ?: R.drawable.ic_tap,
                    title = script.name.orEmpty(),
                    displayed = true,
                    houseCloudId = houseCloudId,
                    isEmoji = script.icon?.startsWith("emoji_") == true,
                    canDelete = false,
                    hidden = script.hidden == true,
                )
            }

            // This filter is the complement of the manual one, so each scenario appears once.
            val scenarios = allScenarios.filter { it.isManualScenario() !== true }.map { script ->
                UIAutomaticScenarioView(
                    snapshotId = script.serverId ?: script.dbId.toString(),
                    iconResId = script.dvValue ?: R.drawable.ic_tap,
                    title = script.name.orEmpty(),
                    displayed = true,
                    houseCloudId = houseCloudId,
                    isEmoji = script.icon?.startsWith("emoji_") == true,
                    hidden = script.hidden == true
                )
            }

            // distinctUntilChanged below suppresses a holder that compares equal to the one
            // emitted just before it.
            ScenariosHolder(
                groupsScenarios = groups,
                scenarios = scenarios
            )

        }
        .distinctUntilChanged()
        .flowOn(getDispatcherIO())
}
