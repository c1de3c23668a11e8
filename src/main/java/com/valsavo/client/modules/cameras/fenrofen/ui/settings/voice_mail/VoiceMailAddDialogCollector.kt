/*
 * Flow collector that opens the add-voice-mail dialog for every emitted value, whether true or
 * false.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class VoiceMailAddDialogCollector(
    private val scope: CoroutineScope,
    private val fragment: VoiceMailSettingsFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // requireContext throws if a value arrives while the fragment is detached.
        val context = fragment.requireContext()
        fragment.showAddVoiceMailDialog(context)
    }
}
