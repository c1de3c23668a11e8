/*
 * Publishes an alarm-enabled flag as a success state; AlarmJobCollector feeds it each distinct
 * value it observes.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class AlarmEnabledCollector(private val viewModel: SecuritySettingsViewModel) {

    suspend operator fun invoke(alarmEnabled: Boolean) {
        viewModel.mutableAlarmEnabled.value = UiSettingState.Success(alarmEnabled)
    }
}
