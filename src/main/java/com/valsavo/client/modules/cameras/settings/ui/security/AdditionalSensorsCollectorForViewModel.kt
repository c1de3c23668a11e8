/*
 * Publishes each received list of additional camera sensors to the view model as a success state.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.security.state.AdditionalCameraSensor
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class AdditionalSensorsCollector(private val viewModel: SecuritySettingsViewModel) {

    suspend operator fun invoke(additionalCameraSensorList: List<AdditionalCameraSensor>) {
        // Replaces the previous list outright, even with an empty list.
        viewModel.mutableAdditionalSensorsList.value =
            UiSettingState.Success(additionalCameraSensorList)
    }
}
