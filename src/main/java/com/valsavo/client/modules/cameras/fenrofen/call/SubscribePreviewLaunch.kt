/*
 * Shows the latest preview bitmap from a flow as the background of the call screen's preview view.
 * Collection runs only while the lifecycle is at least minActiveState, and it restarts from the
 * flow each time that state is reached again.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

internal suspend fun AppCompatActivity.subscribePreviewLaunch(
    minActiveState: Lifecycle.State,
    flow: Flow<Bitmap?>,
    callActivity: DoorbellCallActivity,
) = repeatOnLifecycle(minActiveState) {
    flow.collect { previewChanged ->
        if (previewChanged != null) {
            Timber.tag("[FenrofenCall]").d("DoorbellCallActivity viewModel.previewChanged.collect previewChanged $previewChanged")
            // Passing the activity's resources lets BitmapDrawable scale the bitmap for the screen
            // density.
            callActivity.playerBinding.preview.background = BitmapDrawable(
                callActivity.resources,
                previewChanged,
            )
        }
    }
}
