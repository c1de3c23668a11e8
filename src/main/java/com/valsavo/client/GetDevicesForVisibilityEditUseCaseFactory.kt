/*
 * Builds a GetDevicesForVisibilityEditUseCase with its no-argument constructor, in the form of a
 * Koin definition function over a scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetDevicesForVisibilityEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetDevicesForVisibilityEditUseCaseFactory : (Scope, ParametersHolder) -> GetDevicesForVisibilityEditUseCase {
    /**
     * Nothing is resolved from scope or read from params, so each call returns a new object.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetDevicesForVisibilityEditUseCase {
        return GetDevicesForVisibilityEditUseCase()
    }
}
