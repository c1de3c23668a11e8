package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

private class RecordTimeoutCollector(private val viewModel: VoiceMailSettingsViewModel) : suspend (Unit) -> Unit {

    override suspend fun invoke(it: Unit) {
        // A null value counts as 0, so the first tick after a reset gives 100.
        var msec = viewModel.msecRec.value ?: 0
        msec += 100
        viewModel.msecRec.emit(msec)
        // Stop recording once the maximum voice length for the camera is reached
        if (msec / 1000 >= viewModel.callInteractor.getMaxVoiceTime(viewModel.getCameraInfo3())) {
            viewModel.stopRecordForDuration(msec)
            runCatching { viewModel.recordJob?.cancel() }
        }
    }
}
