/*
 * Creates a SetRollerMaxCurrentIUseCase with its no-argument constructor, in the form of a Koin
 * definition function of scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.SetRollerMaxCurrentIUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetRollerMaxCurrentIUseCaseFactory : (Scope, ParametersHolder) -> SetRollerMaxCurrentIUseCase {
    /**
     * Neither argument is read, so every call builds a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetRollerMaxCurrentIUseCase {
        return SetRollerMaxCurrentIUseCase()
    }
}
