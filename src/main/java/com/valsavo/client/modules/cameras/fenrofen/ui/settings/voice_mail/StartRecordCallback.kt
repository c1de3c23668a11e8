/*
 * Returns a start-recording action that runs the given callback, marks the view model as
 * recording, and replaces any earlier record job with a new 100 ms ticker flow. Ticks pass through
 * VoiceMailRecordFilterFlow, so they reach RecordTimeoutCollector only while the recording flag is
 * true. An error is logged and clears _msecRec.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import androidx.lifecycle.viewModelScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("FunctionName")
internal fun StartRecordCallback(
    callback: () -> Unit,
    viewModel: VoiceMailSettingsViewModel,
    scope: CoroutineScope
): () -> Unit = object : () -> Unit {
    override fun invoke() {
        callback()
        viewModel._recording.tryEmit(true)
        // Cancelling the previous job before assigning a new one keeps a single ticker driving
        // recordJob when the action is invoked repeatedly.
        viewModel.recordJob?.cancel()
        // Ticks every 100 ms while recording is active
        viewModel.recordJob = VoiceMailRecordFilterFlow(
            tickerFlow(100.toDuration(DurationUnit.MILLISECONDS), 100.toDuration(DurationUnit.MILLISECONDS))
                .flowOn(dispatcherIO),
            viewModel
        )
            .onEach { onRecordValue(viewModel, scope, it) }
            .catch { onRecordError(viewModel, it) }
            .flowOn(Dispatchers.Main)
            .onCompletion { onRecordCompletion(viewModel, it) }
            .launchIn(viewModel.viewModelScope)
    }
}

private suspend fun onRecordValue(viewModel: VoiceMailSettingsViewModel, scope: CoroutineScope, value: Unit) =
    RecordTimeoutCollector(viewModel).invoke(value)

private suspend fun onRecordError(viewModel: VoiceMailSettingsViewModel, e: Throwable) {
    Timber.e(e)
    viewModel._msecRec.emit(null)
}

private suspend fun onRecordCompletion(viewModel: VoiceMailSettingsViewModel, e: Throwable?) {
    viewModel._msecRec.emit(null)
}
