/*
 * Closes the call activity half a second after an error.
 */
package com.valsavo.client.modules.iot.calls.call

import kotlinx.coroutines.delay

class ErrorCallFinisher(private val activity: CallActivity) {
    suspend fun run() {
        delay(500)
        activity.finish()
    }
}
