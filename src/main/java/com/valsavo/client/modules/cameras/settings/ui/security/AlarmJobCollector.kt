/*
 * Starts up to two watchers on the given scope that mirror the alarm and alarm-notification flags
 * into the view model; each starts only when its availability flag is true.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AlarmJobCollector(
    private val viewModel: SecuritySettingsViewModel,
    private val alarmAvailable: Boolean,
    private val notificationAvailable: Boolean
) {

    /**
     * Returns right after launchIn; collection runs in coroutines of the given scope, so
     * cancelling that scope stops both watchers.
     */
    suspend fun launch(coroutineScope: CoroutineScope) {
        if (alarmAvailable) {
            viewModel.alarmInteractor.isAlarmEnabled(
                viewModel.naturalId, viewModel.houseId
            ).distinctUntilChanged().onEach { isEnabled ->
                AlarmEnabledCollector(viewModel).invoke(isEnabled)
            }.launchIn(coroutineScope)
        }
        if (notificationAvailable) {
            viewModel.alarmNotificationInteractor.isAlarmNotificationEnabled(
                viewModel.naturalId
            ).distinctUntilChanged().onEach { isNotificationEnabled ->
                AlarmNotificationEnabledCollector(viewModel).invoke(isNotificationEnabled)
            }.launchIn(coroutineScope)
        }
    }
}
