/*
 * Ends the formatting state and restores the format button to fully opaque and clickable.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

class ResetFormatButtonAction(
    private val fragment: RecordSettingsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.setFormattingState(false)
        fragment.btnFormatItem.alpha = 1F
        fragment.btnFormatItem.isEnabled = true
    }
}
