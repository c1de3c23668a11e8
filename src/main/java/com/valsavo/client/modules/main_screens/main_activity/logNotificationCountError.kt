/*
 * Logs a notification-count failure as a Timber warning with its throwable.
 */
package com.valsavo.client.modules.main_screens.main_activity

import timber.log.Timber

internal inline fun logNotificationCountError(cause: Throwable) {
    Timber.w(cause)
}
