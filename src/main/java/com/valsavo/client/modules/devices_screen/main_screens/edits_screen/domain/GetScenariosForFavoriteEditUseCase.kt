/*
 * Turns the live scenario list of a house into titled sections for the favorite edit screen. Each
 * emission is filtered to manual scenarios, grouped under a localized label and sorted by name.
 * Each scenario becomes a list item whose selection mirrors its favorite flag.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetScenariosForFavoriteEditUseCase : GetEntitiesUseCase {

    override val usageContext: DeviceViewMode
        get() = DeviceViewMode.FAVORITE_EDIT

    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> = WifiScenarioManager
        .scenariosFlow(house.houseIdV5)
        .map {
            // Only manual scenarios pass the filter, so the grouping yields at most one entry,
            // keyed by the manual-run label. An empty scenario list gives an empty map.
            it
                .filter { it.isManualScenario() }
                .groupBy { it.isManualScenario() }
                .mapKeys {
                    ValsavoApplication.context.getString(
                        if (it.key) R.string.script_manual_run else R.string.script_auto_run
                    )
                }
                .mapValues { value ->
                    value.value
                        .sortedBy { it.name }
                        .mapIndexed { rowIndex, it ->
                            val isSingleRow = rowIndex == 0
                            // With three sorted items, index 0 is first, index 2 is last and index
                            // 1 is neither. A lone item is both first and last. sortedBy places
                            // null names before named ones.
                            val isLastRow = rowIndex == value.value.lastIndex
                            // Only a favorite flag of exactly true selects the item, so null reads
                            // as unselected. The drawable fallback applies only when getDvValue
                            // returns null.
                            UISimplifiedEntityItem(
                                naturalId = it.dbId.toString(),
                                name = it.name ?: "",
                                position = Int.MAX_VALUE,
                                cloudId = it.serverId,
                                deviceType = DeviceType.Scenario,
                                deviceMode = "scenario",
                                icon = it.getDvValue() ?: if (it.isManualScenario()) com.valsavo.client.R.drawable.ic_tap else com.valsavo.client.R.drawable.ic_automatization_add,
                                isSelected = it.favorite == true,
                                isFirstInGroup = isSingleRow,
                                isLastInGroup = isLastRow
                            )
                        }
                }
        }
}
