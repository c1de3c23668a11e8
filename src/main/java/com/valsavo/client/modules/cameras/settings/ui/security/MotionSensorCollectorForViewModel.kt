/*
 * Publishes each motion-sensor flag to the view model as a success state, replacing the previous
 * value.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class MotionSensorCollector(private val viewModel: SecuritySettingsViewModel) {

    suspend operator fun invoke(motionSensorEnabled: Boolean) {
        viewModel.mutableMotionSensorEnabled.value = UiSettingState.Success(motionSensorEnabled)
    }
}
