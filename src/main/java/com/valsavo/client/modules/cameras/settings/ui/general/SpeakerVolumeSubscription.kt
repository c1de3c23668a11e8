/*
 * Feeds speaker volume states into the general settings screen through SpeakerVolumeCollector,
 * collecting only while the fragment's lifecycle is at least minActiveState.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.subscribeSpeakerVolume(minActiveState: Lifecycle.State, flow: Flow<UiSettingState<*>>, settings: GeneralSettingsFragment) = this.repeatOnLifecycle(minActiveState) {
    // Each restart of this block builds a new collector and starts a new collection of the flow.
    flow.collect(SpeakerVolumeCollector(settings))
}
