/*
 * Builds a SetSimpleBinarySwitchDeviceModeUseCase through its no-argument constructor, matching
 * the Koin definition signature of a scope plus parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.SetSimpleBinarySwitchDeviceModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetSimpleBinarySwitchDeviceModeUseCaseFactory : (Scope, ParametersHolder) -> SetSimpleBinarySwitchDeviceModeUseCase {
    /**
     * The scope and params are not used, so each call yields a freshly constructed instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetSimpleBinarySwitchDeviceModeUseCase {
        return SetSimpleBinarySwitchDeviceModeUseCase()
    }
}
