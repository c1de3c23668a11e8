/*
 * Keeps the LED-enabled setting on the general settings screen in step with its flow while the
 * fragment's lifecycle is at least minActiveState.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the lifecycle is destroyed; the block is cancelled below minActiveState and rerun
 * each time the state is reached again.
 */
internal suspend fun Fragment.subscribeLedEnabled(minActiveState: Lifecycle.State, flow: Flow<UiSettingState<*>>, settings: GeneralSettingsFragment) = this.repeatOnLifecycle(minActiveState) {
    LedEnabledCollector(flow, settings).collect()
}
