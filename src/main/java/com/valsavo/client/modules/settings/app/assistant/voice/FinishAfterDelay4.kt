package com.valsavo.client.modules.settings.app.assistant.voice

import kotlinx.coroutines.delay

/**
 * Suspends for 1000 ms, then calls finish. Cancellation during the delay skips finish.
 */
suspend fun VoiceRecognizeEN.finishAfterDelay4() {
    delay(1000)
    this.finish()
}
