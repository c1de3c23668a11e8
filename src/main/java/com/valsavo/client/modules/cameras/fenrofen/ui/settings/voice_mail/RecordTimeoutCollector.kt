package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

internal class RecordTimeoutCollector(private val viewModel: VoiceMailSettingsViewModel) : suspend (Unit) -> Unit {

    override suspend fun invoke(it: Unit) {
        // A null value counts as 0, so the first tick after a reset gives 100.
        var msec = viewModel._msecRec.value ?: 0
        msec += 100
        viewModel._msecRec.emit(msec)
        // Stop recording once the maximum voice length for the camera is reached
        if (msec / 1000 >= viewModel.maxVoiceTime) {
            viewModel.stopRecordForDuration(msec)
            runCatching { viewModel.recordJob?.cancel() }
        }
    }
}
