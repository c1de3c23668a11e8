/*
 * Builds a new RelayPowerInteractor on every call; its scope and parameters are ignored, so it
 * resolves no other dependencies.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.relay.RelayPowerInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiRelayPowerDefinition : (Scope, ParametersHolder) -> RelayPowerInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RelayPowerInteractor {
        return RelayPowerInteractor()
    }
}
