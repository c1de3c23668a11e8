/*
 * Flow error handler for Int flows: it passes the throwable to Timber.a.p and emits nothing.
 */
package com.valsavo.client.modules.add_device.cam.miari

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<Int>.logIntFlowError(e: Throwable) {
    Timber.a.p(e)
}
