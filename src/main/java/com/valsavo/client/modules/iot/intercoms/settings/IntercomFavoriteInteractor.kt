/*
 * Reads and sets an intercom's favorite flag. isFavorite maps the repository's intercom flow to
 * its favorite value, skipping nulls, and runs that upstream work on dispatcherIO. setFavorite
 * first resolves the device, then logs analytics, and writes the flag only when the device is an
 * IOTIntercomEntity, so other device types are left unchanged.
 */
package com.valsavo.client.modules.iot.intercoms.settings

import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.modules.iot.interactor.IOTFavoriteInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class IntercomFavoriteInteractor : IOTFavoriteInteractor {
    override suspend fun isFavorite(naturalId: String, houseIdV5: String): Flow<Boolean> {
        return IntercomRelaysRepository.getIntercomByNaturalId(naturalId, houseIdV5).mapNotNull { intercom ->
            intercom.favorite
        }.flowOn(dispatcherIO)
    }

    override suspend fun setFavorite(naturalId: String, idV5: String, houseIdV5: String, favorite: Boolean) {
        // If no device matches the natural id, the lookup retries by idV5 within the same house.
        val relayEntity = DeviceEntityRepository.getBaseIoTDevice(naturalId, houseIdV5) ?: DeviceEntityRepository.getBaseIoTDeviceByIdv5(idV5, houseIdV5)
        if (favorite) {
            // Analytics is logged only when the flag changes from false to true, so favoriting an
            // existing favorite logs nothing.
            if (relayEntity is IOTIntercomEntity && !relayEntity.favorite) {
                FirebaseAnalytics.logIntercomAddToFavorite("intercom_add_to_favorite_from_inner")
            }
        }
        if (relayEntity is IOTIntercomEntity) {
            // This uses the entity's own naturalId, which can differ from the argument when the
            // idV5 fallback found the device.
            IntercomRelaysRepository.updateFavorite(relayEntity.naturalId, relayEntity.deviceMode, favorite)
        }
    }
}
