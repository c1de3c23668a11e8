/*
 * A Koin definition that builds a new RelayDryNormalStateModeViewModel on each call with no
 * arguments, so it takes nothing from its scope or parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.wifi.mode_selector.relay_mode.RelayDryNormalStateModeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiRelayDryNormalStateDefinition : (Scope, ParametersHolder) -> RelayDryNormalStateModeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RelayDryNormalStateModeViewModel {
        return RelayDryNormalStateModeViewModel()
    }
}
