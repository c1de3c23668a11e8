/*
 * Suspend error handler that logs the throwable through Timber without rethrowing it.
 */
package com.valsavo.client.ui.main

import timber.log.Timber

internal suspend fun logHouseChangesError(e: Throwable) {
    Timber.e(e)
}
