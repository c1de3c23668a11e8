/*
 * Navigates to the TAH control screen for a long-clicked device. The IViewDevice cast sits outside
 * runCatching and throws on a mismatch, while any failure inside, including the
 * UIDeviceNonControllable cast, is swallowed.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.devices_screen.models.IViewDevice
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.TAHControlScreen
import com.valsavo.client.ui.adapter.entity.global.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.models.UIListItem

internal suspend fun openTahControlFromLongClick(item: UIListItem) {
    val device = item as IViewDevice
    runCatching {
        Navigator.navigate(
            TAHControlScreen(
                device.id,
                (device as UIDeviceNonControllable).deviceType,
                device.idInHouse
            )
        )
    }
}
