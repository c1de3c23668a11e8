package com.valsavo.client.modules.settings.app.assistant.voice

import kotlinx.coroutines.delay

private suspend fun VoiceRecognizeRU.finishAfterDelay() {
    // delay is cancellable, so cancelling the coroutine during this second skips finish.
    delay(1000)
    finish()
}
