/*
 * Builds a DimmerPowerInteractor from the scoped ControlCenterManager and DeviceDao, followed by
 * three caller parameters read by index.
 */
package com.valsavo.client

import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.zwave.dimmer.DimmerPowerInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiZwaveDimmerPowerFactory : Function2<Scope, ParametersHolder, DimmerPowerInteractor> {
	override fun invoke(scope: Scope, holder: ParametersHolder): DimmerPowerInteractor {
        return DimmerPowerInteractor(
    	scope.get<ControlCenterManager>(),
    	scope.get<DeviceDao>(),
    	holder.get<String>(0),
    	holder.get<String>(1),
    	holder.get<Int>(2)
)
	}
}
