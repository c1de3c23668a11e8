/*
 * Error handler for Pair<Boolean, Int> flows: it hands the throwable to Timber.a.p without
 * emitting a value.
 */
package com.valsavo.client.modules.add_device.cam.miari

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<Pair<Boolean, Int>>.logPairFlowErrorFirst(e: Throwable) {
    Timber.a.p(e)
}
