/*
 * Fades the player's preview view in or out for each value of a Boolean show-preview stream,
 * logging every value.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View

import com.valsavo.client.utils.animFadeVisibility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class PreviewShowCollector(
    private val scope: CoroutineScope,
    private val activity: FenrofenMonitorActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(showPreview: Boolean) {
        Timber.tag("Fenrofen").d("viewModel.showPreview.collect showPreview $showPreview")
        // True maps to VISIBLE and false to GONE, so a hidden preview takes no layout space.
        activity.playerBinding.preview.animFadeVisibility(
            if (showPreview) View.VISIBLE else View.GONE
        )
    }
}
