/*
 * Publishes each detection-zone flag to the view model as a success state, replacing the previous
 * value.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class DetectionZoneCollector(private val viewModel: SecuritySettingsViewModel) {

    suspend operator fun invoke(detectionZoneEnabled: Boolean) {
        viewModel.mutableDetectionZoneEnabled.value = UiSettingState.Success(detectionZoneEnabled)
    }
}
