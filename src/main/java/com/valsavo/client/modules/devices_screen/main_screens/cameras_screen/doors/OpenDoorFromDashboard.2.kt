package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.onOpenDoor

/**
 * Passes lock as the second argument and unlock as the trailing lambda.
 */
suspend fun openDoorFromDashboard(
    device: BaseUIListViewDevice,
    fragment: DoorsMainFragment,
    lock: () -> Unit,
    unlock: () -> Unit
) {
    device.onOpenDoor(
        fragment.context,
        lock
    ) { unlock() }
}
