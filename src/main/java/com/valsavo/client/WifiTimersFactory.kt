/*
 * Builds a WifiTimersInteractor from a String at parameter index 0 and an Int at index 1 and takes
 * nothing from the scope, the same inputs GroupTimersFactory reads.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.timers.domain.WifiTimersInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Factory for WifiTimersInteractor with injected parameters
object WifiTimersFactory : (Scope, ParametersHolder) -> WifiTimersInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): WifiTimersInteractor {
        return WifiTimersInteractor(
            params.get<String>(0),
            params.get<Int>(1)
        )
    }
}
