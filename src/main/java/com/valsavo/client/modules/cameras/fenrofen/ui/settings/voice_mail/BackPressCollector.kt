/*
 * Turns any emitted value into a back navigation for the voice mail settings screen: it asks a
 * recognized parent fragment to go back, and closes the whole task when neither parent type hosts
 * it.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class BackPressCollector<T>(
    private val scope: CoroutineScope,
    private val settings: VoiceMailSettingsFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (settings.parentFragment as? CameraBaseSettingsFragment)?.onBackPressed()
        (settings.parentFragment as? VoiceMailBaseFragment)?.onBackPressed()
        if (settings.parentFragment !is CameraBaseSettingsFragment && settings.parentFragment !is VoiceMailBaseFragment) {
            // runCatching swallows the exception requireActivity throws once the fragment is
            // detached.
            runCatching { settings.requireActivity().finishAndRemoveTask() }
        }
    }
}
