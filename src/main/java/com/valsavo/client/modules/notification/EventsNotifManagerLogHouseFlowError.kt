/*
 * Logs a house flow error at error level under the "[PUSH]" Timber tag.
 */
package com.valsavo.client.modules.notification

import com.valsavo.client.database.entities.House
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun logHouseFlowError(
    collector: FlowCollector<House>, it: Throwable,
) {
    Timber.tag("[PUSH]").e(it)
}
