/*
 * Publishes each auto-track flag to the view model as a success state, replacing the previous
 * value.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class AutoTrackCollector(private val viewModel: SecuritySettingsViewModel) {

    suspend operator fun invoke(autoTrackEnabled: Boolean) {
        viewModel.mutableAutoTrackEnabled.value = UiSettingState.Success(autoTrackEnabled)
    }
}
