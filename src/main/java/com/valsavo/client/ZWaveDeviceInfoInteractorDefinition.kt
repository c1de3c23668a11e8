/*
 * Koin definition that combines the scope's DeviceDao with three values the caller passes by
 * position when requesting a ZWaveDeviceInfoInteractor.
 */
package com.valsavo.client

import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.zwave.ZWaveDeviceInfoInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ZWaveDeviceInfoInteractorDefinition private constructor() : (Scope, ParametersHolder) -> ZWaveDeviceInfoInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ZWaveDeviceInfoInteractor {
        // Callers must pass two Strings and then an Int, in that order; a missing or mistyped
        // value makes the positional lookup throw.
        return ZWaveDeviceInfoInteractor(
            scope.get<DeviceDao>(qualifier = null, parameters = null),
            parameters.get<String>(0),
            parameters.get<String>(1),
            parameters.get<Int>(2)
        )

    }

    companion object {
        val instance: ZWaveDeviceInfoInteractorDefinition = ZWaveDeviceInfoInteractorDefinition()
    }
}
