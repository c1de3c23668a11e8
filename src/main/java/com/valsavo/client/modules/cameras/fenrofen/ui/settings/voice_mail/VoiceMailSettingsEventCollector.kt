/*
 * Turns view-model events into UI. A Toast event shows a long toast. An AlertText event marks
 * recording as stopped, shows the message in the error colour on the recording description, and
 * starts a delayed reset.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.theme.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class VoiceMailSettingsEventCollector(
    private val scope: CoroutineScope,
    private val fragment: VoiceMailSettingsFragment,
) : FlowCollector<VoiceMailSettingsViewModel.Event> {

    override suspend fun emit(value: VoiceMailSettingsViewModel.Event) {
        // Each branch touches the fragment's context or views, so events must arrive while it is
        // attached, which the lifecycle-bound collection arranges.
        when (value) {
            is VoiceMailSettingsViewModel.Event.Toast -> {
                Toast.makeText(fragment.requireContext(), value.resId, Toast.LENGTH_LONG).show()
            }

            is VoiceMailSettingsViewModel.Event.AlertText -> {
                fragment.recordingStopped = true
                fragment.voiceRecordingBinding.decription.setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.md_theme_light_error)
                )
                fragment.voiceRecordingBinding.decription.setText(value.resId)
                // Only one pending alert reset at a time
                fragment.job?.cancel()
                // The job is kept on the fragment so the next alert can cancel it. Because it runs
                // in lifecycleScope, it is also cancelled when the fragment is destroyed.
                fragment.job = fragment.lifecycleScope.launch {
                    clearAlertAfterDelay(fragment)
                }
            }
        }
    }
}
