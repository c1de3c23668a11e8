package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.Di
import com.valsavo.client.api.apis.FavoriteApi
import com.valsavo.client.api.models.FavoriteBody
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.helper.deviceType
import com.valsavo.client.base.devices.helper.id
import com.valsavo.client.base.devices.helper.naturalId
import com.valsavo.client.base.devices.helper.setFavorite
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.iot.interactor.IOTFavoriteInteractor
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import org.koin.core.component.inject

class SetIntercomFavoriteStateUseCase(
    private val favoriteInteractor: IOTFavoriteInteractor
) : SetEntityStateUseCase {

    private val favoriteApi: FavoriteApi by Di.inject()

    override suspend fun setEntityState(
        house: House,
        uiSimplifiedEntityItem: UISimplifiedEntityItem,
        isSelected: Boolean
    ) {
        // A null device mode is looked up as "0". An intercom relay is stored with its own mode,
        // which the list's "0" never matches, so it is then found by its natural id alone. A
        // device missing from the database ends the call silently.
        val abstractSmartDevice = DeviceEntityRepository.getDeviceByNaturalId(
            house.id,
            uiSimplifiedEntityItem.naturalId,
            uiSimplifiedEntityItem.deviceMode ?: "0"
        ) ?: DeviceEntityRepository.getDeviceByNaturalId(house.id, uiSimplifiedEntityItem.naturalId).firstOrNull() ?: return

        val baseDevice = abstractSmartDevice.toDev() ?: return

        // The cloud id is used when present, otherwise the natural id. The same value serves as
        // the relay id below.
        val deviceId = baseDevice.id ?: baseDevice.naturalId

        if (DeviceType.isTypeOf(baseDevice.deviceType, Types.TYPE_IOT_RELAY)) { // relay devices go through the IoT interactor
            // The natural id and the resolved id are passed separately here, and this branch never
            // touches FavoriteApi.
            favoriteInteractor.setFavorite(
                naturalId = baseDevice.naturalId,
                idV5 = deviceId,
                houseIdV5 = house.houseIdV5,
                isFavorite = isSelected
            )
            return
        }

        // The database is written only after the request succeeds. A failure is just printed and
        // the local state stays as it was.
        runCatching {
            favoriteApi.setFavorite(
                houseIdV5 = house.houseIdV5,
                deviceIdV5 = deviceId,
                body = FavoriteBody(isSelected)
            )
        }.onFailure { e -> e.printStackTrace() }.onSuccess {
            baseDevice.setFavorite(isSelected)
            baseDevice.updateInDb()
        }
    }

}
