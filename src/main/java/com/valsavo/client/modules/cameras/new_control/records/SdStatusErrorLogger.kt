/*
 * Logs a flow error as a warning without emitting anything; its shape matches the action of
 * Flow.catch.
 */
package com.valsavo.client.modules.cameras.new_control.records

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SdStatusErrorLogger
{
    suspend operator fun FlowCollector<Int>.invoke(
        it: Throwable,
    )
    {
        Timber.w(it)
    }
}
