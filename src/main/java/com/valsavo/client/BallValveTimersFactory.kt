/*
 * Builds a BallValveTimersInteractor from a String and an Int passed at indices 0 and 1. The
 * DeviceDao is resolved from the Koin scope, so it must be registered there.
 */
package com.valsavo.client

import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.wifi.timers.domain.BallValveTimersInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BallValveTimersFactory : (Scope, ParametersHolder) -> BallValveTimersInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): BallValveTimersInteractor {
        return BallValveTimersInteractor(
            params.get<String>(0),
            params.get<Int>(1),
            scope.get<DeviceDao>()
        )
    }
}
