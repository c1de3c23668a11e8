package com.valsavo.client

import com.valsavo.client.modules.settings.device.new_device_settings.RollerSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Three positional parameters: dk, an Int group id, then the data provider; order must match.
 */
internal object RollerSettingsViewModelDefinition : Function2<Scope, ParametersHolder, RollerSettingsViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): RollerSettingsViewModel = RollerSettingsViewModel(
		dk = params.get(0),
		groupId = params.get<Int>(1),
		dataProvider = params.get(2),
	)
}
