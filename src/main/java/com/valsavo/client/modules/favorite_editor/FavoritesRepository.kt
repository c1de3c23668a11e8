/*
 * Sends a device's favorite flag to the server. Only when that call completes without throwing
 * does it copy the flag onto the local device object and its database record.
 */
package com.valsavo.client.modules.favorite_editor

import com.valsavo.client.Di
import com.valsavo.client.api.apis.FavoriteApi
import com.valsavo.client.api.models.FavoriteBody
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.helper.getHouseIdV5
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.setFavorite
import com.valsavo.client.base.devices.helper.updateInDb
import org.koin.core.component.inject

class FavoritesRepository {
    private val favoriteApi by Di.inject<FavoriteApi>()

    suspend fun saveSingleEntityFavorite(device: IBaseDevice, isFavorite: Boolean) {
        // Any failure of the request is swallowed: local state stays unchanged and the caller gets
        // no error.
        runCatching {
            // A missing house id or device id returns before the API call, so nothing is sent or
            // changed.
            favoriteApi
                .setFavorite(
                    device.getHouseIdV5() ?: return,
                    device.getId() ?: return,
                    FavoriteBody(isFavorite)
                )
        }
            .onSuccess {
                device.setFavorite(isFavorite)
                device.updateInDb()
            }
    }
}
