/*
 * Returns a new SetRollerAdditionModeUseCase from its no-argument constructor, typed as a Koin
 * definition function over scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.SetRollerAdditionModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetRollerAdditionModeUseCaseFactory : (Scope, ParametersHolder) -> SetRollerAdditionModeUseCase {
    /**
     * Both arguments are ignored, so each invocation constructs a separate instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetRollerAdditionModeUseCase {
        return SetRollerAdditionModeUseCase()
    }
}
