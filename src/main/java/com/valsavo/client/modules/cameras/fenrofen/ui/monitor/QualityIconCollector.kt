/*
 * Loads each emitted Int, other than -1, as an image into the activity's current-quality icon
 * through Coil's shared image loader.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class QualityIconCollector<T>(private val scope: CoroutineScope, private val activity: FenrofenMonitorActivity): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // -1 is skipped, so the icon keeps the image it last showed.
        if (value != -1) {
            activity.playerBinding.icQualityCurrent.let { target ->
                val request = ImageRequest.Builder(target.context)
                    .data(value)
                    .target(target)
                    .build()
                // enqueue returns at once and the image loads later, so emit does not wait for it.
                Coil.imageLoader(target.context).enqueue(request)
            }
        }
    }
}
