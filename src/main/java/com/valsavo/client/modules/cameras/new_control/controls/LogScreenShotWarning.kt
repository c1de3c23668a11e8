/*
 * Writes the given message to Timber at warning level, nothing else.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import timber.log.Timber

private suspend fun logScreenShotWarning(message: String) {
    Timber.w(message)
}
