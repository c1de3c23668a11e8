/*
 * Publishes a nonzero alarm time and also marks the alarm as enabled.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class AlarmTimeNotificationCollector(private val viewModel: SecuritySettingsViewModel) {

    suspend operator fun invoke(alarmTime: Int) {
        // Zero is ignored; 30 sets time 30 and enables the alarm.
        if (alarmTime == 0) return
        viewModel.mutableAlarmTimeNotification.value = UiSettingState.Success(alarmTime)
        viewModel.mutableAlarmEnabled.value = UiSettingState.Success(true)
    }
}
