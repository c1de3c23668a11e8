/*
 * Ties the alarm watchers to the security on/off flow: true starts the view model's alarm job
 * unless one is active, false cancels an active one, then the flag is published.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

import kotlinx.coroutines.flow.FlowCollector

internal class SecurityStateCollector(
    private val viewModel: SecuritySettingsViewModel,
    private val alarmAvailable: Boolean,
    private val notificationAvailable: Boolean
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateSecurityState(value)
    }

    private suspend fun updateSecurityState(securityState: Boolean) {
        if (securityState) {
            // Start the alarm job when there is none yet or the previous one has finished
            if (viewModel.job != null) {
                val currentJob = viewModel.job
                // Repeated true values leave an active job alone, so no second set of watchers
                // starts.
                if (currentJob != null && !currentJob.isActive) {
                    viewModel.job = viewModel.launchAlarmJob(alarmAvailable, notificationAvailable)
                }
            } else {
                viewModel.job = viewModel.launchAlarmJob(alarmAvailable, notificationAvailable)
            }
        } else {
            val currentJob = viewModel.job
            if (currentJob != null && currentJob.isActive) {
                currentJob.cancel()
            }
        }
        // Runs after the job change in both branches, so the published state follows the start or
        // cancel.
        viewModel.mutableSecurityEnabled.value = UiSettingState.Success(securityState)
    }
}
