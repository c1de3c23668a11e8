/*
 * Writes the given message to the log at warning level.
 */
package com.valsavo.client.modules.cameras.new_control.records

import timber.log.Timber

internal class SdStatusLogger
{
    suspend operator fun invoke(message: String)
    {
        Timber.w(message)
    }
}
