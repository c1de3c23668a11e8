/*
 * Sets a non-camera device's favorite flag from the edit list. The row is matched to a stored
 * entity by natural id and mode. IoT entities are updated only through IotDevicesRepository. For
 * other devices, the favorite API is called first, and the local flag is changed and written to
 * the database only after that call succeeds.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.Di
import com.valsavo.client.api.apis.FavoriteApi
import com.valsavo.client.api.models.FavoriteBody
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.setFavorite
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.iot.devices.IotDevicesRepository
import org.koin.core.component.inject

class SetDeviceFavoriteStateUseCase : SetEntityStateUseCase {

    private val favoriteApi: FavoriteApi by Di.inject()

    override suspend fun setEntityState(
        house: House,
        uiSimplifiedEntityItem: UISimplifiedEntityItem,
        isSelected: Boolean,
    ) {
        val mode = uiSimplifiedEntityItem.deviceMode
        // There is no second lookup by natural id alone, so a null mode matches only entities
        // stored with mode "0".
        val entity = DeviceEntityRepository
            .getDeviceByNaturalId(house.id, uiSimplifiedEntityItem.naturalId, mode ?: "0")
        val baseDevice = entity?.toDev() ?: return

        if(baseDevice is IOTDeviceEntity) {
            IotDevicesRepository.updateFavorite(baseDevice.id.toString(), isSelected)
            return
        }

        val device = baseDevice.getDevice() ?: return

        // A failed request is only printed, and the stored favorite flag is left as it was.
        runCatching {
            favoriteApi.setFavorite(
                houseIdV5 = house.houseIdV5,
                deviceIdV5 = device.id ?: device.naturalId,
                body = FavoriteBody(favorite = isSelected)
            )

        }.onFailure {
            it.printStackTrace()
        }.onSuccess {
            device.setFavorite(isSelected)
            device.updateInDb()
        }
    }
}
