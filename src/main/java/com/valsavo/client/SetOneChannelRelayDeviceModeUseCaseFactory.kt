/*
 * Builds a SetOneChannelRelayDeviceModeUseCase through its no-argument constructor, shaped as a
 * Koin definition function taking a scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.SetOneChannelRelayDeviceModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetOneChannelRelayDeviceModeUseCaseFactory : (Scope, ParametersHolder) -> SetOneChannelRelayDeviceModeUseCase {
    /**
     * Scope and params stay unused, so every call returns a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetOneChannelRelayDeviceModeUseCase {
        return SetOneChannelRelayDeviceModeUseCase()
    }
}
