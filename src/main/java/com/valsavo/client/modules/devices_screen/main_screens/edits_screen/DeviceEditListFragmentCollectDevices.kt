/*
 * Forwards every emitted device list, null included, to onDevicesCollected.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import kotlinx.coroutines.flow.Flow

/** Collects [devices] and shows every emitted list. */
internal suspend fun DeviceEditListFragment.collectDevices(devices: Flow<List<BaseUIListViewDevice>?>) {
    // Suspends until the flow completes or the coroutine is cancelled.
    devices.collect { list -> onDevicesCollected(list) }
}
