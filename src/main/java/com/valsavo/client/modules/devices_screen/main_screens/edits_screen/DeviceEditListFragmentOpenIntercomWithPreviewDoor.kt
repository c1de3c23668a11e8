package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.onOpenDoor
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that opens the door of [device], calling [lock] and [unlock] around the request. */
internal fun DeviceEditListFragment.openIntercomWithPreviewDoor(
    device: BaseUIListViewDevice,
    lock: () -> Unit,
    unlock: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    device.onOpenDoor(context, lock, unlock)
}
