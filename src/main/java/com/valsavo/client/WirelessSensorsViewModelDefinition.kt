package com.valsavo.client

import com.valsavo.client.modules.settings.device.new_device_settings.WirelessSensorsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameter 0 is the natural id, parameter 1 the hub's natural id; the house manager comes from
 * the scope.
 */
internal object WirelessSensorsViewModelDefinition : Function2<Scope, ParametersHolder, WirelessSensorsViewModel> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): WirelessSensorsViewModel = WirelessSensorsViewModel(
		naturalId = params.get(0),
		hubForInteractionsNaturalId = params.get(1),
		houseManager = scope.get(),
	)
}
