package com.valsavo.client.modules.main_screens.main_activity

import timber.log.Timber

/**
 * Logs at warning level only; the failure is not rethrown.
 */
suspend fun MainActivity.logHouseChangesError(ex: Throwable) {
    // Called on failure getting updated house
    Timber.w(ex)
}
