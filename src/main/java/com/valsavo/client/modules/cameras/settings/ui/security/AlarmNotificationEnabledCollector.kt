/*
 * Publishes the alarm-notification flag as a success state; AlarmJobCollector feeds it each
 * distinct value when notifications are available.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class AlarmNotificationEnabledCollector(private val viewModel: SecuritySettingsViewModel) {

    suspend operator fun invoke(notificationEnabled: Boolean) {
        viewModel.mutableAlarmNotificationEnabled.value = UiSettingState.Success(notificationEnabled)
    }
}
