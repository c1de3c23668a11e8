/*
 * Wraps a collector so each upstream value is passed on only while the view model's _recording
 * value is true.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun VoiceMailRecordFilterCollector(
    collector: FlowCollector<Unit>,
    viewModel: VoiceMailSettingsViewModel
): FlowCollector<Unit> = FlowCollector { value ->
    if (viewModel._recording.value) collector.emit(value)
}
