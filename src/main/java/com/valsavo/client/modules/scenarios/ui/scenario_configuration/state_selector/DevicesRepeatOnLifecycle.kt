/*
 * Collects the device flow into the adapter only while the fragment is at least in the given
 * lifecycle state.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun ScenarioDevicesInRoomListFragment.collectDevices(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<List<ScenarioDevicesInRoomListFragment.DeviceHolder>>,
) {
    // Collection is cancelled when the lifecycle drops below that state and restarted on re-entry.
    fragment.repeatOnLifecycle(state) {
        flow.collect(DevicesCollector(this, this@collectDevices))
    }
}
