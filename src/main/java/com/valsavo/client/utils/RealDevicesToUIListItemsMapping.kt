package com.valsavo.client.utils

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.group.GroupmentDevice
import com.valsavo.client.base.devices.helper.getFavorite
import com.valsavo.client.base.devices.helper.getGlobalPosition
import com.valsavo.client.base.devices.helper.favoritePosition
import com.valsavo.client.base.devices.helper.getHidden
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.toUiItem
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.database.entities.House

/**
 * Turns the real devices of a house, grouped by room name, into the tiles of the lists. Rooms keep
 * their order; a device that no tile kind matches is left out, and so is a room left empty.
 */
class RealDevicesToUIListItemsMapping {

    /**
     * [onlyFavorites] keeps the favourite devices only, [skipHidden] drops the hidden ones. The
     * tiles follow the stored positions (a group's is its own), then the names; the position of a
     * tile is its index among the kept devices of its room in that order. With [onlyFavorites]
     * the stored position is the favourite one, and it is also the tile's position, since the
     * favourites of all rooms are listed together.
     */
    suspend operator fun invoke(
        house: House,
        devicesWithRooms: Map<String, List<IBaseDevice>>,
        onlyFavorites: Boolean = false,
        skipHidden: Boolean = false,
    ): Map<String, List<UIListItem>> {
        val result = LinkedHashMap<String, List<UIListItem>>()
        devicesWithRooms.forEach { (room, devices) ->
            val items = devices
                .filter { !onlyFavorites || it.getFavorite() }
                .filter { !skipHidden || !it.getHidden() }
                .sortedWith(compareBy({ position(it, onlyFavorites) }, { it.getName() }))
                .mapIndexedNotNull { index, device ->
                    device.toUiItem(house, device.getFavorite(), if (onlyFavorites) position(device, true) else index)
                }
            if (items.isNotEmpty()) result[room] = items
        }
        return result
    }

    private fun position(device: IBaseDevice, favorite: Boolean): Int = when {
        device is GroupmentDevice -> if (favorite) device.favoritePosition else device.globalPosition
        favorite -> device.favoritePosition
        else -> device.getGlobalPosition()
    }
}
