/*
 * Creates a GetCamerasForVisibilityEditUseCase with its no-argument constructor, shaped as a Koin
 * definition function that receives a scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetCamerasForVisibilityEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetCamerasForVisibilityEditUseCaseFactory : (Scope, ParametersHolder) -> GetCamerasForVisibilityEditUseCase {
    /**
     * Both arguments go unused, so every invocation returns a separate new use case object.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetCamerasForVisibilityEditUseCase {
        return GetCamerasForVisibilityEditUseCase()
    }
}
