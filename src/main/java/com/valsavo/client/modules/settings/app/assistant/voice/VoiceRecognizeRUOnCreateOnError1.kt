package com.valsavo.client.modules.settings.app.assistant.voice

import kotlinx.coroutines.delay

suspend fun closeAfterNoMatch(voice: VoiceRecognizeRU) {
    // delay is cancellable, so cancelling the coroutine during this second skips finish.
    delay(1000)
    voice.finish()
}
