/*
 * Builds a GetIntercomsForVisibilityEditUseCase through its no-argument constructor, shaped as a
 * Koin definition function receiving a scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetIntercomsForVisibilityEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetIntercomsForVisibilityEditUseCaseFactory : (Scope, ParametersHolder) -> GetIntercomsForVisibilityEditUseCase {
    /**
     * No dependency is resolved and no parameter read, so each call yields a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetIntercomsForVisibilityEditUseCase {
        return GetIntercomsForVisibilityEditUseCase()
    }
}
