/*
 * Shows each format-compression setting state on the fragment's formatCompressionItem. It sets
 * layout visibility first, then, when a value is present, the label and a click handler that opens
 * the compression dialog.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FormatCompressionCollector(
    private val scope: CoroutineScope,
    private val videoSettingsFragment: VideoSettingsFragment
) : FlowCollector<UiSettingState<Int>> {
    override suspend fun emit(value: UiSettingState<Int>) {
        value.setupShowLayoutByState(videoSettingsFragment.formatCompressionItem)
        // A null value stops here, after the visibility update, so the item keeps whatever label
        // and click handler it had before.
        val formatCompression = value.valueState ?: return
        videoSettingsFragment.formatCompressionItem.setSecondText(
            videoSettingsFragment.formatCompressionLabel(formatCompression))
        // The listener captures this emission's value, so each non-null state replaces it and the
        // dialog gets the current compression rather than an earlier one.
        videoSettingsFragment.formatCompressionItem.setOnClickListener {
            videoSettingsFragment.showFormatCompressionDialog(formatCompression)
        }
    }
}
