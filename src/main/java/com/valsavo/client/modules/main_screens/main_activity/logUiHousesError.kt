/*
 * Logs a UI house list failure as a Timber warning and does not rethrow it.
 */
package com.valsavo.client.modules.main_screens.main_activity

import timber.log.Timber

internal fun logUiHousesError(cause: Throwable) {
    Timber.w(cause)
}
