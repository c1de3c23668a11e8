/*
 * Suspends the calling coroutine for 500 milliseconds without blocking its thread.
 */
package com.valsavo.client.modules.iot.calls.call

import kotlinx.coroutines.delay

class ShortCallStateDelay {
    suspend fun run() = delay(500)
}
