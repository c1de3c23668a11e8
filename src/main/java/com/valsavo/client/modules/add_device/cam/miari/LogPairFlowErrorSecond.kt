/*
 * Has the same body as logPairFlowErrorFirst: it gives the throwable to Timber.a.p and emits
 * nothing.
 */
package com.valsavo.client.modules.add_device.cam.miari

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<Pair<Boolean, Int>>.logPairFlowErrorSecond(e: Throwable) {
    Timber.a.p(e)
}
