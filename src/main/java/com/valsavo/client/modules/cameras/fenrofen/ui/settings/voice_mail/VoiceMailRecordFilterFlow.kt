/*
 * A Flow that, on collection, collects the given upstream through VoiceMailRecordFilterCollector,
 * so values emitted while _recording is false are dropped.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun VoiceMailRecordFilterFlow(
    flow: Flow<Unit>,
    viewModel: VoiceMailSettingsViewModel
): Flow<Unit> = object : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(VoiceMailRecordFilterCollector(collector, viewModel))
    }
}
