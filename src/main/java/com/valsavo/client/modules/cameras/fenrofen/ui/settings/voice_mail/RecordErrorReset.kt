/*
 * Flow catch handler that drops the error without logging it and only emits null to _msecRec,
 * which RecordTimeoutCollector reads as zero.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import kotlinx.coroutines.flow.FlowCollector

private class RecordErrorReset(private val viewModel: VoiceMailSettingsViewModel) : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        viewModel._msecRec.emit(null)
    }
}
