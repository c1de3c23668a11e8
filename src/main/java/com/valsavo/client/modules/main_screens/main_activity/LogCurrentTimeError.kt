/*
 * Sends any throwable to Timber as an error-level log entry.
 */
package com.valsavo.client.modules.main_screens.main_activity

import timber.log.Timber

internal fun logCurrentTimeError(throwable: Throwable) {
    Timber.e(throwable)
}
