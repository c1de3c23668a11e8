package com.valsavo.client.modules.settings.app.assistant.voice

import kotlinx.coroutines.delay

private suspend fun VoiceRecognizeRU.finishAfterDelay() {
    // Finish runs only if the coroutine survives the full one-second wait.
    delay(1000)
    finish()
}
