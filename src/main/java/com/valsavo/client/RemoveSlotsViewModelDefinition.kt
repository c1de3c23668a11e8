/*
 * Koin factory that builds a RemoveSlotsViewModel from the first caller-supplied parameter alone;
 * the scope is unused.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.new_device_settings.clear_slots.RemoveSlotsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RemoveSlotsViewModelDefinition : (Scope, ParametersHolder) ->
RemoveSlotsViewModel
{
	override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveSlotsViewModel {
		// Only index 0 is read, so any extra parameters are ignored.
		return RemoveSlotsViewModel(
			parameters.get(0),
			)
	}

	companion object {
		val instance = RemoveSlotsViewModelDefinition()
	}
}
