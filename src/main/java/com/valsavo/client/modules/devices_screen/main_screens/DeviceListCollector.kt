/*
 * Collects the device-list flow only while the fragment is at least in minActiveState.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.base.devices.ui.models.UIListItem
import kotlinx.coroutines.flow.Flow

suspend fun DeviceMainFragmentBase.collectDeviceList(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<List<UIListItem>>
) {
    // repeatOnLifecycle restarts collection each time that state is reached again and cancels it
    // below that state, so this call suspends until the lifecycle is destroyed.
    fragment.repeatOnLifecycle(minActiveState) {
        flow.collectDeviceListItems(this@collectDeviceList)
    }
}
