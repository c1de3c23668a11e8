/*
 * Toggles the favorite flag of one camera row from the edit list. The row is resolved to a stored
 * device entity in the given house. An IoT cloud camera's change goes through the IoT favorite
 * interactor, and any other device is saved through the favorites repository. When no entity is
 * found, nothing is changed.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.favorite_editor.FavoritesRepository
import com.valsavo.client.modules.iot.interactor.IOTFavoriteInteractor
import com.valsavo.client.repositories.devices.DeviceEntityRepository

class SetCameraFavoriteStateUseCase(
    private val favoritesRepository: FavoritesRepository,
    private val iotFavoriteInteractor: IOTFavoriteInteractor,
) : SetEntityStateUseCase {

    override suspend fun setEntityState(
        house: House,
        uiSimplifiedEntityItem: UISimplifiedEntityItem,
        isSelected: Boolean,
    ) {
        val mode = uiSimplifiedEntityItem.deviceMode
        // A null deviceMode is looked up as mode "0". An IoT camera is stored with its type as its
        // mode, which the list's "0" never matches, so it is then found by its natural id alone.
        val entity = DeviceEntityRepository.getDeviceByNaturalId(house.id, uiSimplifiedEntityItem.naturalId, mode ?: "0")
            ?: DeviceEntityRepository.getDeviceByNaturalId(house.id, uiSimplifiedEntityItem.naturalId).firstOrNull()
        // Returns without any call when neither lookup finds an entity, or when toDev yields null
        // for the entity that was found.
        val device = entity?.toDev() ?: return
        if (DeviceType.isTypeOf(device.getDeviceType(), DeviceType.IOTCloudCamera)) {
            // The device id is sent as idV5 when present; otherwise the natural id fills both
            // naturalId and idV5.
            iotFavoriteInteractor.setFavorite(
                naturalId = device.getNaturalId(),
                idV5 = device.getId() ?: device.getNaturalId(),
                houseIdV5 = house.houseIdV5,
                isFavorite = isSelected
            )
        } else {
            // Non-IoT cameras are handed to the repository as the converted device object, not by
            // id.
            favoritesRepository.saveSingleEntityFavorite(
                device = device,
                isFavorite = isSelected
            )
        }
    }
}
