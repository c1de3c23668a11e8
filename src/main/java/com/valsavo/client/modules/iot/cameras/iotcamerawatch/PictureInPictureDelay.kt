/*
 * Suspends the calling coroutine for three seconds without blocking its thread; cancelling the
 * coroutine ends the wait early.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Picture-in-picture (PiP) switching delay
 */
private suspend fun pictureInPictureDelay() {
  delay(3.seconds)
}
