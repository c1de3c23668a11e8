/*
 * Serves as a flow catch handler for recording errors. It logs the throwable with Timber, then
 * emits null to the view model's _msecRec.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private class RecordErrorLogger(private val viewModel: VoiceMailSettingsViewModel) : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        Timber.e(e)
        viewModel._msecRec.emit(null)
    }
}
