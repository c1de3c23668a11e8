/*
 * Puts each non-null bitmap from the flow on the preview view as its background drawable, using
 * the activity's resources. Null values are only logged and leave the current background in place.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class PreviewCollector(val scope: CoroutineScope, val binding: FenrofenMonitorActivityTablet) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a Bitmap makes this cast throw.
        val previewChanged = value as Bitmap?
        Timber.tag("Fenrofen")
            .d("viewModel.previewChanged.collect previewChanged $previewChanged")
        previewChanged?.let {
            binding.playerBinding.preview.apply {
                background = BitmapDrawable(binding.resources, it)
            }
        }
    }
}
