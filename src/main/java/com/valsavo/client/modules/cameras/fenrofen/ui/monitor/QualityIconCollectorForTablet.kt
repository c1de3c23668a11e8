/*
 * Turns each emitted quality number into an image load. The value is read as an Int, and -1 is
 * skipped. Any other number goes to Coil as the request data, with the current-quality icon view
 * as the target.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import coil.imageLoader
import coil.request.ImageRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class QualityIconCollector<T>(scope: CoroutineScope, tablet: FenrofenMonitorActivityTablet) : FlowCollector<T> {
    private val scope = scope
    private val tablet = tablet

    override suspend fun emit(value: T) {
        // Values must be Numbers, or this cast throws; fractional or wide values are cut by
        // toInt().
        val quality = (value as Number).toInt()

        if (quality == -1) {
            return
        }

        val loader = tablet.playerBinding.icQualityCurrent.context.imageLoader
        val request = ImageRequest.Builder(tablet.playerBinding.icQualityCurrent.context)
            .data(quality)
            .target(tablet.playerBinding.icQualityCurrent)
            .build()
        // enqueue returns at once and the image loads in the background, so emit does not wait for
        // it.
        loader.enqueue(request)
    }

}
