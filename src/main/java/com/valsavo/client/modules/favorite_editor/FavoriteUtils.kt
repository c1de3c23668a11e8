/*
 * Reports a groupment device's favorite flag, treating a null device as not favorite.
 */
package com.valsavo.client.modules.favorite_editor

import com.valsavo.client.base.devices.group.GroupmentDevice

fun isGroupmentDeviceInFavorite(device: GroupmentDevice?): Boolean {
    return when (device) {
        null -> false
        else -> device.favorite
    }
}
