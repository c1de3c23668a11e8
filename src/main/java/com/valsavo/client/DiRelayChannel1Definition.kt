/*
 * A Koin definition that ignores its scope and parameters and builds a new Channel1WifiInteractor
 * on each call; sharing depends on its registration.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.relay.relay.Channel1WifiInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Relay  */
internal object DiRelayChannel1Definition : (Scope, ParametersHolder) -> Channel1WifiInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Channel1WifiInteractor {
        return Channel1WifiInteractor()
    }
}
