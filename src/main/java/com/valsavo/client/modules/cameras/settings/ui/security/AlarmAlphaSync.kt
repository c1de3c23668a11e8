package com.valsavo.client.modules.cameras.settings.ui.security

// Keeps the alarm time item's transparency in step with the alarm item.
internal class AlarmAlphaSync(
    private val fragment: SecuritySettingsFragment,
) : () -> Unit {
    /**
     * Copies alpha once per call and must be invoked again after alarmItem changes.
     */
    override fun invoke() {
        with(fragment) {
            alarmTimeNotification.alpha = alarmItem.alpha
        }
    }
}
