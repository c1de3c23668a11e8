/*
 * Produces a SetTwoChannelRelayDeviceModeUseCase from its no-argument constructor, shaped as a
 * Koin definition function taking a scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.SetTwoChannelRelayDeviceModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetTwoChannelRelayDeviceModeUseCaseFactory : (Scope, ParametersHolder) -> SetTwoChannelRelayDeviceModeUseCase {
    /**
     * Both arguments go unread, so every invocation returns a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetTwoChannelRelayDeviceModeUseCase {
        return SetTwoChannelRelayDeviceModeUseCase()
    }
}
