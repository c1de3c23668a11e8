/*
 * Shared contract for edit-list use cases that apply isSelected to one item in a house.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.database.entities.House

interface SetEntityStateUseCase {
    suspend fun setEntityState(house: House, uiSimplifiedEntityItem: UISimplifiedEntityItem, isSelected: Boolean)
}
