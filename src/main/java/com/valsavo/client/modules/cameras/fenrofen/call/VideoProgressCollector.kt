/*
 * Mirrors each emitted loading flag onto the player's progress indicator and logs it.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class VideoProgressCollector(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallActivity loadingState: $value")
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        activity.playerBinding.progress.visibility = if (value) View.VISIBLE else View.GONE
    }
}
