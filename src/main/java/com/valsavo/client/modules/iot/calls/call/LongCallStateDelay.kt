/*
 * Suspends for 1.5 seconds, three times the short call-state delay.
 */
package com.valsavo.client.modules.iot.calls.call

import kotlinx.coroutines.delay

class LongCallStateDelay {
    suspend fun run() = delay(1500)
}
