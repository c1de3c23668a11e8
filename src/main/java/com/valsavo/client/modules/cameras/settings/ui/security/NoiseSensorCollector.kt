/*
 * Collects noise-sensor flags from a flow into the view model as success states.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

import kotlinx.coroutines.flow.FlowCollector

internal class NoiseSensorCollector(private val viewModel: SecuritySettingsViewModel) :
    FlowCollector<Boolean> {

    /**
     * Repeated equal values are written again, since nothing here filters duplicates.
     */
    override suspend fun emit(value: Boolean) {
        updateNoiseSensor(value)
    }

    private suspend fun updateNoiseSensor(noiseSensorEnabled: Boolean) {
        viewModel.mutableNoiseSensorEnabled.value = UiSettingState.Success(noiseSensorEnabled)
    }
}
