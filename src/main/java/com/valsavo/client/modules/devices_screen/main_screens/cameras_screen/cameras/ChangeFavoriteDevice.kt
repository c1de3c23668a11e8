/*
 * Suspends while the device's changeFavorite extension runs, so callers must be inside a
 * coroutine.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeFavorite

internal suspend fun changeFavoriteDevice(
    item: BaseUIListViewDevice
) {
    item.changeFavorite()
}
