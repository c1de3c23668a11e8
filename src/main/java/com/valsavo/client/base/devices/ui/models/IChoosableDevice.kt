/*
 * Declares the flags a listed device carries for each edit mode and picks which flag a given mode
 * reads.
 */
package com.valsavo.client.base.devices.ui.models

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem

interface IChoosableDevice {

    var isSelectable: Boolean

    var isGrouped: Boolean

    var isFavorite: Boolean

    var isHidden: Boolean
    fun toFavoriteItem(): FavoriteItem

    /**
     * Each listed mode returns its own flag; any other mode yields false, and isSelectable is
     * never read here.
     */
    fun isChosenForMode(mode: DeviceViewMode): Boolean {
        return when (mode) {
            DeviceViewMode.GROUP_EDIT -> isGrouped
            DeviceViewMode.VISIBILITY_EDIT -> isHidden
            DeviceViewMode.FAVORITE_EDIT -> isFavorite
            else -> false
        }
    }

}
