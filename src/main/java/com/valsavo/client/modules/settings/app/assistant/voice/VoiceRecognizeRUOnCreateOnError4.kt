package com.valsavo.client.modules.settings.app.assistant.voice

import kotlinx.coroutines.delay

suspend fun closeAfterBusy(voice: VoiceRecognizeRU) {
    // Finish runs only if the coroutine survives the full one-second wait.
    delay(1000)
    voice.finish()
}
