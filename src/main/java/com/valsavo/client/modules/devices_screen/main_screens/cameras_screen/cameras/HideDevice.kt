/*
 * Suspending wrapper that applies the device's changeHide extension, so it must be called from a
 * coroutine.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.changeHide

internal suspend fun hideDevice(
    item: BaseUIListViewDevice
) {
    item.changeHide()
}
