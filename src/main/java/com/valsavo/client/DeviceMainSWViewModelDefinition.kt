/*
 * Koin definition that builds the tablet DeviceMainSWViewModel. Its only argument, a
 * DeviceViewMode, is looked up by type in the passed parameters, so callers must supply one.
 */
package com.valsavo.client

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.modules.devices_screen.main_screens.devices_screen.tablet.DeviceMainSWViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceMainSWViewModelDefinition : Function2<Scope, ParametersHolder, DeviceMainSWViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): DeviceMainSWViewModel = DeviceMainSWViewModel(params.get<DeviceViewMode>())
}
