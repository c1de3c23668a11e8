/*
 * Builds a GroupmentRelayPowerInteractor that wraps a RelayPowerInteractor taken from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.groupment.wifi.GroupmentRelayPowerInteractor
import com.valsavo.client.modules.devices.wifi.relay.RelayPowerInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GroupmentRelayPowerInteractorDefinition : (Scope, ParametersHolder) -> GroupmentRelayPowerInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GroupmentRelayPowerInteractor {
        // GroupmentModule registers this as a single, so the RelayPowerInteractor is resolved
        // once, on first request, and the resulting instance is kept from then on.
        return GroupmentRelayPowerInteractor(scope.get<RelayPowerInteractor>())
    }

    companion object {
        val instance: GroupmentRelayPowerInteractorDefinition = GroupmentRelayPowerInteractorDefinition()
    }
}
