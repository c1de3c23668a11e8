/*
 * Runs a clicked scenario in the fragment's lifecycle scope, choosing the Wi-Fi path or the
 * control-center path by the device's subtype. Clicks are ignored while the list is in
 * favorite-edit mode.
 */
package com.valsavo.client.modules.devices_screen

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.R
import com.valsavo.client.modules.devices_screen.models.CcScenarioUiDevice
import com.valsavo.client.modules.devices_screen.models.ScenarioUiDevice
import com.valsavo.client.modules.devices_screen.models.WiFiScenarioUiDevice
import com.valsavo.client.ui.adapter.delegate.DeviceViewMode
import kotlinx.coroutines.launch

internal class ScenarioClickHandler(
    private val mode: DeviceViewMode,
    private val fragment: DeviceListFragment,
) {

    fun onScenarioClicked(it: ScenarioUiDevice) {
        // Scenarios are not run while favorites are being edited
        if (mode == DeviceViewMode.FAVORITE_EDIT) {
            return
        }

        // The coroutine is tied to the fragment's lifecycle, so it is cancelled when that scope
        // ends.
        fragment.lifecycleScope.launch {
            // Any other ScenarioUiDevice subtype matches neither branch, and nothing runs.
            when (it) {
                is WiFiScenarioUiDevice -> {
                    scenariosInteractorOf(fragment).runWifiScenario(
                        it.scenario,
                        true,
                        fragment.requireActivity(),
                        fragment.view?.findViewById<View>(R.id.loading)
                    )
                }
                is CcScenarioUiDevice -> {
                    scenariosInteractorOf(fragment).runCcScenario(false, it.id, fragment.requireActivity())
                }
            }
        }
    }
}
