/*
 * Builds a DimmerValueInteractor from the scoped DeviceDao plus three caller parameters read by
 * index: String at 0, String at 1 and Int at 2.
 */
package com.valsavo.client

import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.zwave.dimmer.DimmerValueInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiZwaveDimmerValueFactory : Function2<Scope, ParametersHolder, DimmerValueInteractor> {
	override fun invoke(scope: Scope, holder: ParametersHolder): DimmerValueInteractor {
        return DimmerValueInteractor(
    	scope.get<DeviceDao>(),
    	holder.get<String>(0),
    	holder.get<String>(1),
    	holder.get<Int>(2)
)
	}
}
