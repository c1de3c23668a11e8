/*
 * A Koin definition that returns a new Channel3WifiInteractor on every call, with no dependencies
 * taken from the scope or parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.relay.relay.Channel3WifiInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiRelayChannel3Definition : (Scope, ParametersHolder) -> Channel3WifiInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Channel3WifiInteractor {
        return Channel3WifiInteractor()
    }
}
