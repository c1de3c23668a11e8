/*
 * Shows each non-null preview bitmap as the background of the player's preview view. Null
 * emissions are ignored, so the last bitmap shown stays in place.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class PreviewCollector(
    private val scope: CoroutineScope,
    private val activity: FenrofenMonitorActivity,
) : FlowCollector<Bitmap?> {
    override suspend fun emit(preview: Bitmap?) {
        if (preview != null) {
            Timber.tag("Fenrofen").d("viewModel.previewChanged.collect previewChanged $preview")
            // A new BitmapDrawable is built for every emission, and the activity's resources give
            // it the screen density.
            activity.playerBinding.preview.background =
                BitmapDrawable(activity.resources, preview)
        }
    }
}
