/*
 * Koin definition that builds the mobile DeviceMainViewModel. It takes its DeviceViewMode by type
 * from the caller's parameters, so one must be passed when the view model is requested.
 */
package com.valsavo.client

import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.modules.devices_screen.main_screens.devices_screen.mobile.DeviceMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceMainViewModelDefinition : Function2<Scope, ParametersHolder, DeviceMainViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): DeviceMainViewModel = DeviceMainViewModel(params.get<DeviceViewMode>())
}
