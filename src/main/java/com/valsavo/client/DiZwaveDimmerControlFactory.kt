/*
 * Builds a DimmerControlViewModel only from caller-supplied parameters, read by index as String at
 * 0, String at 1 and Int at 2, and takes nothing from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.dimmer.DimmerControlViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiZwaveDimmerControlFactory : Function2<Scope, ParametersHolder, DimmerControlViewModel> {
	override fun invoke(scope: Scope, holder: ParametersHolder): DimmerControlViewModel {
        return DimmerControlViewModel(
    	holder.get<String>(0),
    	holder.get<String>(1),
    	holder.get<Int>(2)
)
	}
}
