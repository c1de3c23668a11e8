/*
 * Collects noise sensitivity values from a flow into the view model as success states.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

import kotlinx.coroutines.flow.FlowCollector

internal class NoiseSensitivityCollector(private val viewModel: SecuritySettingsViewModel) :
    FlowCollector<Int> {

    /**
     * Every emitted integer is published unchanged, with no range check or deduplication.
     */
    override suspend fun emit(value: Int) {
        updateNoiseSensitivity(value)
    }

    private suspend fun updateNoiseSensitivity(noiseSensitivity: Int) {
        viewModel.mutableNoiseSensitivity.value = UiSettingState.Success(noiseSensitivity)
    }
}
