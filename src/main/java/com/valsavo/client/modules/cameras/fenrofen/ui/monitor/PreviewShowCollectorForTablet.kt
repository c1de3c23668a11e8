/*
 * Fades the preview view in when the Boolean flow emits true and out when it emits false, logging
 * each value.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View
import com.valsavo.client.utils.animFadeVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class PreviewShowCollector(
    private val scope: CoroutineScope,
    private val binding: FenrofenMonitorActivityTablet
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val showPreview = value as Boolean
        Timber.tag("Fenrofen").d("viewModel.showPreview.collect showPreview $showPreview")
        binding.playerBinding.preview.apply {
            // GONE rather than INVISIBLE, so a hidden preview takes no layout space.
            animFadeVisibility(if (showPreview) View.VISIBLE else View.GONE)
        }
    }
}
