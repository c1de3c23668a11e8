package com.valsavo.client

import com.valsavo.client.modules.settings.device.new_device_settings.RollerSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Three positional parameters: the natural id, an Int house id, then the device mode; order must
 * match.
 */
internal object RollerSettingsViewModelDefinition : Function2<Scope, ParametersHolder, RollerSettingsViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): RollerSettingsViewModel = RollerSettingsViewModel(
		naturalId = params.get(0),
		houseId = params.get<Int>(1),
		deviceMode = params.get(2),
	)
}
