/*
 * Collects motion sensitivity values from a flow into the view model as success states.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

import kotlinx.coroutines.flow.FlowCollector

internal class MotionSensitivityCollector(private val viewModel: SecuritySettingsViewModel) :
    FlowCollector<Int> {

    /**
     * No range check; any integer emitted is published as is.
     */
    override suspend fun emit(value: Int) {
        updateMotionSensitivity(value)
    }

    private suspend fun updateMotionSensitivity(motionSensitivity: Int) {
        viewModel.mutableMotionSensitivity.value = UiSettingState.Success(motionSensitivity)
    }
}
