/*
 * Resolves a FenrofenCameraInteractor from Koin on every call, so callers can hold it as a plain
 * function. The lookup uses the component's own scope when it has one, and the root scope
 * otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FenrofenCameraInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FenrofenCameraInteractor {
    override fun invoke(): FenrofenCameraInteractor {
        // Scoped components resolve from their own scope, so definitions tied to that scope are
        // found.
        return if (component is KoinScopeComponent) {
            component.scope.get(FenrofenCameraInteractor::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(
                FenrofenCameraInteractor::class,
                qualifier,
                parameters
            )
        }
    }
}
