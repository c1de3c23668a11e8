/*
 * Binds battery flows to batteryItem of AboutCameraFragment. One flow sets the layout state and
 * the charge text while the lifecycle is at least the given state, and the other only toggles
 * visibility.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun AboutCameraFragment.collectChargeBattery(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<UiSettingState<*>>
) {
    // repeatOnLifecycle restarts collection each time the lifecycle reaches state again.
    fragment.repeatOnLifecycle(state) {
        flow.collect {
            with(it) {
                setupShowLayoutByState(batteryItem)
                // A null value leaves the previous text; for example "80" is shown as "80 %".
                val value = valueState as String?
                if (value != null) {
                    batteryItem.setSecondText("$value %")
                }
            }
        }
    }
}

internal suspend fun AboutCameraFragment.collectChargeBatteryAvailable(flow: Flow<Boolean>) {
    flow.collect { available ->
        batteryItem.visibility = if (available) View.VISIBLE else View.GONE
    }
}
