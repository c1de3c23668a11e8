/*
 * Passes a device row's visibility change straight to DeviceListInteractor.setVisibility, using
 * the row's identifiers, type and mode, with isSelected as the new state.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.DeviceListInteractor

class SetDeviceVisibilityStateUseCase(
    private val deviceListInteractor: DeviceListInteractor,
) : SetEntityStateUseCase {
    override suspend fun setEntityState(
        house: House,
        uiSimplifiedEntityItem: UISimplifiedEntityItem,
        isSelected: Boolean,
    ) {
        // The trailing false is a fixed positional argument, the same one the camera visibility
        // use case passes.
        deviceListInteractor.setVisibility(
            house,
            uiSimplifiedEntityItem.naturalId,
            uiSimplifiedEntityItem.cloudId,
            uiSimplifiedEntityItem.deviceType,
            isSelected,
            uiSimplifiedEntityItem.deviceMode,
            false
        )
    }
}
