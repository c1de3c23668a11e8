/*
 * Hides or shows a single entity on the edits screen by passing the item's ids, type and mode to
 * the device list interactor with isGroup set to false.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.DeviceListInteractor

class SetIntercomVisibilityStateUseCase(
    private val deviceListInteractor: DeviceListInteractor
) : SetEntityStateUseCase {

    override suspend fun setEntityState(
        house: House,
        uiSimplifiedEntityItem: UISimplifiedEntityItem,
        isSelected: Boolean
    ) {
        // isSelected becomes hidden directly: selecting the item hides it, clearing it shows it.
        deviceListInteractor.setVisibility(
            house = house,
            naturalId = uiSimplifiedEntityItem.naturalId,
            idV5 = uiSimplifiedEntityItem.cloudId,
            deviceType = uiSimplifiedEntityItem.deviceType,
            hidden = isSelected,
            deviceMode = uiSimplifiedEntityItem.deviceMode,
            isGroup = false
        )
    }

}
