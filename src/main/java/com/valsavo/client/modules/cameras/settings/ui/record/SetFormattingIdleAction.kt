/*
 * Clears the formatting state on the record settings screen when invoked.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

class SetFormattingIdleAction(
    private val fragment: RecordSettingsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.setFormattingState(false)
    }
}
