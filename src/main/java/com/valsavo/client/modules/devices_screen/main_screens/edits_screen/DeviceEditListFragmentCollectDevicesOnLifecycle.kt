/*
 * Ties device collection to the lifecycle, so lists are handled only while the fragment is at
 * least in the given state.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import kotlinx.coroutines.flow.Flow

/** Collects [devices] each time the fragment reaches [minActiveState]. */
internal suspend fun DeviceEditListFragment.collectDevicesOnLifecycle(
    minActiveState: Lifecycle.State,
    devices: Flow<List<BaseUIListViewDevice>?>
) {
    // Restarts collection each time the state is reached and cancels it when the fragment falls
    // below.
    repeatOnLifecycle(minActiveState) {
        collectDevices(devices)
    }
}
