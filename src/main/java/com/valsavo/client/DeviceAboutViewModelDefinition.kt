/*
 * Koin factory that builds a DeviceAboutViewModel purely from three caller-supplied parameters,
 * ignoring the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.new_device_settings.DeviceAboutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeviceAboutViewModelDefinition : (Scope, ParametersHolder) ->
DeviceAboutViewModel
{
	// Parameters are read by position, so callers must pass them in constructor order.
	override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAboutViewModel {
		return DeviceAboutViewModel(
			parameters.get(0),
			parameters.get(1),
			parameters.get(2)
		)
	}

	companion object {
		val instance = DeviceAboutViewModelDefinition()
	}
}
