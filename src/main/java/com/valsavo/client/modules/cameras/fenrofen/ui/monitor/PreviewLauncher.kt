/*
 * Runs a PreviewCollector on the nullable bitmap flow only while the owner's lifecycle is at least
 * minActiveState.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

class PreviewLauncher(
    private val owner: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Bitmap?>,
    private val activity: FenrofenMonitorActivity,
) {
    suspend fun collect() {
        // Each time that state is reached a fresh collector starts, and collection is cancelled
        // when the state is left.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect(PreviewCollector(this, activity))
        }
    }
}
