/*
 * Reruns updateTariffsVisibility on layout each time the caller's lifecycle reaches activeState.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.ui.SettingLayout

internal val fillTariffsCompletionHandler: (Throwable?) -> Unit = {}

internal suspend fun HouseSettingsActivity.repeatTariffsVisibility(caller: AppCompatActivity, activeState: Lifecycle.State, layout: SettingLayout) {
    // Suspends until caller is destroyed; the block is cancelled when the lifecycle drops below
    // activeState and starts again when it returns.
    caller.lifecycle.repeatOnLifecycle(activeState) {
        updateTariffsVisibility(layout)
    }
}
