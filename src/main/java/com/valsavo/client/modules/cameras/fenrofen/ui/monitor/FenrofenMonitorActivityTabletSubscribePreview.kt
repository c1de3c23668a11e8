/*
 * Feeds a nullable Bitmap flow to PreviewCollector only while the activity is at least in the
 * given lifecycle state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun FenrofenMonitorActivityTablet.subscribePreview(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Bitmap?>
) {
    // Because this suspends until the activity is destroyed, the caller must run it in its own
    // coroutine.
    activity.repeatOnLifecycle(state) {
        flow.collect(PreviewCollector(this, this@subscribePreview))
    }
}
