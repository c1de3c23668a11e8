/*
 * Marks a scenario hidden or visible when its item is toggled on the edit screen, by passing the
 * house's houseIdV5, the item's cloudId and isSelected to WifiScenarioManager.setScenarioHidden.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.scenarios.WifiScenarioManager

class SetScenarioVisibilityStateUseCase : SetEntityStateUseCase {
    override suspend fun setEntityState(
        house: House,
        uiSimplifiedEntityItem: UISimplifiedEntityItem,
        isSelected: Boolean
    ) {
        // Items with no cloudId are skipped without error.
        uiSimplifiedEntityItem.cloudId?.let { cloudId ->
            WifiScenarioManager.setScenarioHidden(
                house.houseIdV5,
                cloudId,
                isSelected
            )
        }
    }
}
