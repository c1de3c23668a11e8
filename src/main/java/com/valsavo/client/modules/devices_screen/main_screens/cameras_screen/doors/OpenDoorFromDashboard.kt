/*
 * Two overloads that open a device's door in the fragment's context through onOpenDoor. They take
 * the same values in a different parameter order. The second passes unlock wrapped in a new
 * lambda.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.onOpenDoor

suspend fun openDoorFromDashboard(fragment: DoorsMainFragment,intercom: BaseUIListViewDevice,lock: ()-> Unit,unlock: ()->Unit,  ){
    intercom.onOpenDoor(fragment.context, lock,unlock)
}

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
