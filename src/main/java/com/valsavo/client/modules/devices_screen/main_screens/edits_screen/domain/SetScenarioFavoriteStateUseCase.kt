/*
 * Sets a scenario's favorite flag by passing the house id, the item's cloud id and the flag to the
 * scenario manager.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.scenarios.WifiScenarioManager

class SetScenarioFavoriteStateUseCase : SetEntityStateUseCase {

    override suspend fun setEntityState(
        house: House,
        uiSimplifiedEntityItem: UISimplifiedEntityItem,
        isSelected: Boolean
    ) {
        // An item with no cloud id is skipped and nothing is sent.
        uiSimplifiedEntityItem.cloudId?.let { id ->
            WifiScenarioManager.setScenarioFavorite(
                houseIdV5 = house.houseIdV5,
                scenarioServerId = id,
                isFavorite = isSelected
            )
        }
    }

}
