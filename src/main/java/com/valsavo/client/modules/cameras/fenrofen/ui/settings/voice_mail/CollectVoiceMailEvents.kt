/*
 * Feeds view-model events to a VoiceMailSettingsEventCollector only while the lifecycle is at
 * least minActiveState.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun Fragment.collectVoiceMailEvents(
    minActiveState: Lifecycle.State,
    flow: Flow<VoiceMailSettingsViewModel.Event>,
    voiceMailFragment: VoiceMailSettingsFragment,
) {
    // Suspends until the lifecycle is destroyed, cancels collection below minActiveState, and
    // restarts it with a new collector each time the state is reached again.
    repeatOnLifecycle(minActiveState) {
        flow.collect(VoiceMailSettingsEventCollector(this, voiceMailFragment))
    }
}
