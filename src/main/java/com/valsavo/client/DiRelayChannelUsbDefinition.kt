/*
 * Builds a new ChannelUsbWifiInteractor on each call and ignores its scope and parameters; the
 * single or factory it is registered under decides how often this runs.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.relay.relay.ChannelUsbWifiInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiRelayChannelUsbDefinition : (Scope, ParametersHolder) -> ChannelUsbWifiInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelUsbWifiInteractor {
        return ChannelUsbWifiInteractor()
    }
}
