/*
 * Suspending wrapper that only forwards to the device's changeFavorite extension.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeFavorite

suspend fun updateFavorite(device: BaseUIListViewDevice){
    device.changeFavorite()
}
