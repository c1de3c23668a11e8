/*
 * Creates a WifiGroupmentInteractor on top of a GroupmentInteractor from the scope.
 * GroupmentModule registers it as a single, so the container keeps the first instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.groupment.wifi.WifiGroupmentInteractor
import com.valsavo.client.repositories.group.GroupmentInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WifiGroupmentInteractorDefinition : (Scope, ParametersHolder) -> WifiGroupmentInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): WifiGroupmentInteractor {
        // Resolution fails here if no GroupmentInteractor is bound in the scope.
        return WifiGroupmentInteractor(
            scope.get<GroupmentInteractor>()
        )
    }

    companion object {
        val instance: WifiGroupmentInteractorDefinition = WifiGroupmentInteractorDefinition()
    }
}
