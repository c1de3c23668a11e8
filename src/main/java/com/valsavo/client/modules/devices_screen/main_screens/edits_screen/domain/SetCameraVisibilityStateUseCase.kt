/*
 * Forwards a camera's visibility toggle to DeviceListInteractor.setVisibility, with isSelected as
 * the new visibility; no entity lookup happens here.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.DeviceListInteractor

class SetCameraVisibilityStateUseCase(
    private val deviceListInteractor: DeviceListInteractor,
) : SetEntityStateUseCase {
    override suspend fun setEntityState(
        house: House,
        uiSimplifiedEntityItem: UISimplifiedEntityItem,
        isSelected: Boolean,
    ) {
        // The arguments are positional: natural id, cloud id, type, new state, then deviceMode,
        // which may be null and is passed unchanged.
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
