/*
 * Feeds time zone states to TimeZoneCollector, which resets the item's visibility and its click
 * listener on every emitted state.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.subscribeTimeZoneIndex(minActiveState: Lifecycle.State, flow: Flow<UiSettingState<*>>, settings: GeneralSettingsFragment) = this.repeatOnLifecycle(minActiveState) {
    // Cancelled when the lifecycle drops below minActiveState and restarted with a new collector
    // when it returns.
    flow.collect(TimeZoneCollector(settings))
}
