/*
 * Koin definition that builds DeviceSettingsViewModel from two sources. The caller passes dk at
 * position 0 and identifier at position 1, and the device list interactor and controller
 * connection manager are resolved from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceSettingsViewModelDefinition : Function2<Scope, ParametersHolder, DeviceSettingsViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): DeviceSettingsViewModel = DeviceSettingsViewModel(
		dk = params.get(0),
		identifier = params.get(1),
		deviceListInteractor = scope.get(),
		controllerConnectionManager = scope.get(),
	)
}
