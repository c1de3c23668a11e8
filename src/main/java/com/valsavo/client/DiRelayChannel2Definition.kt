/*
 * Builds a fresh Channel2WifiInteractor on each call, using neither scope nor parameters; whether
 * it is shared is decided by how it is registered.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiRelayChannel2Definition  : (Scope, ParametersHolder) -> Channel2WifiInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Channel2WifiInteractor {
        return Channel2WifiInteractor()
    }
}
