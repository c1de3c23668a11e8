/*
 * Maps the live scenario list of a house into sections for the visibility edit screen. Each
 * emission groups all scenarios into manual and automatic sections under localized labels and
 * sorts each section by name. Each scenario becomes a list item whose selection mirrors its hidden
 * flag.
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

class GetScenariosForVisibilityEditUseCase : GetEntitiesUseCase {

    override val usageContext: DeviceViewMode
        get() = DeviceViewMode.VISIBILITY_EDIT

    override fun getEntities(house: House): Flow<Map<String, List<UISimplifiedEntityItem>>> = WifiScenarioManager
        .scenariosFlow(house.houseIdV5)
        .map { it.groupBy { it.isManualScenario() }.mapKeys { ValsavoApplication.context.getString(if (it.key) R.string.script_manual_run else R.string.script_auto_run) }.mapValues { value ->
            value
                .value
                .sortedBy { it.name }
                .mapIndexed { rowIndex, it ->

                    val isSingleRow = rowIndex == 0
                    // Row indexes restart in each group, so every group has its own first and last
                    // item.
                    val isLastRow = rowIndex == value.value.lastIndex

                    // Only a hidden flag of exactly true selects the item, so a null flag shows as
                    // unselected.
                    UISimplifiedEntityItem(naturalId = it.dbId.toString(), name = it.name ?: "", position = Int.MAX_VALUE, cloudId = it.serverId, deviceType = DeviceType.Scenario, deviceMode = "scenario", icon = it.getDvValue() ?: if (it.isManualScenario()) com.valsavo.client.R.drawable.ic_tap else com.valsavo.client.R.drawable.ic_automatization_add, isSelected = it.hidden == true, isFirstInGroup = isSingleRow, isLastInGroup = isLastRow)
            }
        } }
}
