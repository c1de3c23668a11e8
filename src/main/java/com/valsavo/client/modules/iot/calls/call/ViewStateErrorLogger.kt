/*
 * Logs a throwable at error level under the "[IOTCall]" tag.
 */
package com.valsavo.client.modules.iot.calls.call

import timber.log.Timber

internal fun logViewStateError(e: Throwable) {
    Timber.tag("[IOTCall]").e(e)
}
